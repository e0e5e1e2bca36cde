/*
 * Immutable pair of an event id and the control it came from, built by the containers and
 * delivered to an EventManager through fireEvent.
 */
package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.CustomControl;

/**
 * What happened to a control: event id 4 is a tap (pressed and released on it), 0 the fire key
 * released on the selected control of a list.
 */
public class Event {

	private final int eventId;
	private final CustomControl source;

	public Event(int eventId, CustomControl source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public CustomControl getSource() {
		return source;
	}
}
