/*
 * A base class for screens that owns the two soft keys, left and right. paintUi draws the
 * subclass's content and then draws the soft keys on top. callKeyPress and callPointerPressed
 * check each input against the soft keys first. A soft-key hit goes to the listener as 0 for left
 * or 1 for right. Any other input reaches the abstract keyPressed or pointerPressed. Drawing and
 * hit testing both read the same visibility flags, soft-key objects and font.
 */
package com.garlevel.helper;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.adaptor.CustomEventListener;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

public abstract class CustomCanvas {

	/**
	 * A hidden key is neither drawn nor hit by pointer presses. callKeyPress does not check these
	 * flags.
	 */
	protected boolean					visible_lsk	= true;
	protected boolean					visible_rsk	= true;
	protected CustomEventListener		listener;
	/**
	 * Only ImageLoadInfo and String values are drawn or hit-tested. Pointer presses on a key of
	 * any other type fall through to pointerPressed.
	 */
	protected Object					lskObj;
	protected Object					rskObj;
	private GFont						gfont;

	public CustomCanvas(Object lskObj, Object rskObj) {
		this.lskObj = lskObj;
		this.rskObj = rskObj;
		// Soft-key labels use this default font until setGfont replaces it.
		this.gfont = Constant.GFONT_SOFTKEY;
	}

	public void setGfont(GFont gfont) {
		this.gfont = gfont;
	}

	/**
	 * The soft keys are painted after the screen content so that they stay on top of it.
	 */
	public final void paintUi(Canvas g,Paint paint) {
		paint(g,paint);
		paintSoftKey(g,paint);
	}

	protected abstract void paint(Canvas g,Paint paint);

	protected abstract void keyPressed(int keyCode, int gameAction);

	protected abstract void pointerPressed(int x, int y, int screenId);

	protected abstract void pointerReleased(int x, int y, int screenId);

	/**
	 * The height is one line of the current soft-key font, so it changes after setGfont.
	 */
	public int getSoftKeyHeight() {
		return gfont.getFontHeight();
	}

	public void paintSoftKey(Canvas g,Paint paint) {

		// The paint is set to white and the font colour to 0 before each paint, whatever a
		// subclass left on them.
		paint.setColor(0xFFFFFFFF);
		gfont.setColor(0);

		if (visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				ImageLoadInfo imageNew = ((ImageLoadInfo) (lskObj));
				// The image is lifted two image heights above the bottom edge. For example, with
				// height 20 and HEIGHT 480 it is drawn at y 440.
				GraphicsUtil.drawBitmap(g,Constant.ICON_ORANGE_BUTTON_BG.getImage(), 2, Constant.HEIGHT - (imageNew.getHeight() << 1), 5);
				GraphicsUtil.drawBitmap(g,imageNew.getImage(), 2, Constant.HEIGHT - (imageNew.getHeight() << 1), 5);
			}
			if (lskObj instanceof String) {
				String string = (String) lskObj;
				gfont.drawString(g,string, 2, Constant.HEIGHT - (gfont.getFontHeight() << 1), 5,paint);
			}
		}
		if (visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				ImageLoadInfo imageNew = ((ImageLoadInfo) (rskObj));
				GraphicsUtil.drawBitmap(g,imageNew.getImage(), Constant.WIDTH - imageNew.getWidth() - 2, Constant.HEIGHT - imageNew.getHeight() - 2, 5);
			}
			if (rskObj instanceof String) {
				String string = (String) rskObj;
				gfont.drawString(g,string, Constant.WIDTH - 2, Constant.HEIGHT - (gfont.getFontHeight() << 1), 6, paint);
			}
		}
	}

	/**
	 * Soft keys are matched only while a listener is set, and the right key is tested before the
	 * left. Visibility and key objects are not checked here, so a hidden key's key code still
	 * reaches the listener.
	 */
	public void callKeyPress(int keyCode, int action) {
		if (listener != null) {
			if (Util.isRightSoftkeyPressed(keyCode, action)) {
				listener.listenSoftKeys(1);
				return;
			} else if (Util.isLeftSoftkeyPressed(keyCode, action)) {
				listener.listenSoftKeys(0);
				return;
			}
		}
		keyPressed(keyCode, action);
	}

	/**
	 * A press inside a visible soft key is consumed there while a listener is set, as in
	 * callKeyPress; only other presses reach pointerPressed.
	 */
	public final void callPointerPressed(int x, int y, int screenId) {
		// left softkey
		if (listener != null && visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				ImageLoadInfo imageNew = ((ImageLoadInfo) (lskObj));

				// The touch area is twice the image size, anchored at x 2 and two heights above
				// the bottom. For example, a 30x20 image on a 480-high screen gives a 60x40 area
				// starting at (2, 440).
				if (Util.isInRect(2, Constant.HEIGHT - (imageNew.getHeight() << 1), imageNew.getWidth() << 1, imageNew.getHeight() << 1, x, y)) {
					listener.listenSoftKeys(0);
					return;
				}
			} else if (lskObj instanceof String) {
				String string = (String) lskObj;
				// A text key accepts touches up to four font heights above the bottom, over the
				// width of the label.
				if (Util.isInRect(2, Constant.HEIGHT - (gfont.getFontHeight() << 2), (gfont.getStringWidth(string)), gfont.getFontHeight() << 2, x, y)) {
					listener.listenSoftKeys(0);
					return;
				}
			}
		}

		// right softkey
		if (listener != null && visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				ImageLoadInfo imageNew = ((ImageLoadInfo) (rskObj));
				// The area is one and a half times the image in each direction, flush with the
				// bottom-right corner. For example, a 40x20 image gives a 60x30 area.
				if (Util.isInRect(Constant.WIDTH - (imageNew.getWidth() + (imageNew.getWidth() >> 1)), Constant.HEIGHT - (imageNew.getHeight() + (imageNew.getHeight() >> 1)), imageNew.getWidth() + (imageNew.getWidth() >> 1),
						imageNew.getHeight() + (imageNew.getHeight() >> 1), x, y)) {
					listener.listenSoftKeys(1);
					return;
				}
			} else if (rskObj instanceof String) {
				String string = (String) rskObj;
				if (Util.isInRect(Constant.WIDTH - (gfont.getStringWidth(string) << 1), Constant.HEIGHT - (gfont.getFontHeight() << 1), gfont.getStringWidth(string) << 1, gfont.getFontHeight() << 1, x, y)) {
					listener.listenSoftKeys(1);
					return;
				}
			}
		}

		// This is reached when no listener is set or when no visible soft key was hit.
		pointerPressed(x, y, screenId);
	}

	/**
	 * Passing null turns off soft-key interception, so all keys and touches go to the subclass
	 * handlers.
	 */
	public void setListener(CustomEventListener listener) {
		this.listener = listener;
	}

	public void setVisible_rsk(boolean visible_rsk) {
		this.visible_rsk = visible_rsk;
	}
}
