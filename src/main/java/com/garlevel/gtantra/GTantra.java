/*
 * Decodes the .GT bytes into int tables of modules, frames, collision rects and animation steps in
 * Load, and draws frames as solid rectangles from those tables. Frame sizes are derived while
 * loading, and every other method reads the tables, so Load must run first and unload leaves them
 * unusable. GAnim reads anims directly.
 */
package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

/**
 * A sprite sheet. The .GT layout, big-endian (tools/make_gt.py writes it):
 * u16 module count, each module u16 w, u16 h, i32 ARGB colour (a solid rectangle);
 * u16 frame count, each frame u8 part count, each part u16 module, i16 dx, i16 dy (from the
 * frame's top-left), then u8 collision rect count, each rect i16 x, y, w, h;
 * u16 animation count, each animation u8 step count, each step u16 frame, u8 duration in ticks.
 * Sizes and offsets are in 1280x800 design pixels; Load(data, true) scales them by the global
 * percentage, Load(data, false) keeps them as they are.
 */
public class GTantra {

	static final int FLIP_X = 1;
	static final int FLIP_Y = 2;

	/**
	 * Static, so every sheet loaded with the scale flag after a change uses the new value.
	 */
	private static int resizePercentage = 100;

	private int[][] modules;		// {w, h, argb}
	private int[][] frames;			// {module, dx, dy, module, dx, dy, ...}
	private int[][] frameRects;		// {x, y, w, h, x, y, w, h, ...}
	int[][] anims;			// {frame, duration, frame, duration, ...}
	private int[][] frameSize;	// {w, h}, scaled
	/**
	 * Fixed for each Load call from its flag; scaled reads it while decoding.
	 */
	private int percent;
	private final Paint modulePaint = new Paint();

	public GTantra() {
	}

	/**
	 * The bytes of an asset; a leading '/' is dropped. Returns null if it cannot be read.
	 */
	public static byte[] getFileByteData(String path, Context ctx) {
		try {
			InputStream in = ctx.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream, which ends the copy.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Scale in percent for sheets loaded after this call with the scale flag.
	 */
	public static void setResizeGlobalPercentage(int pct) {
		resizePercentage = pct;
	}

	public void Load(byte[] data, boolean scale) {
		percent = scale ? resizePercentage : 100;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			modules = new int[in.readUnsignedShort()][];
			for (int i = 0; i < modules.length; i++)
				modules[i] = new int[] { scaled(in.readUnsignedShort()), scaled(in.readUnsignedShort()), in.readInt() };
			frames = new int[in.readUnsignedShort()][];
			frameRects = new int[frames.length][];
			frameSize = new int[frames.length][2];
			for (int f = 0; f < frames.length; f++) {
				// Three ints per part: module index, dx, dy.
				frames[f] = new int[in.readUnsignedByte() * 3];
				for (int p = 0; p < frames[f].length; p += 3) {
					int[] m = modules[frames[f][p] = in.readUnsignedShort()];
					frames[f][p + 1] = scaled(in.readShort());
					frames[f][p + 2] = scaled(in.readShort());
					// The frame's size is the farthest edge any part reaches from the frame
					// origin, starting from 0: parts at dx 5 width 10 and dx 20 width 8 give 28.
					frameSize[f][0] = Math.max(frameSize[f][0], frames[f][p + 1] + m[0]);
					frameSize[f][1] = Math.max(frameSize[f][1], frames[f][p + 2] + m[1]);
				}
				frameRects[f] = new int[in.readUnsignedByte() * 4];
				for (int r = 0; r < frameRects[f].length; r++)
					frameRects[f][r] = scaled(in.readShort());
			}
			anims = new int[in.readUnsignedShort()][];
			for (int a = 0; a < anims.length; a++) {
				anims[a] = new int[in.readUnsignedByte() * 2];
				for (int k = 0; k < anims[a].length; k += 2) {
					// Durations stay unscaled and count renders.
					anims[a][k] = in.readUnsignedShort();
					anims[a][k + 1] = in.readUnsignedByte();
				}
			}
		} catch (Exception e) {
			// A read failure leaves the tables filled up to that point.
			e.printStackTrace();
		}
	}

	private int scaled(int v) {
		// Integer division truncates toward zero: at 75 percent, 13 becomes 9 and -13 becomes -9.
		return v * percent / 100;
	}

	public void unload() {
		modules = null;
		frames = null;
		frameRects = null;
		anims = null;
		frameSize = null;
	}

	public int getFrameWidth(int frame) {
		return frameSize[frame][0];
	}

	public int getFrameHeight(int frame) {
		return frameSize[frame][1];
	}

	/**
	 * Fills rect with {x, y, w, h} of the frame's collision rect idx, relative to its top-left.
	 */
	public void getCollisionRect(int frame, int[] rect, int idx) {
		// Each rect takes four ints, so index idx starts at idx * 4; rect needs at least four
		// slots.
		System.arraycopy(frameRects[frame], idx * 4, rect, 0, 4);
	}

	public void DrawFrame(Canvas g, int frame, int x, int y, int flags) {
		DrawFrame(g, frame, x, y, flags, 100, 100, null);
	}

	public void DrawFrame(Canvas g, int frame, int x, int y, int flags, Paint paint) {
		DrawFrame(g, frame, x, y, flags, 100, 100, paint);
	}

	/**
	 * Draws the frame with its top-left at x, y, scaled to sx and sy percent. FLIP_X and FLIP_Y
	 * mirror it within its own box.
	 */
	public void DrawFrame(Canvas g, int frame, int x, int y, int flags, int sx, int sy, Paint paint) {
		int[] f = frames[frame];
		for (int p = 0; p < f.length; p += 3) {
			int[] m = modules[f[p]];
			// Mirrored within the frame box: frame width 40 and a part at 5 of width 10 gives 40 -
			// 5 - 10 = 25.
			int dx = (flags & FLIP_X) != 0 ? frameSize[frame][0] - f[p + 1] - m[0] : f[p + 1];
			int dy = (flags & FLIP_Y) != 0 ? frameSize[frame][1] - f[p + 2] - m[1] : f[p + 2];
			// sx and sy scale offsets and sizes from the top-left at x, y; 100 draws at the loaded
			// size.
			fill(g, m[2], x + dx * sx / 100, y + dy * sy / 100, m[0] * sx / 100, m[1] * sy / 100, paint);
		}
	}

	public void DrawModule(Canvas g, int module, int x, int y, int flags, Paint paint) {
		int[] m = modules[module];
		fill(g, m[2], x, y, m[0], m[1], paint);
	}

	public void DrawAnimationFrame(Canvas g, int anim, int animFrame, int x, int y, int flags) {
		DrawFrame(g, anims[anim][animFrame * 2], x, y, flags);
	}

	// Modules are solid colours, so the caller's paint is not needed.
	private void fill(Canvas g, int argb, int x, int y, int w, int h, Paint paint) {
		modulePaint.setColor(argb);
		g.drawRect(x, y, x + w, y + h, modulePaint);
	}
}
