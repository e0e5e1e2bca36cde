/*
 * Shows a one-time help pop-up for each power type the first time it is reported, and a short
 * animated banner on later reports. provideInformationObjects clears the previous state and then
 * calls isPowerTypeCompleted, which both records the type and picks the mode. The pop-up draws
 * image rows with scrolling text and switches the game to state 21. paint must run once per frame,
 * because it both draws the banner and advances it until it leaves the screen. stopVisible
 * dismisses the pop-up.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.util.GameThread;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ScrollableBox;
import com.garlevel.util.Util;

public class InteractiveHelp {

	private  int yPointBoxStart;
	private int xPointBox;
	private int boxHeight;

	private int xMoving;
	private int animWidth;
	private int animHeight;
	private int waitCounter;

	private GAnim animMoing;

	private ImageLoadInfo[] img;
	private String information[];
	private String title;

	private ScrollableBox scrollableBox[];

	private GFont gFont;
	private static InteractiveHelp interactiveHelp;
	private boolean popUpBoxvisible =false, movingObject=false;
	/**
	 * Power types already seen, filled left to right, with -1 marking a free slot. The constructor
	 * sizes it once and reset never clears it, so a type stays known while this class is loaded.
	 */
	private static int[] powerType;
	private int totalPower;
	// one of CENTRALLY, HORIZONTALLY, VERTICALLY
	private int interactiveHelpType;
	public static final int CENTRALLY = 0;
	public static final int HORIZONTALLY = 1;
	public static final int VERTICALLY = 2;

	int SpeedpowerType = -1;
	int blinkTouchStrCounter;
	int shift = 0;
	boolean isLeft = false;
	boolean isRight = false;
	long timeTake = 0;
	private GFont textFont;

	private InteractiveHelp(GFont gFont,GFont textFont, int totalPower) {
		this.gFont = gFont;
		this.textFont = textFont;
		this.totalPower = totalPower;
		powerType = new int[totalPower];
		for (int i = 0; i < powerType.length; i++) {
			powerType[i] = -1;
		}
	}

	/**
	 * The fonts and totalPower count only on the first call; later calls return the same instance
	 * and ignore them.
	 */
	public static InteractiveHelp getInstance(GFont gFont,GFont textFont, int totalPower) {
		if (interactiveHelp == null) {
			interactiveHelp = new InteractiveHelp(gFont,textFont, totalPower);
		}
		return interactiveHelp;
	}

	public void update() {

	}

	public void provideInformationObjects(ImageLoadInfo[] img, GAnim animMoing, int animHeight, int animWidth, String[] information, String title,
			int speedPowerType, int interactiveHelpType) {
		// Must come before isPowerTypeCompleted, because reset clears popUpBoxvisible and that
		// check is what sets it again.
		reset();
		if (!isPowerTypeCompleted(speedPowerType)) {
			// first time for this power: show the full help pop-up
			SpeedpowerType = speedPowerType;
			HoneyBunnyCanvas.getInstance().setGameState(21);
			this.img = img;
			this.information = information;
			this.title = title;
			scrollableBox = new ScrollableBox[img.length];
			for (int i = 0; i < img.length; i++) {
				// Each row is twice its image's height, so two 40-pixel images give a 160-pixel
				// box.
				boxHeight += img[i].getHeight() << 1;
				try {
					// The text box leaves room for the image plus a quarter of its width: 480 -
					// (64 + 16) = 400. A failing constructor is only logged.
					scrollableBox[i] = new ScrollableBox(information[i], this.textFont, Constant.WIDTH - (img[i].getWidth() + (img[i].getWidth() >> 2)),
							img[i].getHeight() << 1, Constant.IMG_PAUSE.getImage(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Centers the box vertically: HEIGHT 800 and boxHeight 160 give 400 - 80 = 320.
			yPointBoxStart = (Constant.HEIGHT >> 1) - (boxHeight >> 1);
		} else {
			// already explained: only show the moving banner
			timeTake =System.currentTimeMillis();
			movingObject = true;
			this.animMoing = animMoing;
			this.animHeight = animHeight;
			this.animWidth = animWidth;
			this.interactiveHelpType = interactiveHelpType;
			this.title = title;

			if (this.interactiveHelpType == CENTRALLY) {
				// The + binds tighter than >>, so this is half of animHeight * 9/8, plus two
				// soft-key character heights. With animHeight 64 and a 10-pixel character, 72 >> 1
				// = 36, the top sits 56 above the bottom, and the box starts 18 tall.
				// paintCentrally then adds 18 and lifts the box by 9 each frame, which keeps its
				// center fixed, until the height reaches 90.
				yPointBoxStart = Constant.HEIGHT - ((this.animHeight + (this.animHeight >> 3) >> 1) + (Constant.GFONT_SOFTKEY.getCharHeight('A') << 1));
				boxHeight = (this.animHeight + (this.animHeight >> 3)) >> 2;
			} else if (this.interactiveHelpType == HORIZONTALLY) {
				// The box starts just past the right edge at full height and slides left by
				// WIDTH/8 each frame, taking 8 frames on a 480-wide screen.
				xPointBox = Constant.WIDTH;
				yPointBoxStart = Constant.HEIGHT - (this.animHeight + (this.animHeight >> 3) + (Constant.GFONT_SOFTKEY.getCharHeight('A') << 1));
				boxHeight = (this.animHeight + (this.animHeight >> 3));
			} else if (this.interactiveHelpType == VERTICALLY) {
				xPointBox = 0;
				// The box starts empty, two title heights above the bottom, and paintVertically
				// grows it upward.
				yPointBoxStart = Constant.HEIGHT - (textFont.getStringHeight(title) << 1);
				boxHeight = 0;
			}
			xMoving = -(this.animWidth + Util.getScaleValue(4, Constant.xScale));

		}
	}

	public void paint(Canvas canvas, Paint pnt) {
		if (popUpBoxvisible) {
			int deltaPosition = Util.getScaleValue(15, Constant.yScale);
			pnt.setColor(0xaa464646);
			Constant.GFONT.setColor(64);
			GraphicsUtil.fillRect(0,
					yPointBoxStart - Constant.GFONT.getStringHeight(title) - deltaPosition, Constant.WIDTH,
					Constant.GFONT.getStringHeight(title) + deltaPosition, canvas, pnt);
			Constant.GFONT.drawString(canvas, title, (Constant.WIDTH >> 1) - (Constant.GFONT.getStringWidth(title) >> 1), yPointBoxStart - Constant.GFONT.getStringHeight(title) - deltaPosition, 0, pnt);
			pnt.setColor(0xaa000000);
			GraphicsUtil.fillRect( 0, yPointBoxStart, Constant.WIDTH, boxHeight, canvas, pnt);
			pnt.setColor(0xffFF0000);
			canvas.drawLine( 0,yPointBoxStart, Constant.WIDTH,yPointBoxStart+ Util.getScaleValue(4, Constant.yScale), pnt);
			for (int i = 0; i < img.length; i++) {

				pnt.setColor(0xaaf4e92d);
				// Row i starts 2h*i below the box top, inset by h/8 on both axes. Its text box
				// starts at 1.25 times the image width.
				GraphicsUtil.fillRect( img[i].getHeight() >> 3, yPointBoxStart + (img[i].getHeight() << 1) * i
						+ (img[i].getHeight() >> 3), img[i].getWidth(), img[i].getHeight(), canvas, pnt);
				GraphicsUtil.drawBitmap(canvas, img[i].getImage(), img[i].getHeight() >> 3, yPointBoxStart + (img[i].getHeight() << 1) * i
						+ (img[i].getHeight() >> 3), 0);
				scrollableBox[i].paint(canvas,
						img[i].getWidth() + (img[i].getWidth() >> 2),
						yPointBoxStart + (img[i].getHeight() << 1) * i
								+ (img[i].getHeight() >> 3),pnt);
			}
			pnt.setColor(0xaa464646);
			canvas.drawLine( 0,yPointBoxStart + boxHeight, Constant.WIDTH, yPointBoxStart + boxHeight, pnt);

			Constant.GFONT.setColor(8);
			// The counter cycles from 0 to 14, so the prompt shows on 13 frames and hides on 2.
			if (blinkTouchStrCounter % 15 < 13) {
				Constant.GFONT.drawPage(canvas, "Touch to continue", 0, Constant.HEIGHT - (Constant.GFONT.getFontHeight() << 1), Constant.WIDTH,
						(Constant.GFONT.getFontHeight() << 1),20, pnt);
			}
			blinkTouchStrCounter++;
			if (blinkTouchStrCounter >= 15) {
				blinkTouchStrCounter = 0;
			}
		} else if (movingObject) {
			if (interactiveHelpType == CENTRALLY) {
				paintCentrally(canvas, pnt);
			} else if (interactiveHelpType == HORIZONTALLY) {
				paintHorizontally(canvas, pnt);
			} else if (interactiveHelpType == VERTICALLY) {
				paintVertically(canvas, pnt);
			}
			// Only paintMovingImg advances xMoving, so the banner stays until its animation has
			// passed the right edge.
			if (xMoving > Constant.WIDTH) {
				movingObject = false;
				
			}

		}
	}

	private void paintHorizontally(Canvas canvas, Paint pnt) {
		pnt.setColor(0xaa000000);
		GraphicsUtil.fillRect( xPointBox, yPointBoxStart, Constant.WIDTH, boxHeight, canvas, pnt);
		if (xPointBox > 0) {
			xPointBox -= (Constant.WIDTH >> 3);
		} else {
			paintMovingImg(canvas, pnt);
		}
	}

	private void paintVertically(Canvas canvas, Paint pnt) {
		pnt.setColor(0xaa000000);
		GraphicsUtil.fillRect( xPointBox, yPointBoxStart, Constant.WIDTH, boxHeight, canvas, pnt);
		// Each frame the box grows by a quarter of animHeight * 9/8 until its top reaches the
		// level the horizontal banner uses, here measured with textFont's character height.
		if (yPointBoxStart > Constant.HEIGHT - (this.animHeight + (this.animHeight >> 3) + (textFont.getCharHeight('A') << 1))) {
			yPointBoxStart -= (this.animHeight + (this.animHeight >> 3)) >> 2;
			boxHeight += (this.animHeight + (this.animHeight >> 3)) >> 2;
		} else {
			paintMovingImg(canvas, pnt);
		}
	}

	private void paintCentrally(Canvas canvas, Paint pnt) {
		pnt.setColor(0xaa000000);
		GraphicsUtil.fillRect( 0, yPointBoxStart, Constant.WIDTH, boxHeight, canvas, pnt);
		if (boxHeight < this.animHeight
				+ (this.animHeight >> 2)) {
			boxHeight += (this.animHeight + (this.animHeight >> 3)) >> 2;
			yPointBoxStart -= (this.animHeight + (this.animHeight >> 3)) >> 3;

		} else {
			paintMovingImg(canvas, pnt);
		}
	}

	private void paintMovingImg(Canvas canvas, Paint pnt) {

		Constant.GFONT.setColor(0);
		Constant.GFONT.drawString(canvas, title, xMoving + animWidth + Util.getScaleValue(4, Constant.xScale), yPointBoxStart + ((boxHeight >> 1) - (Constant.GFONT.getCharHeight('A') >> 1)), 0, pnt);
		animMoing.render(canvas, xMoving, yPointBoxStart + ((boxHeight >> 1) - (this.animHeight >> 1)), 0, true, pnt);
		if(System.currentTimeMillis() - timeTake >1000){
			// hold the banner once it is on screen, then slide it out
			if (waitCounter > GameThread.FPS || xMoving < 0) {
				xMoving += animWidth;
			} else {
				waitCounter++;
			}
		}	
	}

	public void reset() {
		xMoving = -(Constant.WIDTH >> 4);
		boxHeight = 0;
		yPointBoxStart = 0;
		xPointBox = 0;
		animHeight = 0;
		waitCounter = 0;

		img = null;
		information = null;
		scrollableBox = null;
		title = null;

		movingObject = false;
		popUpBoxvisible = false;
		interactiveHelpType = 0;
	}

	/**
	 * Slots are checked in order. A match returns true. The first free slot is claimed, makes the
	 * pop-up visible and returns false. With slots [5, -1, -1], 5 gives true and 7 fills slot 1.
	 * When every slot is full, unknown types get the banner, and a type of -1 never gets the
	 * pop-up.
	 */
	private boolean isPowerTypeCompleted(int speedPowerType) {

		for (int i = 0; i < powerType.length; i++) {
			if (powerType[i] == speedPowerType) {
				return true;
			} else if (powerType[i] == -1) {
				powerType[i] = speedPowerType;
				popUpBoxvisible = true;
				return false;
			}
		}
		return true;
	}

	public void setImg(ImageLoadInfo[] img) {
		this.img = img;
	}

	public void setInformation(String[] information) {
		this.information = information;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setgFont(GFont gFont) {
		this.gFont = gFont;
	}

	public boolean isVisible() {
		return popUpBoxvisible;
	}

	/**
	 * Does nothing unless the pop-up is shown. If the game is not already in state 10, it also
	 * releases the hero's up key and stops sound 15 before switching to that state.
	 */
	public void stopVisible() {
		if (isVisible()) {
			popUpBoxvisible = false;
			if (HoneyBunnyCanvas.getInstance().getGameState() != 10) {
				HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
				SoundManager.getInstance().stopSound(15);
				HoneyBunnyCanvas.getInstance().setGameState(10);
			}
		}

	}

	public boolean isMovingObject() {
		return movingObject;
	}

	public boolean isPopUpBoxvisible() {
		return popUpBoxvisible;
	}

}
