/*
 * Static helpers that turn an anchor point into a top-left corner and draw bitmaps, rectangles,
 * arcs and clips on a Canvas. anchorX and anchorY give the offsets every positioned draw here, and
 * GFont, subtracts from x and y.
 */
package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Static drawing helpers. Anchor bits: 1 left and 4 top (the defaults), 2 right, 8 bottom,
 * 0x10 horizontal centre, 0x100 vertical centre; x, y is that point of what is drawn.
 */
public class GraphicsUtil {

	static final int RIGHT = 2;
	static final int BOTTOM = 8;
	static final int HCENTER = 0x10;
	static final int VCENTER = 0x100;

	/**
	 * One stroke paint shared by all arc calls: white, 12 pixels wide.
	 */
	private static final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setColor(0xffffffff);
		circlePaint.setStrokeWidth(12);
	}

	/**
	 * How far left of x a thing w wide starts.
	 */
	static int anchorX(int w, int anchor) {
		// The centre bit wins over the right bit; an odd width rounds down, so 7 centred starts 3
		// left.
		return (anchor & HCENTER) != 0 ? w >> 1 : (anchor & RIGHT) != 0 ? w : 0;
	}

	/**
	 * How far above y a thing h high starts.
	 */
	static int anchorY(int h, int anchor) {
		return (anchor & VCENTER) != 0 ? h >> 1 : (anchor & BOTTOM) != 0 ? h : 0;
	}

	public static void drawBitmap(Canvas g, Bitmap bmp, int x, int y, int anchor) {
		drawBitmap(g, bmp, x, y, anchor, null);
	}

	public static void drawBitmap(Canvas g, Bitmap bmp, int x, int y, int anchor, Paint paint) {
		// Subtracting the anchor offsets moves from the anchored point to the top-left corner.
		g.drawBitmap(bmp, x - anchorX(bmp.getWidth(), anchor), y - anchorY(bmp.getHeight(), anchor), paint);
	}

	public static void drawScaledBitmap(Bitmap bmp, int x, int y, int w, int h, int anchor, Canvas g, Paint paint) {
		x -= anchorX(w, anchor);
		y -= anchorY(h, anchor);
		// A null source rectangle draws the whole bitmap stretched into the w by h box.
		g.drawBitmap(bmp, null, new RectF(x, y, x + w, y + h), paint);
	}

	public static void fillRect(float x, float y, float w, float h, Canvas g, Paint paint) {
		rect(g, x, y, w, h, -1, -1, paint, Paint.Style.FILL);
	}

	public static void drawRect(int x, int y, int w, int h, Canvas g, Paint paint) {
		rect(g, x, y, w, h, -1, -1, paint, Paint.Style.STROKE);
	}

	public static void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH, Canvas g, Paint paint) {
		rect(g, x, y, w, h, arcW, arcH, paint, Paint.Style.FILL);
	}

	public static void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH, Canvas g, Paint paint) {
		rect(g, x, y, w, h, arcW, arcH, paint, Paint.Style.STROKE);
	}

	// arcW < 0 draws square corners; the paint's style is put back afterwards.
	private static void rect(Canvas g, float x, float y, float w, float h, int arcW, int arcH, Paint paint, Paint.Style style) {
		// The style is borrowed and put back, so the caller's paint keeps its own style.
		Paint.Style old = paint.getStyle();
		paint.setStyle(style);
		if (arcW < 0)
			g.drawRect(x, y, x + w, y + h, paint);
		else
			g.drawRoundRect(new RectF(x, y, x + w, y + h), arcW >> 1, arcH >> 1, paint);
		paint.setStyle(old);
	}

	/**
	 * A white ring arc of the given radius around cx, cy, from start over sweep degrees.
	 */
	public static void drawCircleEffect(Canvas g, int cx, int cy, int radius, int start, int sweep) {
		g.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), start, sweep, false, circlePaint);
	}

	/**
	 * Drops every clip and transform saved on the canvas, then clips to the rectangle.
	 */
	public static void setClip(Canvas g, int x, int y, int w, int h) {
		// Count 1 is the canvas's initial state, so every earlier save, with its clip and
		// transform, is undone.
		g.restoreToCount(1);
		g.clipRect(x, y, x + w, y + h);
	}

	public static Bitmap getResizedBitmap(Bitmap bmp, int newHeight, int newWidth) {
		// Height comes before width in this signature, unlike createScaledBitmap; the result is
		// filtered.
		return Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
	}

	/**
	 * The width w scaled to percent; callers use it for square images, as width and height.
	 */
	public static int getResizeBitmap(int w, int h, int percent) {
		// Integer division truncates: 64 at 150 percent gives 96, and 5 at 50 percent gives 2.
		return w * percent / 100;
	}

	public static Bitmap getFlipImage(Bitmap bmp) {
		Matrix m = new Matrix();
		// A negative x scale mirrors left to right; createBitmap returns a new filtered bitmap of
		// the same size.
		m.preScale(-1, 1);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
	}
}
