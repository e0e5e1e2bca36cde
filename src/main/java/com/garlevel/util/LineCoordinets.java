/*
 * Keeps a start point, a direction and the distance travelled, and on each step recomputes the
 * current pixel from them instead of adding increments.
 */
package com.garlevel.util;

/**
 * A point moving along the straight line through two points, starting at the first. It does not
 * stop at the second point: steps carry it on along the same line.
 */
public class LineCoordinets {

	public int _iCurrentPixelX;
	public int _iCurrentPixelY;

	private int startX;
	private int startY;
	private int dx;
	private int dy;
	/** Length of the line and the distance moved so far, in pixels. */
	int length;
	int travelled;

	public void setLineParameters(int x1, int y1, int x2, int y2) {
		startX = x1;
		startY = y1;
		dx = x2 - x1;
		dy = y2 - y1;
		// Rounded down: sides 3 and 4 give 5, sides 1 and 1 give 1.
		length = (int) Math.sqrt((double) dx * dx + (double) dy * dy);
		travelled = 0;
		_iCurrentPixelX = x1;
		_iCurrentPixelY = y1;
	}

	/**
	 * Moves step pixels further along the line; a line of zero length keeps the point still.
	 */
	public void UpdateLinePixels(int step) {
		travelled += step;
		if (length > 0) {
			// Computed from the start every time, so rounding does not build up. Example: from 0,0
			// to 30,40 the length is 50, and 25 pixels travelled give 15,20.
			_iCurrentPixelX = startX + dx * travelled / length;
			_iCurrentPixelY = startY + dy * travelled / length;
		}
	}
}
