/*
 * Draws a screen title banner: frame 0 of the ShopCardGtantra sprite with a heading centred on it,
 * where the heading and font colour are chosen by switching on HoneyBunnyCanvas's current game
 * state. The constructor reads the frame's text rectangle and size once, and getPreferredWidth and
 * getPreferredHeight report that size for layout. Game states with no case draw nothing, not even
 * the frame. Touch callbacks and grayscale requests are accepted but do nothing.
 */
package com.garlevel.honeybunny;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.localization.HoneyBunnyLocalization;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.player.GallaryScreen;

public class TittleCustomControl extends CustomControl {

	/**
	 * Text rectangle of frame 0, filled by getCollisionRect; paint reads it as x, y, width, height
	 * to find the centre point for the heading.
	 */
	int textRect[] = new int[4];
	/**
	 * Size of frame 0, read once in the constructor and returned unchanged as the preferred size.
	 */
	int width = 0;
	int height = 0;
	private String text = null;
	int tittleType = -1;

	/**
	 * Reads the frame geometry here so paint and the layout getters do not query the sprite again.
	 */
	public TittleCustomControl(int type) {
		tittleType = type;

		Constant.ShopCardGtantra.getCollisionRect(0, textRect, 0);
		width = Constant.ShopCardGtantra.getFrameWidth(0);
		height = Constant.ShopCardGtantra.getFrameHeight(0);
	}

	public void setText(String text) {
		this.text = text;
	}

	// The title text and colour depend on the current game state
	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Read on every paint, so the heading follows game state changes without any call to this
		// control.
		int gameState = HoneyBunnyCanvas.getInstance().getGameState();
		switch (gameState) {
		case 9: {
			// The frame is drawn before the text so the heading sits on top of it.
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(69);
			} else {
				Constant.GFONT.setColor(69);
			}
			// Centre point is x + width/2, y + height/2, using a shift for the halving; for
			// example a rectangle of {10, 20, 100, 30} gives (60, 35).
			Constant.GFONT.drawString(canvas, StringConstant.FREE_POWERUP,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);

			break;
		}
		case 23: {
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(69);
			} else {
				Constant.GFONT.setColor(69);
			}
			Constant.GFONT.drawString(canvas, StringConstant.FILL_SPEED_BOOSTER,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);
			break;
		}

		case 7: {
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(69);
			} else {
				Constant.GFONT.setColor(69);
			}
			Constant.GFONT.drawString(canvas, StringConstant.SETTING,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);
			break;
		}
		case 4: {
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(69);
			} else {
				Constant.GFONT.setColor(69);
			}
			Constant.GFONT.drawString(canvas, StringConstant.Select_Avatar,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);

		}

			break;

		case 6: {
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(69);
			} else {
				Constant.GFONT.setColor(69);
			}
			Constant.GFONT.drawString(canvas, StringConstant.EDIT_PROFILE,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);

		}
			break;

		// Both of these states show the same paused heading.
		case 17:
		case 18:

		{
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(69);
			} else {
				Constant.GFONT.setColor(69);
			}
			Constant.GFONT.drawString(canvas, StringConstant.PAUSED,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);

		}
			break;

		// This state uses colour 64 instead of the 69 used by the menu-style headings above.
		case 14:
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(64);
			} else {
				Constant.GFONT.setColor(64);
			}
			Constant.GFONT.drawString(canvas, StringConstant.GAME_OVER,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);
			break;
		case 16: {
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			// The heading depends on GallaryScreen.CURRENT_MEDAL: exactly 3 shows COMPLETED in
			// colour 64, and any other value shows COMPLETED_3_Star in colour 65.
			if (GallaryScreen.CURRENT_MEDAL == 3) {
				Constant.GFONT.setColor(64);
				Constant.GFONT.drawString(canvas, StringConstant.COMPLETED,
						textRect[0] + (textRect[2] >> 1), textRect[1]
								+ (textRect[3] >> 1), 272, paint);
			} else {
				Constant.GFONT.setColor(65);
				Constant.GFONT.drawString(canvas, StringConstant.COMPLETED_3_Star,
						textRect[0] + (textRect[2] >> 1), textRect[1]
								+ (textRect[3] >> 1), 272, paint);
			}
		}

			break;

		// Uses colour 66 for both language branches.
		case 15: {
			Constant.ShopCardGtantra.DrawFrame(canvas, 0, 0, 0, 0, paint);
			if (HoneyBunnyLocalization.getInstance().getLanguageSelected() == 8
					|| HoneyBunnyLocalization.getInstance().getLanguageSelected() == 5) {
				Constant.GFONT.setColor(66);
			} else {
				Constant.GFONT.setColor(66);

			}
			Constant.GFONT.drawString(canvas, StringConstant.Level_Failed,
					textRect[0] + (textRect[2] >> 1), textRect[1]
							+ (textRect[3] >> 1), 272, paint);
			break;
		}
		}

	}

	/**
	 * Has no effect; the banner is drawn the same way regardless.
	 */
	@Override
	public void setGrayScale(boolean grayScale) {

	}

	@Override
	public int getPreferredWidth() {
		return width;
	}

	@Override
	public int getPreferredHeight() {
		return height;
	}

	/**
	 * This control ignores drags, presses and releases.
	 */
	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {

	}

	/**
	 * Returns the fixed code 0 for this control.
	 */
	@Override
	public int getClassCode() {
		return 0;
	}

}
