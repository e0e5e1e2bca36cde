/*
 * Draws one layer's shapes under a rotation; Effect.paint supplies the tick and its own durations,
 * which this method turns into a frame index and a tick inside that frame.
 */
package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * The shapes of one layer of an effect, painted in file order.
 */
public class EffectLayer {

	Vector<ERect> shapes = new Vector<ERect>();

	/**
	 * Paints the layer as it is at tick (counted in paint calls from the start of effect). Past the
	 * end the tick wraps when loop is set and otherwise stays on the last tick. flags has no use
	 * yet. The layer is rotated by angle degrees around (x + pivotX, y + pivotY).
	 */
	public void paint(Canvas g, int x, int y, int tick, boolean loop, int flags, int angle, int pivotX, int pivotY,
			Effect effect, Paint p) {
		int[] durations = effect.durations;
		int total = effect.getDuration();
		// Durations {3, 2}: tick 7 with loop becomes 2, in frame 0; without loop it is clamped to
		// 4, which is frame 1 tick 1.
		tick = loop ? tick % total : Math.min(tick, total - 1);
		int frame = 0;
		while (tick >= durations[frame]) {
			tick -= durations[frame];
			frame++;
		}
		// save and restore limit the rotation to this layer's shapes.
		g.save();
		g.rotate(angle, x + pivotX, y + pivotY);
		for (int i = 0; i < shapes.size(); i++) {
			shapes.elementAt(i).paint(g, x, y, frame, tick, durations[frame], p);
		}
		g.restore();
	}
}
