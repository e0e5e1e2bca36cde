/*
 * Draws a bitmap scaled to the control's current width and height, and takes its preferred size
 * from the bitmap, or 0 by 0 when none is set. Touches and gray scale are ignored.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * An image stretched over the control; its preferred size is the image's.
 */
public class ImageControl extends CustomControl {

	private Bitmap icon;
	/**
	 * Reused by every paint, so no Rect is allocated per frame.
	 */
	private final Rect bounds = new Rect();

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (icon != null) {
			bounds.set(0, 0, getWidth(), getHeight());
			// A null source rectangle draws the whole bitmap into bounds.
			canvas.drawBitmap(icon, null, bounds, paint);
		}
	}

	@Override
	public int getPreferredWidth() {
		return icon == null ? 0 : icon.getWidth();
	}

	@Override
	public int getPreferredHeight() {
		return icon == null ? 0 : icon.getHeight();
	}

	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerDragged(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void setGrayScale(boolean grayScale) {
	}
}
