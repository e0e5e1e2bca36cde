/*
 * Shared store of preconfigured Paint objects and glow effects for drawing. getInstance returns
 * one lazily created object. createTintingObjects must run on it before most of the paint getters
 * return non-null and before PaintRedGlow or PaintRedToFrameGlow can draw. The two red glow
 * methods share glowBlinkCounter, which steps through the colorAlpha ramp on each call, so calling
 * them every frame makes the glow pulse. Static helpers build the gray ColorMatrix used for the
 * desaturating filter.
 */
package com.garlevel.honeybunny;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.Util;

public class Tint {
	private Paint paintGrayImageTint;
	private Paint paintWithYellowGlowTint;
	private Paint paintWithRedGlowTint;
	private Paint paintRedTint;
	private Paint paintGreenTint;
	private Paint paintGreyTint;
	private Paint paintStandardAlpha;
	private Paint paintLowerAlpha;
	private Paint paintTintGlow = new Paint();
	/**
	 * Created on the first getInstance call. Every later call returns the same object.
	 */
	private static Tint instance;
	private Paint paintNormal = new Paint();
	private boolean direction = false ;
	private float counterIncrimental = 0.3f;
	/**
	 * Alpha ramp from 100 up to 255 and back over 17 steps; glowBlinkCounter indexes it and wraps
	 * to 0 past the end.
	 */
	public static int colorAlpha[] = {100,120,140,160,180,200,220,240,255,240,220,200,180,160,140,120,100};
	/**
	 * Starts at 40. getPaitWhiteTintGlow1 lowers it by 5 on each call and wraps it back to 40 once
	 * it drops below -40.
	 */
	private int counterPaintAlfa = 40;
	/**
	 * Index into colorAlpha, shared by both red glow methods and reset by resetPaintYellowGlow.
	 */
	private int glowBlinkCounter = 0;
	/**
	 * A single static Path, reset at the start of each PaintRedGlow call before it is rebuilt.
	 */
	private static Path path = new Path();
	public ColorMatrixColorFilter getGrayColorMatrixColorFilter() {
		return grayColorMatrixColorFilter;
	}

	public static Tint getInstance() {
		if (instance == null) {
			instance = new Tint();
		}
		return instance;
	}

	private ColorMatrixColorFilter grayColorMatrixColorFilter;

	/**
	 * Calling this again replaces most of the paints with new objects. paintNormal is reconfigured
	 * in place instead, so callers holding it keep the same object.
	 */
	public void createTintingObjects() {
		hdPaint = new Paint();
		hdPaint.setAntiAlias(true);
		hdPaint.setFilterBitmap(true);
		hdPaint.setDither(true);


		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setFilterBitmap(true);
		normalPaint.setDither(true);

		paintNormal.setAntiAlias(true);
		paintNormal.setFilterBitmap(true);
		paintNormal.setDither(true);

		paintLowerAlpha = new Paint();
		paintLowerAlpha.setAntiAlias(true);
		paintLowerAlpha.setFilterBitmap(true);
		paintLowerAlpha.setDither(true);

		paintStandardAlpha = new Paint();
		// Black at partial alpha, for dimming overlays.
		paintStandardAlpha.setColor(0x75000000);

		paintRedTint = new Paint();
		paintRedTint.setColor(0x163E0000);
		paintRedTint.setColorFilter(new LightingColorFilter(0x163E0000, 0x3E0000));

		paintGreenTint = new Paint();
		paintGreenTint.setColor(0xFF14B714);
		paintGreenTint.setColorFilter(new LightingColorFilter(0xFF14B714, 0x000001));

		paintGreyTint = new Paint();
		paintGreyTint.setColor(0xFF423C3C);
		paintGreyTint.setColorFilter(new LightingColorFilter(0xFF423C3C, 0x000001));

		paintGrayImageTint = new Paint();

		// The filter is kept in a field so that getGrayColorMatrixColorFilter returns the same
		// instance used by paintGrayImageTint.
		grayColorMatrixColorFilter = new ColorMatrixColorFilter(Tint.getGrayColorFilter());
		paintGrayImageTint.setColorFilter(grayColorMatrixColorFilter);

		paintWithYellowGlowTint = new Paint();
		paintWithYellowGlowTint.setColor(0xFFFFFF00); // Yellow PaintOnly
		// An OUTER blur draws only the halo outside a shape's edge, with a radius of 25.
		paintWithYellowGlowTint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER));

		paintWithRedGlowTint = new Paint();
		paintWithRedGlowTint.setColor(0xFFFF0000); // Red PaintOnly
		paintWithRedGlowTint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.OUTER));
		
	}
	
	/**
	 * Restarts the pulse, so the next glow is drawn at the first alpha, 100.
	 */
	public void resetPaintYellowGlow() {
		glowBlinkCounter = 0;
	}

	public void PaintYellowGlow(Canvas g, int x, int y, int imageWidth, int imageHeight, int scaleX, int scaleY) {

	}

	public void PaintRedGlow(Canvas g, int x, int y, int width, int height,int radious) {
		paintWithRedGlowTint.setAlpha(colorAlpha[glowBlinkCounter]);
		path.reset();
		// The clip rectangle is inset by offset on the left and top and by twice offset on the
		// right and bottom. With offset 2, x=0 and width 100, it spans 2 to 96. DIFFERENCE then
		// removes that interior so only the outer glow shows.
		int offset =Util.getScaleValue(2, Constant.yScale);
		path.addRect(x + offset, y + offset, width - (offset<<1) + x, height - (offset<<1) + y, Path.Direction.CCW);
		g.save();
		g.clipPath(path, Region.Op.DIFFERENCE);
		int offset2 = Util.getScaleValue(1, Constant.yScale);
		RectF rect = new RectF( x + offset2, y + offset2, x + width - (offset2<<1), y + height - (offset2<<1));
		// The corner radius is width/16, so a width of 160 gives 10.
		g.drawRoundRect(rect, width>>4, width>>4, paintWithRedGlowTint);
		g.restore();
		
		glowBlinkCounter++;
		// colorAlpha has 17 entries. After index 16 the counter returns to 0.
		if (glowBlinkCounter >= colorAlpha.length) {
			glowBlinkCounter = 0;
		}
	}
	
	public void PaintRedToFrameGlow(Canvas g, Bitmap image,int x, int y,int anchor) {
	
		paintWithRedGlowTint.setAlpha(colorAlpha[glowBlinkCounter]);
		// extractAlpha builds a new alpha-only bitmap on every call. It is drawn in the red glow
		// paint so the halo follows the image's outline.
		GraphicsUtil.drawBitmap(g, image.extractAlpha(), x, y,anchor,paintWithRedGlowTint); 
		glowBlinkCounter++;
		if (glowBlinkCounter >= colorAlpha.length) {
			glowBlinkCounter = 0;
		}
	}

	
	
	


	Paint hdPaint;

	Paint normalPaint;

	public Paint getHdPaint() {
		return hdPaint;
	}

	public Paint getNormalPaint() {
		return normalPaint;
	}

	public Paint getPaintGrayImageTint() {
		return paintGrayImageTint;
	}

	/**
	 * Fills the whole screen with black at the given alpha. Only the paint's alpha is restored, so
	 * its colour stays black afterwards.
	 */
	public void paintAplha(Canvas g,int alpha ,Paint paint) {
		int oldAlpha = paint.getAlpha();
		paint.setColor(Color.BLACK);
		paint.setAlpha(alpha);
		GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT , g,paint);
		paint.setAlpha(oldAlpha);
	}
	
	public void paintAplha(Canvas g,int alpha ,Paint paint,int x , int y, int width ,int height ) {
		int oldAlpha = paint.getAlpha();
		paint.setColor(Color.BLACK);
		paint.setAlpha(alpha);
		GraphicsUtil.fillRect(x, y, width,height , g,paint);
		paint.setAlpha(oldAlpha);
	}

	/**
	 * The corner radius is width/8 when isRoundAlpha is set and height/8 otherwise, so a 200x80
	 * box gets 25 or 10. After the fill, a full-alpha outline is drawn, and the paint is left in
	 * STROKE style with anti-aliasing on.
	 */
	public void paintRoundAplha(Canvas g,int alpha ,Paint paint,int x , int y, int width ,int height , boolean isRoundAlpha) {
		int oldAlpha = paint.getAlpha();
		int roundradious = 0;
		if(isRoundAlpha){
			roundradious = width >>3;
		}else{
			roundradious = height >>3;
		}
		paint.setColor(Color.BLACK);
		paint.setAlpha(alpha);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		RectF rectF = new RectF( x,  y,  x + width,y + height);
		g.drawRoundRect(rectF, roundradious, roundradious, paint);
		
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(255);
		RectF rectF1 = new RectF( x,  y,  x + width,y + height);
		g.drawRoundRect(rectF1, roundradious, roundradious, paint);
		paint.setAlpha(oldAlpha);
	}
	
	/**
	 * Returns a new Paint on every call: a semi-transparent blue stroke 3 pixels wide, softened by
	 * a NORMAL blur of radius 4.
	 */
	public Paint getPaintBlurObject(){
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		 mPaint.setColor(Color.argb(100, 51, 153, 255));
		mPaint.setStrokeWidth(3);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);

		Paint emboss = new Paint();
		emboss.set(mPaint);
		emboss.setColor(Color.argb(100, 51, 153, 255));
		emboss.setStrokeWidth(3);
		
		emboss.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));
		

		return emboss;
	}

	
	public Paint getPaitWhiteTintGlow1() {
		// The filter only changes at multiples of 10. At the values in between, the previous
		// filter is kept. One full cycle runs from 40 down to -40, which takes 17 calls.
		if (counterPaintAlfa == 40 || counterPaintAlfa == -40) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x05FFFFFF, 0x606060));
		} else if (counterPaintAlfa == 30 || counterPaintAlfa == -30) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x08FFFFFF, 0x505050));
		} else if (counterPaintAlfa == 20 || counterPaintAlfa == -20) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x10FFFFFF, 0x404040));
		} else if (counterPaintAlfa == 10 || counterPaintAlfa == -10) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0x11FFFFFF, 0x303030));
		} else if (counterPaintAlfa == 0) {
			paintTintGlow.setColorFilter(new LightingColorFilter(0xFFFFFF, 0x000000));
		}
		counterPaintAlfa -= 5;   // this is for color white tinting
		if (counterPaintAlfa < -40) {
			counterPaintAlfa = 40;
		}
		return paintTintGlow;
	}
	
	public Paint getPaintNormal() {
		return paintNormal;
	}

	/**
	 * Clamps p_val to the range [-p_limit, p_limit], so 150 with a limit of 100 becomes 100.
	 */
	protected static float cleanValue(float p_val, float p_limit) {
		return Math.min(p_limit, Math.max(-p_limit, p_val));
	}

	/**
	 * Adds the clamped value to the red, green and blue offsets. postConcat applies this after
	 * whatever the matrix already does, and a value of 0 leaves cm untouched.
	 */
	public static void adjustBrightness(ColorMatrix cm, float value) {
		value = cleanValue(value, 100);
		if (value == 0) {
			return;
		}
		float[] mat = new float[] { 
				1, 0, 0, 0, value, 
				0, 1, 0, 0, value, 
				0, 0, 1, 0,	value,
				0, 0, 0, 1, 0, 
				0, 0, 0, 0, 1 };
		cm.postConcat(new ColorMatrix(mat));
	}


	public Paint getPaintRedTint() {
		return paintRedTint;
	}

	public Paint getPaintGreenTint() {
		return paintGreenTint;
	}
	
	public Paint getPaintGreyTint() {
		return paintGreyTint;
	}
	
	public Paint getPaintStandardAlpha() {
		return paintStandardAlpha;
	}
	
	public Paint getPaintLowerAlpha() {
		return paintLowerAlpha;
	}


	public static ColorMatrix getGrayColorFilter(){
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 makes the image gray. The brightness call with 0 returns without changing
		// the matrix.
		cm.setSaturation(0); //gives gray
		adjustBrightness(cm, 0); //default is no change
		return cm;
	}
}
