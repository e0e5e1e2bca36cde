/*
 * Loads effect files through Util.loadEffect, from the app's assets or from inline text, and plays
 * them on a 100x20 bitmap to check effect ids, time frames, timing, cloning and shape lookup under
 * resize percentages. Each paint call moves an Effect's clock one step, so the loops here drive
 * playback only by painting. isEffectOver and getTimeFrameId are read between paints to follow
 * progress.
 */
package com.garlevel.effectengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

	/**
	 * Shared drawing target; the timing test erases it before each paint so its pixel scan sees
	 * only the newest frame.
	 */
	private final Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(bitmap);
	private final Paint paint = new Paint();

	/**
	 * Reads the whole asset into memory and parses it, with the same two flags for every asset
	 * loaded here.
	 */
	private static EffectGroup load(String asset) throws Exception {
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
		return Util.loadEffect(in.readAllBytes(), false, true);
	}

	@Test
	public void gameFilesLoadWithTheIdsTheirCallersUse() throws Exception {
		assertNotNull((EffectLayer) load("loading.effect").createEffect(0).getEffectLayers().elementAt(0));
		EffectGroup star = load("star.effect");
		for (int id = 2; id <= 4; id++) {
			assertNotNull(star.getEffect(id));
		}
		EffectGroup share = load("share.effect");
		assertNotNull(share.getEffect(1));
		ERect box = Util.findShape(share, 5);
		assertTrue(box.getWidth() > 0 && box.getHeight() > 0);
		// Cloned so that painting moves only this copy's clock; the loop paints until the effect
		// ends and records whether time frame 1 was ever current.
		Effect arrow = load("arrow.effect").getEffect(2).clone();
		boolean sawFrame1 = false;
		while (!arrow.isEffectOver()) {
			arrow.paint(canvas, 50, 10, false, 0, 150, 0, 0, paint);
			sawFrame1 |= arrow.getTimeFrameId() == 1;
		}
		assertTrue(sawFrame1);
	}

	@Test
	public void effectMovesThroughItsTimeFramesAndEnds() {
		// a red square moving 10 px right in time frame 0 (2 paints), 10 more in time frame 1 (2 paints)
		Effect effect = Util.loadEffect("effect 7 2 2\nlayer\nrect 3 ffff0000 4 4 0 0 10 0 20 0 # x\n".getBytes(),
				false, false).getEffect(7);
		int[] frames = new int[4];
		int[] xs = new int[4];
		for (int i = 0; i < 4; i++) {
			assertFalse(effect.isEffectOver());
			frames[i] = effect.getTimeFrameId();
			bitmap.eraseColor(0);
			effect.paint(canvas, 0, 0, false, 0, paint);
			// Walks row 1 from the left to the first red pixel, which is the square's left edge
			// after this paint.
			while (bitmap.getPixel(xs[i], 1) != Color.RED) {
				xs[i]++;
			}
		}
		assertEquals("[0, 0, 1, 1]", java.util.Arrays.toString(frames));
		// Trace: 10 px over 2 paints in frame 0 is 5 px a paint, so paints start at 0 and 5, and
		// frame 1 carries on from 10 to 15.
		assertEquals("[0, 5, 10, 15]", java.util.Arrays.toString(xs));
		assertTrue(effect.isEffectOver());

		// Ten paints with the fourth argument true, more than the four the effect lasts, still
		// leave it running, as the assert below expects.
		effect.reset();
		for (int i = 0; i < 10; i++) {
			effect.paint(canvas, 0, 0, true, 0, paint);
		}
		assertFalse(effect.isEffectOver());
	}

	@Test
	public void cloneKeepsItsOwnClockAndFindShapeFindsById() throws Exception {
		EffectGroup group = load("arrow.effect");
		Effect first = group.getEffect(2).clone();
		Effect second = group.getEffect(2).clone();
		while (!first.isEffectOver()) {
			first.paint(canvas, 0, 0, false, 0, paint);
		}
		assertFalse(second.isEffectOver());
		assertEquals(0, second.getTimeFrameId());

		// Set through static calls before the load, so findShape on the newly loaded group
		// reflects 50 for x and 0 for y: a box 495 wide, 80 high, at x -480.
		Util.setResizePercentX(50);
		Util.setResizePercentY(0);
		ERect box = Util.findShape(load("share.effect"), 5);
		assertEquals(495, box.getWidth());
		assertEquals(80, box.getHeight());
		assertEquals(-480, box.getX());
	}
}
