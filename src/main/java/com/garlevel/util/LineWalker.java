/*
 * Clamps each step to the distance left on its LineCoordinets, which is what makes the point stop.
 */
package com.garlevel.util;

/**
 * Walks a straight line from a start to an end point and stops on the end point.
 */
public class LineWalker {

	private LineCoordinets line = new LineCoordinets();
	private int speed;

	public void init(int x1, int y1, int x2, int y2) {
		line.setLineParameters(x1, y1, x2, y2);
	}

	/**
	 * Moves speed pixels toward the end point, or onto it when it is closer.
	 */
	public void update(int speed) {
		this.speed = speed;
		// Example: length 50, travelled 45 and speed 8 move 5 pixels.
		line.UpdateLinePixels(Math.min(speed, line.length - line.travelled));
	}

	public int getX() {
		return line._iCurrentPixelX;
	}

	public int getY() {
		return line._iCurrentPixelY;
	}

	public boolean isOver() {
		// A zero-length line is over at once.
		return line.travelled >= line.length;
	}

	/**
	 * True once the end point is at most one step, of the last speed, away.
	 */
	public boolean isGoingToOver() {
		// speed is 0 before the first update, so until then this holds only on a finished line.
		return line.length - line.travelled <= speed;
	}
}
