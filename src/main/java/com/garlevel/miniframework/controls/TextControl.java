/*
 * Draws one string with a GFont, picking the normal or the selection font and palette from the
 * selected flag. The preferred size is always measured with the normal font and palette, even
 * while the control is selected.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

/**
 * One line of text centred in the control, in the selection font and palette while selected.
 * The palettes are GFont style ids.
 */
public class TextControl extends CustomControl {

	private String text = "";
	private GFont font, selectionFont;
	private int pallate, selectionPallate;

	public void setText(String text) {
		this.text = text;
	}

	public void setFont(GFont font) {
		this.font = font;
	}

	public void setSelectionFont(GFont font) {
		selectionFont = font;
	}

	public void setPallate(int pallate) {
		this.pallate = pallate;
	}

	public void setSelectionPallate(int pallate) {
		selectionPallate = pallate;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// With no selection font set, a selected control draws nothing.
		GFont f = isSelected() ? selectionFont : font;
		if (f != null && text != null) {
			f.setColor(isSelected() ? selectionPallate : pallate);
			// Half the width and half the height give the control's centre, since paint draws from
			// 0,0.
			f.drawString(canvas, text, getWidth() >> 1, getHeight() >> 1, 0x110, paint);
		}
	}

	@Override
	public int getPreferredWidth() {
		if (font == null || text == null)
			return 0;
		// Sets the normal palette before measuring, the same one paint sets for unselected text.
		font.setColor(pallate);
		return font.getStringWidth(text);
	}

	@Override
	public int getPreferredHeight() {
		if (font == null || text == null)
			return 0;
		font.setColor(pallate);
		return font.getStringHeight(text);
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
