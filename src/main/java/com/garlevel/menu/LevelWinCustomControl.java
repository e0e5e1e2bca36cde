/*
 * Draws one element of the level-won screen, chosen by id: 26 is the next image, 24 and 25 are a
 * row of three stars, and any other id is sized like the star row but draws nothing. Drawing
 * happens only in game state 16 and only when GallaryScreen.CURRENT_MEDAL is not 3. The pointer
 * handlers and setGrayScale do nothing.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.player.GallaryScreen;

public class LevelWinCustomControl extends CustomControl {
	int id;
	int identifier;

	public LevelWinCustomControl(int id, int type) {
		this.id = id;
		this.identifier = type;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredWidth() {
		// A star row is three IMG_STAR_2 widths, so 50-pixel stars give 150; id 26 uses the next
		// image's own size instead.
		if (id == 24) {
			return Constant.IMG_STAR_2.getWidth() * 3;
		}
		if (id == 26) {
			return Constant.NEXT_IMG.getWidth();
		}
		if (id == 25) {
			return Constant.IMG_STAR_2.getWidth() * 3;
		}
		return Constant.IMG_STAR_2.getWidth() * 3;
	}

	@Override
	public int getPreferredHeight() {
		if (id == 24) {
			return Constant.IMG_STAR_2.getHeight();
		}
		if (id == 26) {
			return Constant.NEXT_IMG.getHeight();
		}

		if (id == 25) {
			return Constant.IMG_STAR_2.getHeight();
		}

		return Constant.IMG_STAR_2.getHeight();

	}

	@Override
	public void setGrayScale(boolean grayscale) {

	}

	@Override
	public void callpointerPressed(int pX, int pY) {

	}

	@Override
	public void callpointerRealease(int pX, int pY) {

	}

	@Override
	public void callpointerDragged(int pX, int pY) {

	}

	@Override
	public void paint(Canvas canvas, Paint pnt) {
		// stars are drawn only on the level-completed screen when a medal was won
		if (HoneyBunnyCanvas.getInstance().getGameState() == 16 && GallaryScreen.CURRENT_MEDAL != 3) {
			int width = Constant.IMG_STAR_2.getWidth();
			// With a 150-wide row of 50-pixel stars, the middle star starts at (150 - 50) >> 1 =
			// 50, the left star ends there, and the right star starts at 75 + 25 = 100. Medal 1
			// draws IMG_STAR_1 on the left. Medal 2 draws IMG_STAR_1 over the left IMG_STAR_G1 and
			// IMG_STAR_2 in the middle. Any other medal value draws only the G images, and the
			// right star is always IMG_STAR_G3.
			if (id == 24) {

				if (GallaryScreen.CURRENT_MEDAL == 1) {

					GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_1.getImage(), ((getPreferredWidth() - getSingleStarWidth()) >> 1) - width,
							((getPreferredHeight() - Constant.IMG_STAR_G2.getHeight()) >> 1), Constant.IMG_STAR_G1.getWidth(), width, 0, canvas, pnt);
				} else {

					GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_G1.getImage(), ((getPreferredWidth() - getSingleStarWidth()) >> 1) - Constant.IMG_STAR_G1.getWidth(),
							((getPreferredHeight() - Constant.IMG_STAR_G2.getHeight()) >> 1), Constant.IMG_STAR_G1.getWidth(), width, 0, canvas, pnt);
				}
				if (GallaryScreen.CURRENT_MEDAL == 2) {
					GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_1.getImage(), ((getPreferredWidth() - getSingleStarWidth()) >> 1) - Constant.IMG_STAR_G1.getWidth(),
							((getPreferredHeight() - Constant.IMG_STAR_G2.getHeight()) >> 1), Constant.IMG_STAR_G1.getWidth(), width, 0, canvas, pnt);
					// Unary minus binds before >>, so the middle star is drawn about half the
					// control's height above its top: a 45-pixel height gives -23.
					GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_2.getImage(), (getPreferredWidth() - getSingleStarWidth()) >> 1, (-getPreferredHeight() >> 1),
							Constant.IMG_STAR_G2.getWidth(), Constant.IMG_STAR_G2.getHeight(), 0, canvas, pnt);
				} else {
					GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_G2.getImage(), (getPreferredWidth() - getSingleStarWidth()) >> 1, (-getPreferredHeight() >> 1),
							Constant.IMG_STAR_G2.getWidth(), Constant.IMG_STAR_G2.getHeight(), 0, canvas, pnt);
				}

				GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_G3.getImage(), (getPreferredWidth() >> 1) + (getSingleStarWidth() >> 1),
						((getPreferredHeight() - Constant.IMG_STAR_G2.getHeight()) >> 1), Constant.IMG_STAR_G3.getWidth(), Constant.IMG_STAR_G3.getHeight(), 0, canvas, pnt);
			} else if (id == 26) {
				GraphicsUtil.drawBitmap(canvas, Constant.NEXT_IMG.getImage(), 0, 0, 0, pnt);
			} else if (id == 25) {
				GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_1.getImage(), ((getPreferredWidth() - getSingleStarWidth()) >> 1) - Constant.IMG_STAR_G1.getWidth(),
						((getPreferredHeight() - Constant.IMG_STAR_G2.getHeight()) >> 1), Constant.IMG_STAR_G1.getWidth(), Constant.IMG_STAR_G1.getHeight(), 0, canvas, pnt);

				GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_2.getImage(), (getPreferredWidth() - getSingleStarWidth()) >> 1, (-getPreferredHeight() >> 1),
						Constant.IMG_STAR_G2.getWidth(), Constant.IMG_STAR_G2.getHeight(), 0, canvas, pnt);

				GraphicsUtil.drawScaledBitmap(Constant.IMG_STAR_3.getImage(), (getPreferredWidth() >> 1) + (getSingleStarWidth() >> 1),
						((getPreferredHeight() - Constant.IMG_STAR_G2.getHeight()) >> 1), Constant.IMG_STAR_G3.getWidth(), Constant.IMG_STAR_G3.getHeight(), 0, canvas, pnt);

			}
		}

	}

	public int getSingleStarWidth() {
		return Constant.IMG_STAR_2.getWidth();
	}

}
