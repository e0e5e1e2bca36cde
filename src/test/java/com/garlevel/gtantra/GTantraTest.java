/*
 * Loads GTantra sprite sheets from assets and checks frame sizes, animation ids, collision rects,
 * global scaling, animation playback with a GAnimListener, frame drawing with scale and flip,
 * bitmap anchoring through GraphicsUtil, and GFont drawing and wrapping. Every sheet comes through
 * load, which reads bytes with getFileByteData and passes the scale flag to Load. The global
 * resize percentage is static, so resetScale puts it back to 100 after each test and later tests
 * see sheets at their own size.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GTantraTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Bitmap bitmap = Bitmap.createBitmap(500, 200, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(bitmap);

	/**
	 * scale decides whether the global resize percentage applies: frame 1 of spark is 40 wide at
	 * 100, 60 at 150 with scale true, and still 40 with it false.
	 */
	private GTantra load(String path, boolean scale) {
		GTantra t = new GTantra();
		t.Load(GTantra.getFileByteData(path, ctx), scale);
		return t;
	}

	@After
	public void resetScale() {
		GTantra.setResizeGlobalPercentage(100);
	}

	@Test
	public void gameSheetsLoadWithTheirFramesAndAnimations() {
		GTantra spark = load("/spark.GT", true);
		assertEquals(40, spark.getFrameWidth(1));
		// GAnimGroup finds an animation by its id; a fresh GAnim on animation 17 reports current
		// frame 33 in this sheet.
		assertEquals(17, new GAnimGroup(spark).getAnim(17).getAnimId());
		assertEquals(33, new GAnim(spark, 17).getCurrentFrame());
		GTantra bike = load("bunny/bike_b.GT", true);
		assertEquals(12, bike.anims.length);
		int[] rect = new int[4];
		load("shop_card.GT", true).getCollisionRect(0, rect, 0);
		assertTrue(rect[2] > 0 && rect[3] > 0);

		GTantra.setResizeGlobalPercentage(150);
		assertEquals(60, load("/spark.GT", true).getFrameWidth(1));
		assertEquals(40, load("/spark.GT", false).getFrameWidth(1));
	}

	@Test
	public void oneShotEndsAndTellsItsListenerWhileALoopKeepsPlaying() {
		GTantra effects = load("/effects.GT", true);
		int[] calls = new int[2];
		GAnimListener listener = new GAnimListener() {
			public void animationOver(GAnim anim) {
				calls[0]++;
			}

			public void frameChanged(GAnim anim) {
				calls[1]++;
			}
		};
		GAnim once = new GAnim(effects, 3);
		once.setAnimListener(listener);
		// Capped at 100 renders, so an animation that never ends fails the assert below instead of
		// hanging.
		for (int i = 0; i < 100 && !once.isAnimationOver(); i++)
			once.render(canvas, 0, 0, 0, false, null);
		assertTrue(once.isAnimationOver());
		assertEquals(1, calls[0]);
		// frameChanged fires on each frame switch, so n frames give n - 1 calls; animationOver
		// fires once, and a render after the end adds nothing.
		assertEquals(once.getNumberOfFrames() - 1, calls[1]);
		once.render(canvas, 0, 0, 0, false, null);
		assertEquals(1, calls[0]);

		calls[0] = 0;
		GAnim loop = new GAnim(effects, 3);
		loop.setAnimListener(listener);
		// Looping render never reaches the over state; with 12 renders per cycle, 100 renders
		// finish 100 / 12 = 8 cycles in integer division, each reported to animationOver.
		for (int i = 0; i < 100; i++)
			loop.render(canvas, 0, 0, 0, true, null);
		assertFalse(loop.isAnimationOver());
		// each finished cycle is reported, which HoneyBunnyHero counts for the speed boost
		assertEquals(100 / 12, calls[0]);
	}

	@Test
	public void drawFrameFillsTheFrameAtItsSize() {
		GTantra card = load("/shop_card.GT", true);
		int w = card.getFrameWidth(0), h = card.getFrameHeight(0);
		// Drawn at 5,5, the frame fills exactly w by h: the far corner pixel matches the first,
		// while the pixels just right of it and just left of x 5 stay empty.
		card.DrawFrame(canvas, 0, 5, 5, 0);
		int color = bitmap.getPixel(5, 5);
		assertEquals(255, Color.alpha(color));
		assertEquals(color, bitmap.getPixel(5 + w - 1, 5 + h - 1));
		assertEquals(0, bitmap.getPixel(5 + w, 5));
		assertEquals(0, bitmap.getPixel(4, 5));

		bitmap.eraseColor(0);
		// With 50 and 50 the frame covers half its width: a pixel just inside w / 2 is painted and
		// one just past it is not.
		card.DrawFrame(canvas, 0, 5, 5, 0, 50, 50, null);
		assertEquals(color, bitmap.getPixel(5 + w / 2 - 1, 5));
		assertEquals(0, bitmap.getPixel(5 + w / 2 + 1, 5));
	}

	@Test
	public void flipsAndAnchorsMoveTheDrawing() {
		GTantra spark = load("/spark.GT", true);
		int frame = new GAnim(spark, 6).getCurrentFrame();	// a diagonal line from top-left
		int w = spark.getFrameWidth(frame), h = spark.getFrameHeight(frame);
		spark.DrawFrame(canvas, frame, 0, 0, 0);
		assertTrue(bitmap.getPixel(7, 6) != 0 && bitmap.getPixel(w - 3, h - 3) != 0);
		assertEquals(0, bitmap.getPixel(w - 3, 6));
		bitmap.eraseColor(0);
		// FLIP_X mirrors inside the frame's own box, so the stroke that began near x 7 now begins
		// near w - 8 and x 7 is empty.
		spark.DrawFrame(canvas, frame, 0, 0, GTantra.FLIP_X);
		assertTrue(bitmap.getPixel(w - 8, 6) != 0);
		assertEquals(0, bitmap.getPixel(7, 6));

		bitmap.eraseColor(0);
		Bitmap dot = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		dot.eraseColor(Color.RED);
		// With 0x10 | 0x100 the 20x10 dot is centred on 100,100, covering x 90..109 and y 95..104,
		// as the three pixel checks bound it.
		GraphicsUtil.drawBitmap(canvas, dot, 100, 100, 0x10 | 0x100);
		assertEquals(Color.RED, bitmap.getPixel(90, 95));
		assertEquals(0, bitmap.getPixel(89, 95));
		assertEquals(0, bitmap.getPixel(110, 105));
		// With 6 the dot ends just left of x 300 on row 100: 299 is red, 300 is empty.
		GraphicsUtil.drawBitmap(canvas, dot, 300, 100, 6);
		assertEquals(Color.RED, bitmap.getPixel(299, 100));
		assertEquals(0, bitmap.getPixel(300, 100));

		bitmap.eraseColor(0);
		GFont font = new GFont(null, "font", true);
		font.drawString(canvas, "MMMM", 250, 100, 0x10 | 0x100, null);
		// Bounding box of every painted pixel over the whole 500x200 bitmap; its centre must land
		// on the anchor 250,100 within a few pixels.
		int left = 500, right = 0, top = 200, bottom = 0;
		for (int y = 0; y < 200; y++)
			for (int x = 0; x < 500; x++)
				if (bitmap.getPixel(x, y) != 0) {
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
		assertEquals(250, (left + right) / 2, 3);
		assertEquals(100, (top + bottom) / 2, 4);
	}

	@Test
	public void wrapTextKeepsEachLineWithinTheWidth() {
		GFont font = new GFont(null, "font", true);
		String text = "the quick brown fox jumps over the lazy dog and runs far away";
		// Wrapped at 120 px; the checks need more than two lines, each within 120 by
		// getStringWidth, and a join with single spaces that gives back the input, so lines break
		// only at spaces and drop just that space.
		String[] lines = new LineEnumeration(font, text, 120).wrapText(text, 120);
		assertTrue(lines.length > 2);
		for (String line : lines)
			assertTrue(line, font.getStringWidth(line) <= 120);
		assertEquals(text, String.join(" ", lines));
	}
}
