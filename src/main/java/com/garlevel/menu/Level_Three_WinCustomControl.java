/*
 * Draws a row of three star images whose variant depends on GallaryScreen.CURRENT_MEDAL and on the
 * game state read from HoneyBunnyCanvas. paint places the stars using getPreferredWidth and
 * getSingleStarWidth, which are both derived from IMG_STAR_2, so the size the control reports
 * matches where it draws. The input callbacks and setGrayScale do nothing, and getClassCode
 * returns a fixed 0.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.player.GallaryScreen;

public class Level_Three_WinCustomControl extends CustomControl {

	/**
	 * Compared against 21 in paint when the game state is 16.
	 */
	int id;
	int identifier;

	public Level_Three_WinCustomControl(int id, int identifier) {
		this.id = id;
		this.identifier = identifier;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		// h is the height of IMG_STAR_G1; the left and right stars are drawn h/2 lower than the
		// middle star, which sits at y 0.
		int h = Constant.IMG_STAR_G1.getHeight();

		// In state 16, only id 21 with CURRENT_MEDAL 3 draws anything; every other combination
		// paints nothing.
		if (HoneyBunnyCanvas.getInstance().getGameState() == 16) {
			if (id == 21) {
				
				if(GallaryScreen.CURRENT_MEDAL==3){		//3 medals
					// With star width w the control is 3w wide, so the middle star starts at (3w -
					// w)/2 = w, the right star at 3w/2 + w/2, and the left star one G1 width left
					// of the middle; with w = 40 the middle star is at x 40 and the right star at
					// 60 + 20 = 80.
					GraphicsUtil.drawScaledBitmap(
							Constant.IMG_STAR_1.getImage(),
							((getPreferredWidth() - getSingleStarWidth()) >> 1)
									- Constant.IMG_STAR_G1.getWidth(),
							h >> 1, Constant.IMG_STAR_G1.getWidth(),
							Constant.IMG_STAR_G1.getHeight(), 0, c, p);
					GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_2.getImage(),
							(getPreferredWidth() - getSingleStarWidth()) >> 1, 0, 
							Constant.IMG_STAR_G2.getWidth(),
							Constant.IMG_STAR_G2.getHeight(), 0, c, p);
					GraphicsUtil.drawScaledBitmap(
							Constant.IMG_STAR_3.getImage(),
							(getPreferredWidth() >> 1) + (getSingleStarWidth() >> 1),
							h >> 1, Constant.IMG_STAR_G3.getWidth(),
							Constant.IMG_STAR_G3.getHeight(), 0, c, p);
				}
			}

		} else {
			// Outside state 16, the medal count picks how many stars, from the left, use IMG_STAR_
			// images: 2 gives stars one and two, 1 gives star one, and any other value, including
			// 0 and 3, draws all three from the IMG_STAR_G set.
			if (GallaryScreen.CURRENT_MEDAL == 2) {
				
				GraphicsUtil.drawScaledBitmap(
						Constant.IMG_STAR_1.getImage(),
						((getPreferredWidth() - getSingleStarWidth()) >> 1)
								- Constant.IMG_STAR_G1.getWidth(),
						h >> 1, Constant.IMG_STAR_1.getWidth(),
						Constant.IMG_STAR_1.getHeight(), 0, c, p);
				GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_2.getImage(),
						(getPreferredWidth() - getSingleStarWidth()) >> 1, 0,
						Constant.IMG_STAR_2.getWidth(),
						Constant.IMG_STAR_2.getHeight(), 0, c, p);
				GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_G3.getImage(),
						(getPreferredWidth() >> 1) + (getSingleStarWidth() >> 1),
						h >> 1, Constant.IMG_STAR_G3.getWidth(),
						Constant.IMG_STAR_G3.getHeight(), 0, c, p);

			} else if (GallaryScreen.CURRENT_MEDAL == 1) {

				GraphicsUtil.drawScaledBitmap(
						Constant.IMG_STAR_1.getImage(),
						((getPreferredWidth() - getSingleStarWidth()) >> 1)
								- Constant.IMG_STAR_1.getWidth(),
						h >> 1, Constant.IMG_STAR_1.getWidth(),
						Constant.IMG_STAR_1.getHeight(), 0, c, p);
				GraphicsUtil.drawScaledBitmap(
						Constant.IMG_STAR_G2.getImage(),
						(getPreferredWidth() - getSingleStarWidth()) >> 1, 0,
						Constant.IMG_STAR_G2.getWidth(),
						Constant.IMG_STAR_G2.getHeight(), 0, c, p);
				GraphicsUtil.drawScaledBitmap(
						Constant.IMG_STAR_G3.getImage(),
						(getPreferredWidth() >> 1) + (getSingleStarWidth() >> 1),
						h >> 1, Constant.IMG_STAR_G3.getWidth(),
						Constant.IMG_STAR_G3.getHeight(), 0, c, p);

			} else {
				GraphicsUtil.drawScaledBitmap(
						Constant.IMG_STAR_G1.getImage(),
						((getPreferredWidth() - getSingleStarWidth()) >> 1)
								- Constant.IMG_STAR_G1.getWidth(),
						h >> 1, Constant.IMG_STAR_G1.getWidth(),
						Constant.IMG_STAR_G1.getHeight(), 0, c, p);
				GraphicsUtil.drawScaledBitmap(
						Constant.IMG_STAR_G2.getImage(),
						(getPreferredWidth() - getSingleStarWidth()) >> 1, 0,
						Constant.IMG_STAR_G2.getWidth(),
						Constant.IMG_STAR_G2.getHeight(), 0, c, p);
				GraphicsUtil.drawScaledBitmap(
						Constant.IMG_STAR_G3.getImage(),
						(getPreferredWidth() >> 1) + (getSingleStarWidth() >> 1),
						h >> 1, Constant.IMG_STAR_G3.getWidth(),
						Constant.IMG_STAR_G3.getHeight(), 0, c, p);

			}

		}

	}

	@Override
	public void callpointerDragged(int x, int y) {
	}

	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
	}

	@Override
	public int getPreferredHeight() {
		// The height is one and a half star heights (e.g. 40 gives 40 + 20 = 60), which leaves
		// room for the side stars drawn half a G1 height lower.
		int h = Constant.IMG_STAR_2.getHeight();
		return h + (h >> 1);
	}

	@Override
	public int getPreferredWidth() {
		// Three star widths, one for each star drawn side by side.
		return Constant.IMG_STAR_2.getWidth() * 3;
	}
	
	public int getSingleStarWidth()
	{
		return Constant.IMG_STAR_2.getWidth();
	}

	@Override
	public void setGrayScale(boolean isTobeGray) {
	}
	
	@Override
	public int getClassCode() {
	 return 0;
	}
	
}
