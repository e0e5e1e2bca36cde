/*
 * Callbacks reporting drag events, each with an integer event type.
 */
package com.garlevel.honeybunny.adaptor;

public interface DragMovementListener {
	void dragEventOccured(int eventCalleType);

	void dragEventOccuredLinear(int eventCalleType);

}
