/*
 * Callback that fireEvent calls with each event from the controls below.
 */
package com.garlevel.miniframework;

/**
 * Receives the events of the controls in a container.
 */
public interface EventManager {

	void event(Event event);
}
