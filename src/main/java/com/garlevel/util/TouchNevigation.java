/*
 * A shared singleton that remembers the press point and classifies the move on release. A press
 * must come before the release, since the move is measured from the last stored press.
 */
package com.garlevel.util;

import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.adaptor.DragMovementListener;

/**
 * Turns a press and its release into a swipe for the DragMovementListener. The direction is one of
 * Constant's RIGHT, LEFT, UP and DOWN, taken from the longer side of the move. Every swipe goes to
 * dragEventOccured; one that stays within a quarter of its length of a straight line also goes to
 * dragEventOccuredLinear. Moves shorter than a twentieth of the screen width are taps and are
 * ignored.
 */
public class TouchNevigation {

	private static TouchNevigation instance;

	private DragMovementListener dragMovementListener;
	private int pressedX;
	private int pressedY;

	public static TouchNevigation getInstance() {
		if (instance == null) {
			instance = new TouchNevigation();
		}
		return instance;
	}

	public void setDragMovementListener(DragMovementListener dragMovementListener) {
		this.dragMovementListener = dragMovementListener;
	}

	public void pointerPressed(int x, int y) {
		pressedX = x;
		pressedY = y;
	}

	public void pointerReleased(int x, int y) {
		int dx = x - pressedX;
		int dy = y - pressedY;
		// major is the larger and minor the smaller absolute side of the move.
		int major = Math.max(Math.abs(dx), Math.abs(dy));
		int minor = Math.min(Math.abs(dx), Math.abs(dy));
		// Example: with Constant.WIDTH 480 the threshold is 24 pixels.
		if (dragMovementListener == null || major < Constant.WIDTH / 20) {
			return;
		}
		int direction;
		// A move with equal sides counts as horizontal.
		if (Math.abs(dx) >= Math.abs(dy)) {
			direction = dx > 0 ? Constant.RIGHT : Constant.LEFT;
		} else {
			direction = dy > 0 ? Constant.DOWN : Constant.UP;
		}
		dragMovementListener.dragEventOccured(direction);
		// Example: 100 right and 20 down gives minor 20 <= 25, so the swipe is also linear; 30
		// down would not be.
		if (minor <= major >> 2) {
			dragMovementListener.dragEventOccuredLinear(direction);
		}
	}
}
