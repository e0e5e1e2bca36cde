/*
 * Collects text settings through setters and turns them into a fill Paint and an optional stroke
 * Paint in customizeFont; port rescales sizes before rebuilding, getPaint builds lazily on first
 * use, and drawText layers the two paints. Setters change only fields, so paints already built
 * keep the old look until customizeFont or port runs again.
 */
package com.garlevel.fontstyle;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * One text style: size, plain or bold, a fill colour or a vertical gradient, a border stroke drawn
 * over the fill (or under it with the reverse sequence) and a shadow under the fill or the border.
 * Sizes are in 800-pixel-high design units until port() rescales them.
 */
public class FontStyle {

	private int fontSize = 20;
	private int fontStyle;
	/**
	 * Opaque white; it is also the gradient's start colour when useGradient is set.
	 */
	private int fontColor = 0xffffffff;
	private boolean roundJoint;
	private boolean enableBorder;
	/**
	 * A float so port can scale it without rounding, though the setter takes an int.
	 */
	private float strokeSize = 1;
	private boolean reverseBorderDrawSequence;
	private int borderColor = 0xff000000;
	private boolean useShadow;
	private int shadowColor = 0xff000000;
	private boolean applyShadowOnBorder;
	/**
	 * Zero until set; port scales all three by the same factor as the font size.
	 */
	private float shadowDx, shadowDy, shadowRadious;
	private boolean useGradient;
	private int gradientEndColor;

	/**
	 * Built from the settings by customizeFont(); null until then.
	 */
	private Paint fill, border;

	public FontStyle() {
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * 0 plain, 1 bold.
	 */
	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public void setRoundJoint(boolean roundJoint) {
		this.roundJoint = roundJoint;
	}

	public void setEnableBorder(boolean enableBorder) {
		this.enableBorder = enableBorder;
	}

	public void setStrokeSize(int strokeSize) {
		this.strokeSize = strokeSize;
	}

	public void setReverseBorderDrawSequence(boolean reverse) {
		this.reverseBorderDrawSequence = reverse;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setUseShadow(boolean useShadow) {
		this.useShadow = useShadow;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public void setApplyShadowOnBorder(boolean applyShadowOnBorder) {
		this.applyShadowOnBorder = applyShadowOnBorder;
	}

	public void setShadowDx(float shadowDx) {
		this.shadowDx = shadowDx;
	}

	public void setShadowDy(float shadowDy) {
		this.shadowDy = shadowDy;
	}

	public void setShadowRadious(float shadowRadious) {
		this.shadowRadious = shadowRadious;
	}

	public void setUseGradient(boolean useGradient) {
		this.useGradient = useGradient;
	}

	public void setGradientEndColor(int gradientEndColor) {
		this.gradientEndColor = gradientEndColor;
	}

	/**
	 * Builds the paints from the settings made so far.
	 */
	public void customizeFont() {
		fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		fill.setTextSize(fontSize);
		fill.setFakeBoldText(fontStyle == 1);
		fill.setColor(fontColor);
		border = null;
		if (enableBorder) {
			// Copied from fill before any shader is set, so the border stays a solid border colour
			// even with a gradient.
			border = new Paint(fill);
			border.setStyle(Paint.Style.STROKE);
			// Half the stroke lies under the glyph, so it is doubled to show strokeSize outside.
			border.setStrokeWidth(strokeSize * 2);
			border.setStrokeJoin(roundJoint ? Paint.Join.ROUND : Paint.Join.MITER);
			border.setColor(borderColor);
		}
		// Android removes the shadow layer when the radius is 0, so a floor of 0.5 keeps a
		// zero-radius shadow visible.
		if (useShadow)
			(applyShadowOnBorder && border != null ? border : fill).setShadowLayer(Math.max(shadowRadious, 0.5f), shadowDx, shadowDy, shadowColor);
	}

	/**
	 * Rescales the size, stroke and shadow from a designHeight-high screen to screenHeight, and
	 * rebuilds the paints with every setting made so far.
	 */
	public void port(int designHeight, int screenHeight) {
		// Design 800 and screen 1080 give f = 1.35: size 20 becomes 27 and a stroke of 1 becomes
		// 1.35; the size never drops below 1.
		float f = (float) screenHeight / designHeight;
		fontSize = Math.max(1, Math.round(fontSize * f));
		strokeSize *= f;
		shadowDx *= f;
		shadowDy *= f;
		shadowRadious *= f;
		customizeFont();
	}

	/**
	 * The fill paint with the given typeface, for measuring and drawing.
	 */
	public Paint getPaint(Typeface typeface) {
		// Lets a style be drawn without an explicit customizeFont call.
		if (fill == null)
			customizeFont();
		// The typeface is set on the shared paints, so the last caller's typeface stays on them.
		fill.setTypeface(typeface);
		if (border != null)
			border.setTypeface(typeface);
		return fill;
	}

	/**
	 * Draws text with its baseline at y.
	 */
	public void drawText(Canvas g, String text, float x, float y, Typeface typeface) {
		Paint p = getPaint(typeface);
		// The gradient runs from fontColor at the ascent line to gradientEndColor at the baseline,
		// clamped beyond; it is rebuilt each call because it depends on y.
		if (useGradient)
			p.setShader(new LinearGradient(0, y + p.ascent(), 0, y, fontColor, gradientEndColor, Shader.TileMode.CLAMP));
		// Drawn first, the stroke is then covered by the fill, hiding its inner half.
		if (border != null && reverseBorderDrawSequence)
			g.drawText(text, x, y, border);
		g.drawText(text, x, y, p);
		if (border != null && !reverseBorderDrawSequence)
			g.drawText(text, x, y, border);
	}
}
