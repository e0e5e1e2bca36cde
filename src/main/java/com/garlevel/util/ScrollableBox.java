/*
 * Wraps the text into lines once, at construction, then draws them clipped to the box and shifted
 * by scrollY. Key and drag input both keep scrollY between 0 and maxScroll. Line height is the
 * font's height, and maxScroll is how far the wrapped text overhangs the box.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.LineEnumeration;

/**
 * Text wrapped to a box of fixed size that scrolls vertically by drag or the up and down keys.
 * While the text is taller than the box, the scroll image is drawn at the right edge, at a height
 * that follows the scroll position.
 */
public class ScrollableBox {

	private String[] lines;
	private GFont font;
	private int width;
	private int height;
	private Bitmap scrollImg;
	private int fontStyle;
	private int lineHeight;
	private int maxScroll;
	private int scrollY;
	private int lastPointerY;

	/**
	 * @param fontStyle
	 *            the GFont style id the text is drawn in
	 */
	public ScrollableBox(String text, GFont font, int width, int height, Bitmap scrollImg, int fontStyle) {
		this.font = font;
		this.width = width;
		this.height = height;
		this.scrollImg = scrollImg;
		this.fontStyle = fontStyle;
		lines = new LineEnumeration(font, text, width).wrapText(text, width);
		lineHeight = font.getFontHeight();
		// Example: 12 lines of 20 pixels in a box 150 high give 90; text that fits gives 0.
		maxScroll = Math.max(0, lines.length * lineHeight - height);
	}

	public void paint(Canvas canvas, int x, int y, Paint paint) {
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		font.setColor(fontStyle);
		for (int i = 0; i < lines.length; i++) {
			// Each line sits lineHeight below the one before, shifted up by scrollY; the clip
			// hides the lines outside the box.
			font.drawString(canvas, lines[i], x, y - scrollY + i * lineHeight, 0, paint);
		}
		canvas.restore();
		// Skipped when the text fits, which also keeps the next line from dividing by zero.
		if (maxScroll > 0) {
			// The image travels from the box's top at scroll 0 to its bottom at maxScroll.
			// Example: a box 150 high, an image 30 high and scroll 45 of 90 put it at y + 60.
			canvas.drawBitmap(scrollImg, x + width - scrollImg.getWidth(), y + (height - scrollImg.getHeight()) * scrollY / maxScroll, paint);
		}
	}

	/**
	 * Up and down scroll by one line.
	 */
	public void keyPressed(int keyCode) {
		if (Util.isUpPressed(keyCode, -1)) {
			scrollBy(-lineHeight);
		} else if (Util.isDownPressed(keyCode, -1)) {
			scrollBy(lineHeight);
		}
	}

	public void pointerPressed(int x, int y) {
		lastPointerY = y;
	}

	/**
	 * The text follows the finger.
	 */
	public void pointerDragged(int x, int y) {
		// Moving the finger up adds to scrollY and shows later lines; lastPointerY is updated
		// every time, so each drag event scrolls only by its own movement.
		scrollBy(lastPointerY - y);
		lastPointerY = y;
	}

	private void scrollBy(int dy) {
		// Clamped, so a drag or key press past either end stops there.
		scrollY = Math.max(0, Math.min(maxScroll, scrollY + dy));
	}
}
