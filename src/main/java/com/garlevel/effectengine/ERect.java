/*
 * Holds one rectangle's colour, size and keyframe positions; EffectLayer calls paint with the
 * current frame and tick, and the getters expose the size and first position.
 */
package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A filled rectangle of an effect layer. It has a position at the start of each time frame and
 * one at the end, and moves in a straight line from one to the next during the frame.
 */
public class ERect {

	/**
	 * Package-visible so Util.findShape can match on it.
	 */
	int id;
	private int color;
	private int width;
	private int height;
	private int[] xs;
	private int[] ys;

	ERect(int id, int color, int width, int height, int[] xs, int[] ys) {
		this.id = id;
		this.color = color;
		this.width = width;
		this.height = height;
		this.xs = xs;
		this.ys = ys;
	}

	void paint(Canvas g, int x, int y, int frame, int tick, int duration, Paint p) {
		// Integer linear interpolation: xs[frame] 0, xs[frame + 1] 10, tick 1 of 3 gives 10 * 1 /
		// 3 = 3, so xs needs one more entry than there are frames.
		int left = x + xs[frame] + (xs[frame + 1] - xs[frame]) * tick / duration;
		int top = y + ys[frame] + (ys[frame + 1] - ys[frame]) * tick / duration;
		p.setColor(color);
		g.drawRect(left, top, left + width, top + height, p);
	}

	/**
	 * Position at the start of the effect, relative to the point the effect is painted at.
	 */
	public int getX() {
		return xs[0];
	}

	public int getY() {
		return ys[0];
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
