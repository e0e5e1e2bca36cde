/*
 * Runs the first-time tutorial overlay as one shared instance whose progress lives in static
 * fields. loadFTUE_INDEX restores progress from GlobalStorage, and SpeedPowerUp_Help switches the
 * overlay on and stamps the time. paint draws a framed panel with the text for FTUE_STATE and, 900
 * ms after the stamp, a blinking touch prompt. pointerPressed moves FTUE_INDEX forward on a tap
 * and marks the tutorial done and saves it once the index passes 2.
 */
package com.garlevel.honeybunny;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

public class FTU_Manager {

	/**
	 * Values of FTUE_STATE, each choosing which help text paint draws.
	 */
	public static final int TAP_TO_COLLECT_STATE = 0;
	public static final int AVOID_OBSTACLES_STATE = 1;
	public static final int COLLECT_STAR_STATE = 2;
	public static final int SPEED_BOOSTER_STATE = 3;

	/**
	 * Panel bounds scaled from base coordinates and placed below the speed power icon; rectX1 and
	 * rectY1 anchor the tap area in pointerPressed.
	 */
	public static int rectX = Util.getScaleValue(70, Constant.xScale);
	public static int rectY = Constant.IMG_ICON_POWER_SPEED.getHeight() + Util.getScaleValue(100, Constant.yScale);
	public static int rectW = Util.getScaleValue(310, Constant.xScale);
	public static int rectH = Util.getScaleValue(190, Constant.yScale);
	public static int rectX1 = Util.getScaleValue(65, Constant.xScale);
	public static int rectY1 = Constant.IMG_ICON_POWER_SPEED.getHeight() + Util.getScaleValue(95, Constant.yScale);
	public static int rectW1 = Util.getScaleValue(310, Constant.xScale);
	public static int rectH1 = Util.getScaleValue(115, Constant.yScale);
	public static int roundx = Util.getScaleValue(20, Constant.xScale);
	public static int roundy = Util.getScaleValue(20, Constant.yScale);
	/**
	 * Tutorial step; loadFTUE_INDEX and pointerPressed both raise it, a value above 2 ends the
	 * tutorial, and exactly 3 selects the speed booster help.
	 */
	public static int FTUE_INDEX = 0;
	public static boolean FTUE_DONE = false;
	public static boolean FTUE_SPEED_BOOSTER = false;
	public static boolean FTUE_START = false;
	public static boolean IS_TOUCH = false;
	public static boolean isFTUEON = false;
	public static int FTUE_STATE = 0;
	public static FTU_Manager ftu_manager = null;
	int blinkTouchStrCounter;
	/**
	 * Milliseconds after timeTake before the touch prompt shows and isTimeOver turns true.
	 */
	long TIME_DELAY = 900;
	Long timeTake = 0L;
	/**
	 * Holds the Paint last passed to paint, the same object rather than a copy.
	 */
	Paint alphaPaint = null;

	private FTU_Manager() {
	}

	public static FTU_Manager getFtu_manager() {
		if (ftu_manager == null) {
			ftu_manager = new FTU_Manager();
		}
		return ftu_manager;
	}

	public void update() {

	}

	public void loadFTUE_INDEX() {
		if (GlobalStorage.getInstance().getValue("FTUE_DONE") != null) {
			FTUE_DONE = (Boolean) GlobalStorage.getInstance().getValue("FTUE_DONE");
		}
		if (GlobalStorage.getInstance().getValue("FTUE_SPEED_BOOSTER")!=null){
			FTUE_SPEED_BOOSTER =(Boolean)GlobalStorage.getInstance().getValue("FTUE_SPEED_BOOSTER");
		}
		if (GlobalStorage.getInstance().getValue("FTUE_INDEX") != null) {
			// A stored index resumes one past its saved value, so a saved 3 loads as 4.
			FTUE_INDEX = (Integer) GlobalStorage.getInstance().getValue("FTUE_INDEX");
			FTUE_INDEX++;
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		alphaPaint = paint;
		// Resets the caller's Paint, so any state it carried is lost after this call.
		paint.reset();
		paint.setStrokeWidth(Util.getScaleValue(8, Constant.yScale));
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		paint.setAlpha(255);
		GraphicsUtil.drawRoundRect(rectX, rectY, rectW, rectH, roundx, roundy, canvas, paint);

		paint.reset();
		paint.setColor(Color.WHITE);
		paint.setAlpha(200);
		GraphicsUtil.fillRoundRect(rectX, rectY, rectW, rectH, roundx, roundy, canvas, paint);
		Constant.GFONT.setColor(15);
		switch (FTUE_STATE) {
			case TAP_TO_COLLECT_STATE:
				 Constant.GFONT.drawPage(canvas, StringConstant.TAP_AND_HOLD, rectX, rectY, rectW, rectH, 0x110,
						paint);
				break;
			case AVOID_OBSTACLES_STATE:
				 Constant.GFONT.drawPage(canvas,StringConstant.AVOID_OBSTACLES , rectX, rectY, rectW, rectH, 0x110,
						paint);
				break;
			case COLLECT_STAR_STATE:
				Constant.GFONT.setColor(78);

				 Constant.GFONT.drawPage(canvas, StringConstant.Excellent, rectX, rectY+ Util.getScaleValue(6, Constant.yScale)
						, rectW,  Constant.GFONT.getStringHeight(StringConstant.Excellent), 0x110, paint);

				// The body starts below the heading with 4 scaled units of space above and below
				// it, and its height shrinks by those 8 units plus the heading height.
				int bodyY=rectY+com.garlevel.miniframework.Util.getScaleValue(4, Constant.yScale)+ Constant.GFONT.getStringHeight(StringConstant.Excellent)+ com.garlevel.miniframework.Util.getScaleValue(4, Constant.yScale);
				Constant.GFONT.setColor(15);
				 Constant.GFONT.drawPage(canvas, StringConstant.COLLECT_STAR_TO_GET_SP, rectX, bodyY, rectW,
						rectH- com.garlevel.miniframework.Util.getScaleValue(8, Constant.yScale)- Constant.GFONT.getStringHeight(StringConstant.Excellent), 0x110, paint);
				break;
			case SPEED_BOOSTER_STATE:
				Constant.GFONT.drawPage(canvas, StringConstant.SPEED_BOOSTER_HELP, rectX, rectY, rectW, rectH, 0x110, paint);
				break;

		}
		// Measured from timeTake, which pointerPressed sets to 0, so right after a tap this test
		// passes.
		if (System.currentTimeMillis() - timeTake > TIME_DELAY)

		{

			if (FTUE_INDEX != 0) {
				TouchToContinue(canvas, paint);
			}
		}
	}

	public void TouchToContinue(Canvas canvas, Paint paint) {
		Constant.GFONT.setColor(8);
		// The counter cycles from 0 to 14 and the text shows while it is below 13, so it is
		// visible on 13 calls out of every 15.
		if (blinkTouchStrCounter % 15 < 13) {
			Constant.GFONT.drawPage(canvas, "Touch to continue", 0, Constant.HEIGHT - (Constant.GFONT.getFontHeight() << 1),
					Constant.WIDTH, Constant.GFONT.getFontHeight() << 1, 0x14, paint);
		}
		blinkTouchStrCounter++;
		if (blinkTouchStrCounter >= 15) {
			blinkTouchStrCounter = 0;
		}

	}

	public void setTimeTake(Long timeTake) {
		this.timeTake = timeTake;
	}

	public boolean isTimeOver() {

		return System.currentTimeMillis() - timeTake > TIME_DELAY;
	}

	public void pointerPressed(int x, int y) {
		// Zeroing timeTake makes isTimeOver true until SpeedPowerUp_Help stamps a new time.
		timeTake = 0L;
		if(Util.isInRect(rectX1, rectY1, Constant.SCREEN_WIDTH, Constant.HEIGHT , x, y)){
			// Reports the step just completed, before the index is raised.
			Analytics.FTUE_COMPLETED(FTUE_INDEX);
			FTU_Manager.FTUE_INDEX++;
			System.out.println("FTUE_MANAGER: "+FTU_Manager.FTUE_INDEX);
			// Example: a tap at index 2 raises it to 3, which marks the tutorial done and saves
			// both values; this method does not save lower indexes.
			if(FTU_Manager.FTUE_INDEX>2){
				FTUE_DONE = true;
				isFTUEON=false;
				GlobalStorage.getInstance().addValue("FTUE_INDEX", FTUE_INDEX);
				GlobalStorage.getInstance().addValue("FTUE_DONE", FTUE_DONE);
			}
		}

	}

	public void pointerReleased(int x, int y) {

	}
	public void SpeedPowerUp_Help(){
		// Clears the hero's up-key state before the help is shown.
		HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
		System.out.println("FTUE_COLLISION......................"+FTUE_INDEX);
		// Does nothing while the collect-star message is up; otherwise it shows the overlay and
		// switches to the speed booster text only at index 3, keeping the current state at any
		// other index.
		if(FTUE_STATE!=FTU_Manager.COLLECT_STAR_STATE) {

			if (FTUE_INDEX == 3)
				FTUE_STATE = FTU_Manager.SPEED_BOOSTER_STATE;
			FTU_Manager.getFtu_manager().setTimeTake(System.currentTimeMillis());
			FTUE_START = false;
			isFTUEON = true;
		}
	}
}
