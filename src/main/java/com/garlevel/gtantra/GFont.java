/*
 * Measures and draws text in a TrueType or default typeface through the chosen FontStyle's paints.
 * Widths are summed word by word so the extra space width counts the same in measuring and
 * drawing, and drawPage wraps with LineEnumeration, then places each line through drawString with
 * GraphicsUtil's anchor offsets.
 */
package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.garlevel.fontstyle.FontStyle;
import com.garlevel.fontstyle.FontStyleGenerator;

/**
 * Draws text in a typeface with the FontStyle picked by setColor. Anchors as in GraphicsUtil; with
 * no vertical bit, y is the top of the line.
 */
public class GFont {

	/**
	 * Added to the width of each space, never making it negative.
	 */
	public static int EXTRA_SPACE_WIDTH = 0;

	private Typeface typeface;
	/**
	 * A default style until setColor picks one from the generator.
	 */
	private FontStyle style = new FontStyle();
	private final Rect bounds = new Rect();

	/**
	 * A TrueType font from the assets; type is 0 at every call.
	 */
	public GFont(int type, String ttfAsset, Context ctx) {
		typeface = Typeface.createFromAsset(ctx.getAssets(), ttfAsset);
	}

	/**
	 * The bitmap-font form. No glyph sheet ships with the game, so it draws in the default
	 * typeface and the data is not read.
	 */
	public GFont(byte[] datFile, String imageName, boolean flag) {
		typeface = Typeface.DEFAULT;
	}

	/**
	 * Picks a FontStyleGenerator style id, not a colour.
	 */
	public void setColor(int styleId) {
		style = FontStyleGenerator.getInst().getFontStyle(styleId);
	}

	private Paint paint() {
		return style.getPaint(typeface);
	}

	private float spaceWidth() {
		return Math.max(0, paint().measureText(" ") + EXTRA_SPACE_WIDTH);
	}

	public int getStringWidth(String text) {
		// Limit -1 keeps empty pieces, so leading, trailing and doubled spaces each count: "a "
		// gives ["a", ""] and one space width.
		String[] words = text.split(" ", -1);
		float w = (words.length - 1) * spaceWidth();
		for (String word : words)
			w += paint().measureText(word);
		return (int) Math.ceil(w);
	}

	public int getFontHeight() {
		Paint.FontMetrics fm = paint().getFontMetrics();
		// ascent is negative, so descent minus ascent is the full line height, rounded up.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int getStringHeight(String text) {
		return getFontHeight();
	}

	/**
	 * Height of the glyph's ink.
	 */
	public int getCharHeight(char c) {
		return getMaxCharHeight(String.valueOf(c));
	}

	/**
	 * Height of the ink of all the sample's glyphs together.
	 */
	public int getMaxCharHeight(String sample) {
		paint().getTextBounds(sample, 0, sample.length(), bounds);
		return bounds.height();
	}

	public void drawString(Canvas g, String text, int x, int y, int anchor, Paint paint) {
		x -= GraphicsUtil.anchorX(getStringWidth(text), anchor);
		y -= GraphicsUtil.anchorY(getFontHeight(), anchor);
		// y is now the line's top; subtracting the negative ascent moves down to the baseline.
		float baseline = y - paint().ascent();
		float space = spaceWidth();
		float px = x;
		// Drawn word by word so each space gets the spaceWidth gap that getStringWidth counted.
		for (String word : text.split(" ", -1)) {
			style.drawText(g, word, px, baseline, typeface);
			px += paint().measureText(word) + space;
		}
	}

	/**
	 * Wraps text to w and places the block in the box x, y, w, h by the anchor; each line is
	 * aligned in the box's width.
	 */
	public void drawPage(Canvas g, String text, int x, int y, int w, int h, int anchor, Paint paint) {
		String[] lines = new LineEnumeration(this, text, w).wrapText(text, w);
		int lineH = getFontHeight();
		// With the vertical centre bit, h 100 and three 20-pixel lines, top = y + 50 - 30 = y +
		// 20; with the bottom bit, y + 100 - 60.
		int top = y + GraphicsUtil.anchorY(h, anchor) - GraphicsUtil.anchorY(lines.length * lineH, anchor);
		int left = x + GraphicsUtil.anchorX(w, anchor);
		// Vertical bits are cleared so each y is the top of its own line, while the horizontal
		// bits still align the line on left.
		for (int i = 0; i < lines.length; i++)
			drawString(g, lines[i], left, top + i * lineH, anchor & ~(GraphicsUtil.BOTTOM | GraphicsUtil.VCENTER), paint);
	}
}
