/*
 * Each of the three shape callbacks receives the AddedShape the event concerns; levelOver takes no
 * argument.
 */
package com.garlevel.runner;

import com.garlevel.runner.model.AddedShape;

/**
 * Told by RunnerManager when a shape enters or leaves the screen, when the hero hits one, and when
 * the level has run out.
 */
public interface RunnerListener {

	void shapeEnteredInScreen(AddedShape addedShape);

	void shapeRemovedFromScreen(AddedShape addedShape);

	void shapeCollisionOcurrent(AddedShape addedShape);

	void levelOver();
}
