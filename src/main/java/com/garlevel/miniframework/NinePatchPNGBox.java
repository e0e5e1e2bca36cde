/*
 * Draws a box of any size from up to eight bitmaps: paint fills the inner rectangle with the
 * colour, stretches the edge pieces between the corners, then draws the corners at their natural
 * size on top. A null piece is skipped and counts as zero thickness.
 */
package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A box drawn from corner and edge pieces: the corners keep their size, the edges stretch along
 * the sides and the inside is filled with the colour, which covers where the centre piece would
 * go, so that piece is not drawn.
 */
public class NinePatchPNGBox {

	private final Bitmap topLeft, top, left, bottom, right, topRight, bottomRight, bottomLeft;
	private final Paint fill = new Paint();
	/**
	 * One scratch rectangle, reused for every piece.
	 */
	private final Rect rect = new Rect();

	public NinePatchPNGBox(Bitmap topLeft, Bitmap top, Bitmap left, int fillColor, Bitmap center, Bitmap bottom,
			Bitmap right, Bitmap topRight, Bitmap bottomRight, Bitmap bottomLeft) {
		this.topLeft = topLeft;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.topRight = topRight;
		this.bottomRight = bottomRight;
		this.bottomLeft = bottomLeft;
		fill.setColor(fillColor);
	}

	public void paint(Canvas canvas, int w, int h) {
		// The border thickness on each side comes from the edge pieces, not the corners.
		int l = width(left), r = width(right), t = height(top), b = height(bottom);
		rect.set(l, t, w - r, h - b);
		canvas.drawRect(rect, fill);
		// Edges span the space between the corners: with w 200 and 16-pixel corners, the top runs
		// from 16 to 184.
		draw(canvas, top, width(topLeft), 0, w - width(topRight), t);
		draw(canvas, bottom, width(bottomLeft), h - b, w - width(bottomRight), h);
		draw(canvas, left, 0, height(topLeft), l, h - height(bottomLeft));
		draw(canvas, right, w - r, height(topRight), w, h - height(bottomRight));
		draw(canvas, topLeft, 0, 0, width(topLeft), height(topLeft));
		draw(canvas, topRight, w - width(topRight), 0, w, height(topRight));
		draw(canvas, bottomLeft, 0, h - height(bottomLeft), width(bottomLeft), h);
		draw(canvas, bottomRight, w - width(bottomRight), h - height(bottomRight), w, h);
	}

	private void draw(Canvas canvas, Bitmap piece, int x1, int y1, int x2, int y2) {
		if (piece != null) {
			rect.set(x1, y1, x2, y2);
			// A null source rect scales the whole bitmap into rect.
			canvas.drawBitmap(piece, null, rect, null);
		}
	}

	private static int width(Bitmap b) {
		return b == null ? 0 : b.getWidth();
	}

	private static int height(Bitmap b) {
		return b == null ? 0 : b.getHeight();
	}
}
