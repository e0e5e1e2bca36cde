/*
 * Draws a tappable game button and runs its action one frame after it is released. The constructor
 * picks the button's size from the background bitmap for its type. A release only sets
 * isPointerPress. The next paint draws the button enlarged, runs the type's action through
 * OnPointerPressed, and clears the flag, so the action waits until the control is painted again.
 * The actions are: Home and CLOSE request an ad and go back, Sound and Music toggle and save the
 * SoundManager flags, and Resume and Quit change the canvas game state.
 */
package com.garlevel.honeybunny;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.controls.CustomControl;

public class IconButtonCustomControl extends CustomControl {


	private int[] textRect = new int[4];
	/**
	 * Type codes passed to the constructor. paintButtonType and OnPointerPressed only have cases
	 * for Home, CLOSE, Sound, Music, Resume and Quit, so any other code draws nothing and does
	 * nothing when tapped.
	 */
	public final static int Setting = 0;
	public final static int Back = 1;
	public final static int Next = 2;
	public final static int Home = 3;
	public final static int Decoration = 4;
	public final static int Acievemnt = 5;
	public final static int PlayWithEnenrgy = 6;
	public final static int UpgradeMenuReceipe = 7;
	public final static int UpgradeMenuDecoration = 8;
	public final static int CLOSE = 9;
	public final static int WatchVideo = 10;
	public final static int FacebookShare = 11;
	public final static int XpContinue = 12;
	public final static int ToDoList = 13;	
	public final static int PerfectionClaim = 14;
	public final static int Simulate = 15;
	public final static int Sound = 16;
	public final static int Music = 17;
	public final static int Pause = 18;
	public final static int Resume = 19;
	public final static int Quit = 20;
	public final static int Language = 21;
	public final static int Download = 22;
	public final static int Avatar = 23;
	public final static int Message = 24;
	public final static int Exit = 25;
	public final static int MoreGames = 26;
	public final static int GooglePlus = 27;
	public final static int SaleButton = 28;
	public final static int PrivacyPolicy = 29;
	
	/**
	 * Stays -1 until the constructor stores the type. Both switch statements dispatch on it.
	 */
	int buttonType = -1;
	/**
	 * Set by callpointerRealease and consumed by the next paint, which runs the action once and
	 * then resets it.
	 */
	boolean isPointerPress = false;

	int width = 0;
	int height  = 0;
	
	private boolean isSaleButton = false;

	public IconButtonCustomControl(int buttontype) {
		buttonType = buttontype;
		// The icon background size is the default. Resume and Quit use the wider text button
		// background, and CLOSE uses its own bitmap's size. These sizes are reported as the
		// preferred size and also set the scale pivot and text centre.
		width = Constant.ICON_ORANGE_BUTTON_BG.getWidth();
		height = Constant.ICON_ORANGE_BUTTON_BG.getHeight();
		switch (buttontype) {
		
		case Resume:
		case Quit:
			width = Constant.ORANGE_BUTTON_BG.getWidth();
			height = Constant.ORANGE_BUTTON_BG.getHeight();
			break;
	
			
		case Home:
			width = Constant.ICON_ORANGE_BUTTON_BG.getWidth();
			height = Constant.ICON_ORANGE_BUTTON_BG.getHeight();
			break;
		case CLOSE:
			width = Constant.ICON_BUTTON_CLOSE.getWidth();
			height = Constant.ICON_BUTTON_CLOSE.getHeight();
			break;
	}
	}

	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerDragged(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
		// Only records the release. The action itself runs from paint.
		isPointerPress = true;
		switch (buttonType) {

		
		case Resume:
			
		case Quit:
			break;
		
		}
	}

	@Override
	public int getPreferredWidth() {
		return width;
	}

	@Override
	public int getPreferredHeight() {

		return height;
	}

	@Override
	public void paint(Canvas g, Paint paint) {

		if (isPointerPress) {
			g.save();
			
			// Scales by 1.1 about the button's centre. For a 100x60 button the pivot is (50,30),
			// so the button grows evenly on all sides. PlayWithEnenrgy and Setting are drawn
			// unscaled.
			if(buttonType != IconButtonCustomControl.PlayWithEnenrgy && buttonType != IconButtonCustomControl.Setting){
				g.scale(1.1f, 1.1f, width >> 1, height >> 1);
			}
			
			paintButtonType(g, buttonType, 0, 0, paint);

			// The action runs inside the save/restore pair, before the flag is cleared. A release
			// therefore triggers the action only on the first paint that follows it.
			OnPointerPressed();


			g.restore();
			isPointerPress = false;
		} else {
			paintButtonType(g, buttonType, 0, 0, paint);
		}

	}

	private void OnPointerPressed() {

		switch (buttonType) {
	
		case Home:
			System.out.println("ON Backpressed............");
			HoneyBunnyMidlet.apponAds.loadAd(1);
			HoneyBunnyCanvas.waitForAds(1000);
			HoneyBunnyCanvas.getInstance().OnBackPressed();
			break;
		case CLOSE:
			// No ad is requested in game states 9, 6, 4 and 23. Back navigation happens in every
			// state.
			if (HoneyBunnyCanvas.getInstance().getGameState() != 9
					&& HoneyBunnyCanvas.getInstance().getGameState() != 6
					&& HoneyBunnyCanvas.getInstance().getGameState() != 4
					&& HoneyBunnyCanvas.getInstance().getGameState() != 23) {
				System.out.println("ON Backpressed Closed ............");
				HoneyBunnyMidlet.apponAds.loadAd(1);
				HoneyBunnyCanvas.waitForAds(1000);
			}
			HoneyBunnyCanvas.getInstance().OnBackPressed();
			break;

		case Sound:
			// Flips the sound flag and saves it. The icon drawn in paintButtonType follows the
			// flag on the next paint.
			if (SoundManager.getInstance().isSoundOff) {
				SoundManager.getInstance().isSoundOff = false;

			} else {
				SoundManager.getInstance().isSoundOff = true;

			}
			SoundManager.getInstance().saveSoundRMS();

			break;
		case Music:
			// When turning music on in state 9 or higher, looped sound 2 is started unless it is
			// already playing. Below state 9, sound 1 is looped. States 17 and 18 leave playback
			// unchanged in both directions, but the flag is still flipped and saved.
			if (SoundManager.getInstance().isMusicOff) {
				SoundManager.getInstance().isMusicOff = false;

				if (HoneyBunnyCanvas.getInstance().getGameState() >= 9) {
					if (HoneyBunnyCanvas.getInstance().getGameState() == 17
							|| HoneyBunnyCanvas.getInstance().getGameState() == 18) {

					} else {
						if (!SoundManager.getInstance().isPlaying(2)) {
							SoundManager.getInstance().playSound(2, true);
						}
					}
				} else {
					SoundManager.getInstance().playSound(1, true);
				}
			} else {
				SoundManager.getInstance().isMusicOff = true;
				if (HoneyBunnyCanvas.getInstance().getGameState() >= 9) {
					if (HoneyBunnyCanvas.getInstance().getGameState() == 17
							|| HoneyBunnyCanvas.getInstance().getGameState() == 18) {

					} else {
						SoundManager.getInstance().stopSound(2);
					}
				} else {
					SoundManager.getInstance().stopSound(1);
				}
			}
			SoundManager.getInstance().saveMusicRMS();
			break;
		// Sets state 10, makes sure looped sound 2 is running, and hides interactive help if it is
		// showing.
		case Resume:
			SoundManager.getInstance().playSound(3);
			HoneyBunnyCanvas.getInstance().setGameState(10);

			if (!SoundManager.getInstance().isPlaying(2)) {
				SoundManager.getInstance().playSound(2, true);
			}
			if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible()){
				HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.stopVisible();
			}
			break;
		case Quit:
			SoundManager.getInstance().playSound(3);
			HoneyBunnyCanvas.getInstance().setGameState(19);
			break;

		}

	}

	/**
	 * Draws at (XPos, YPos), which paint always passes as (0,0). Resume and Quit draw their label
	 * in colour 9, centred on width/2 and height/2, with anchor 272.
	 */
	private void paintButtonType(Canvas g, int buttonType, int XPos, int YPos, Paint paint) {

		switch (buttonType) {
		
		case Home:

			GraphicsUtil.drawBitmap(g, Constant.ICON_ORANGE_BUTTON_BG.getImage(), XPos, YPos, 0, paint);
			GraphicsUtil.drawBitmap(g, Constant.ICON_HOME.getImage(), XPos, YPos, 0, paint);
			break;
		case CLOSE:
			GraphicsUtil.drawBitmap(g, Constant.ICON_BUTTON_CLOSE.getImage(), XPos, YPos, 0, paint);
			break;

		case Sound:
			GraphicsUtil.drawBitmap(g, Constant.ICON_ORANGE_BUTTON_BG.getImage(), XPos, YPos, 0, paint);
			if (SoundManager.getInstance().isSoundOff) {
				GraphicsUtil.drawBitmap(g, Constant.ICON_BUTTON_SOUND_OFF.getImage(), XPos, YPos, 0, paint);
			} else {
				GraphicsUtil.drawBitmap(g, Constant.ICON_BUTTON_SOUND_ON.getImage(), XPos, YPos, 0, paint);
			}
			break;
		case Music:
			GraphicsUtil.drawBitmap(g, Constant.ICON_ORANGE_BUTTON_BG.getImage(), XPos, YPos, 0, paint);
			if (SoundManager.getInstance().isMusicOff) {
				GraphicsUtil.drawBitmap(g, Constant.ICON_BUTTON_MUSIC_OFF.getImage(), XPos, YPos, 0, paint);
			} else {
				GraphicsUtil.drawBitmap(g, Constant.ICON_BUTTON_MUSIC_ON.getImage(), XPos, YPos, 0, paint);
			}
			break;
		case Resume:
			GraphicsUtil.drawBitmap(g, Constant.ORANGE_BUTTON_BG.getImage(), XPos, YPos, 0, paint);
			Constant.GFONT.setColor(9);
			Constant.GFONT.drawString(g, StringConstant.RESUME, XPos + (width >> 1), YPos + (height >> 1),
					272, paint);
			break;
		case Quit:
			GraphicsUtil.drawBitmap(g, Constant.ORANGE_BUTTON_BG.getImage(), XPos, YPos, 0, paint);
			Constant.GFONT.setColor(9);
			
				// The Quit button shows the HOME string as its label.
				Constant.GFONT.drawString(g, StringConstant.HOME, XPos + (width >> 1), YPos + (height >> 1),
					272, paint);
			
			break;
	 
		}

	}

	@Override
	public void setGrayScale(boolean isGrayScale) {
	}

	@Override
	public int getClassCode() {
		return 0;
	}

}
