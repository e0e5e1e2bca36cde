/*
 * Holds one touch as an event type code and a point, all fixed by the constructor; there are no
 * setters.
 */
package com.garlevel.util;

/**
 * A touch handed to a TouchProcessHandler. Event type 0 is a press, 1 a release, 2 a drag.
 */
public class TouchRequestObject {

	private int eventType;
	private int x;
	private int y;

	public TouchRequestObject(int eventType, int x, int y) {
		this.eventType = eventType;
		this.x = x;
		this.y = y;
	}

	public int getEventType() {
		return eventType;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
