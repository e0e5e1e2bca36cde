/*
 * Clocks an animation in paint calls: each paint hands the shared tick to every EffectLayer, which
 * works out the time frame itself, and then the tick advances. clone gives independent clocks over
 * the same data, and reset rewinds one.
 */
package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * A timed animation: layers of shapes that move over a row of time frames, each lasting a given
 * number of paint calls. Each paint draws the current tick and moves on by one. A one-shot effect
 * is over after its last tick; a looping one starts again.
 */
public class Effect {

	/**
	 * Package-visible so EffectLayer reads the frame lengths directly.
	 */
	int[] durations;
	private Vector<EffectLayer> layers;
	private int tick;
	private boolean effectOver;

	Effect(int[] durations, Vector<EffectLayer> layers) {
		this.durations = durations;
		this.layers = layers;
	}

	/**
	 * A copy with its own clock; the layers and shapes are shared, as nothing changes them.
	 */
	@Override
	public Effect clone() {
		return new Effect(durations, layers);
	}

	public void reset() {
		tick = 0;
		effectOver = false;
	}

	public boolean isEffectOver() {
		return effectOver;
	}

	/**
	 * Index of the time frame that the next paint draws (the last one once the effect is over).
	 */
	public int getTimeFrameId() {
		// With durations {3, 2}, total 5: tick 4 subtracts 3 to leave 1, below 2, giving frame 1;
		// a tick of 5 or more is clamped to 4 first.
		int t = Math.min(tick, getDuration() - 1);
		int frame = 0;
		while (t >= durations[frame]) {
			t -= durations[frame];
			frame++;
		}
		return frame;
	}

	int getDuration() {
		int total = 0;
		for (int i = 0; i < durations.length; i++) {
			total += durations[i];
		}
		return total;
	}

	public Vector getEffectLayers() {
		return layers;
	}

	public void paint(Canvas g, int x, int y, boolean loop, int flags, Paint p) {
		paint(g, x, y, loop, flags, 0, 0, 0, p);
	}

	/**
	 * Paints every layer, rotated by angle degrees around (x + pivotX, y + pivotY), then moves on
	 * one tick.
	 */
	public void paint(Canvas g, int x, int y, boolean loop, int flags, int angle, int pivotX, int pivotY, Paint p) {
		for (int i = 0; i < layers.size(); i++) {
			layers.elementAt(i).paint(g, x, y, tick, loop, flags, angle, pivotX, pivotY, this, p);
		}
		// For a one-shot effect the tick stays at the total, and EffectLayer clamps it back to the
		// last tick, so later paints repeat the final picture.
		if (++tick >= getDuration()) {
			if (loop) {
				tick = 0;
			} else {
				effectOver = true;
			}
		}
	}
}
