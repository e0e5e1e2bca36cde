/*
 * Shows a "save me" overlay after a run ends: a countdown bar shrinks on every paint and the
 * player can watch a rewarded video to continue, tap "no thanks", or let the time run out. load
 * builds the container from a menu layout file and attaches an event manager whose release
 * handlers only set flags (isVideoClick, isNoThanks, backPionterPressed). paintItem, which each
 * SaveMeCustomControl calls while painting, acts on those flags, so a tap takes effect on that
 * control's next paint. The fields clipW and the three colour flags carry the countdown from frame
 * to frame, and resetSaveMe returns them to the full, green state.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.ads.RewardedVideoAd;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.honeybunny.StringConstant;
import com.garlevel.honeybunny.Tint;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.player.GallaryScreen;
import com.garlevel.server.ServerConstant;
import com.garlevel.util.GameActivity;

public class SaveMe {
	/**
	 * Built eagerly; the constructor is private, so getInstance is the only way to reach it.
	 */
	private static final SaveMe ourInstance = new SaveMe();
	private ScrollableContainer newContainer;
	/**
	 * Set true when the back control (id 23) is released.
	 */
	private boolean backPionterPressed = false;
	/**
	 * Current width in pixels of both countdown fills; it starts at the screen width and shrinks
	 * by a scaled 8 units each time control 7 paints.
	 */
	int clipW = Constant.SCREEN_WIDTH;
	/**
	 * Becomes true once the bar enters the yellow band; it both draws the no-thanks text and lets
	 * a tap on that text count.
	 */
	boolean isShowNoThanks = false;
	/**
	 * Only one of the three colour flags is meant to be true at a time; they pick the bar colour
	 * as clipW falls below 60% and then 25% of the control width.
	 */
	boolean isGreenRect = false;
	boolean isYellowRect = false;
	boolean isRedRect = false;
	/**
	 * Static, so other classes can read or clear it; while it is true only the dim tint is painted
	 * and the controls are hidden.
	 */
	public static boolean isRevive = false;
	/**
	 * To return instance for this class.
	 * 
	 */
	public static SaveMe getInstance() {
		return ourInstance;
	}

	private SaveMe() {
	}

	public void update() {

	}

	/**
	 * For painting
	 * 
	 * @param canvas
	 *            Device canvas.
	 * @param paint
	 *            Paint used for drawing.
	 */
	public void paint(Canvas canvas, Paint paint) {
		// Nothing is drawn before load or after unload, because the container is null then.
		if (newContainer != null) {
			
			// Dims whatever was painted underneath before the overlay controls are drawn.
			Tint.getInstance().paintAplha(canvas, 0x96, paint);
			if(!isRevive){
				newContainer.paintUI(canvas, paint);
			}
		}
	}

	/**
	 * For handling of pointer press event.
	 * 
	 * @param xPoint
	 *            Pointer x position
	 * @param yPoint
	 *            Pointer y position
	 */
	public void pointerPressed(int xPoint, int yPoint) {
		// The pointer methods only forward to the container and do nothing while it is null.
		if (newContainer != null) {
			newContainer.pointerPressed(xPoint, yPoint);
		}
	}

	/**
	 * For handling of pointer drag event.
	 * 
	 * @param xPoint
	 *            Pointer x position
	 * @param yPoint
	 *            Pointer y position
	 */
	public void pointerDragged(int xPoint, int yPoint) {
		if (newContainer != null) {
			newContainer.pointerDragged(xPoint, yPoint);
		}
	}

	/**
	 * For handling of pointer release event.
	 * 
	 * @param xPoint
	 *            Pointer x position
	 * @param yPoint
	 *            Pointer y position
	 */
	public void pointerReleased(int xPoint, int yPoint) {
		if (newContainer != null) {
			newContainer.pointerReleased(xPoint, yPoint);
		}
	}
	/**
	 * load resources.
	 */
	public void load() {
		try {
			// Registers the game font at slot 0 before the layout is read; the resource manager is
			// cleared again once loading finishes.
			ResourceManager.getInstance().setFontResource(0,
					Constant.GFONT);
			// The layout was authored for 1280x800 and is scaled to the actual screen size.
			newContainer = Util.loadContainer(GTantra.getFileByteData(
					"/save_me" + ".menuex", HoneyBunnyMidlet.getInstance()),
					1280, 800, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
			Util.reallignContainer(newContainer);
			// The handlers only record what was tapped; the actual work happens in paintItem.
			newContainer.setEventManager(new EventManager() {
				
				@Override
				public void event(Event event) {
					// 4: control released
					if (event.getEventId() == 4) {
						int id = event.getSource().getId();
						switch (id) {
						case 2: // video ad button
							SoundManager.getInstance().playSound(3);
							// Consumed and cleared by paintItem case 2 on its next paint.
							isVideoClick =  true;
							System.out.println("FFFFFFFFFFFFFFFFFFFF ");
							break;
						case 4: // no thanks
							SoundManager.getInstance().stopSound();
							SoundManager.getInstance().playSound(3);
							// Acted on only while the no-thanks text is showing, that is after the
							// bar has passed the yellow threshold; a tap before that is not kept.
							isNoThanks = isShowNoThanks;
							System.out.println("WWWWWWWWWWWWWWWWWWWWW ");
							break;
							case 23: { // back
							SoundManager.getInstance().playSound(
									3);
							backPionterPressed = true;
						}
							break;

						default:
							break;
						}
					
					}
				}
			});
			Util.reallignContainer(newContainer);
			ResourceManager.getInstance().clear();


		} catch (Exception e) {
			// If loading throws, the error is printed and swallowed, and newContainer keeps the
			// value it had before.
			e.printStackTrace();
		}
	}

	/**
	 * Unload other resources here
	 */
	public void unload() {
		// With the container dropped, paint and all pointer methods turn into no-ops.
		newContainer = null;
	}

	/**
	 * To return the container instance
	 * 
	 * @return ScrollableContainer object
	 */
	public ScrollableContainer getContainer() {
		return newContainer;
	}

	/**
	 * isVideoClick and isNoThanks are set by the event handler and cleared by paintItem once it
	 * has acted on them.
	 */
	boolean isVideoClick;
	boolean isNoThanks = false;
	boolean loadChef = false;
	/**
	 * The control passes 0,0 as its origin, so all coordinates here are local to that control; id
	 * selects what is drawn.
	 */
	public void paintItem(Canvas canvas, int id, int index, int insetsRect_X, int insetsRect_Y,
						  int insetsRect_WIDTH, int insetsRect_HEIGHT, Paint paint) {
		switch (id) {

		case 3:{ // header
			Constant.GFONT.setColor(67);
			int txt_w = Constant.GFONT.getStringWidth(StringConstant.SAVE_ME);
			 // The text is centred in both directions and nudged down by one scaled unit.
			 Constant.GFONT.drawString(canvas, StringConstant.SAVE_ME, insetsRect_X + ((insetsRect_WIDTH - txt_w) >>1), insetsRect_Y + Util.getScaleValue(1 , Constant.yScale) +  ((insetsRect_HEIGHT - Constant.GFONT.getStringHeight(StringConstant.SAVE_ME))>>1) , 0, paint);
		}
			break;
			case 4:{ // no thanks
			
				if(isShowNoThanks){
				  Constant.GFONT.setColor(0);	
				  int txt_w = Constant.GFONT.getStringWidth(StringConstant.NO_THANKES);
				  Constant.GFONT.drawString(canvas, StringConstant.NO_THANKES, insetsRect_X + ((insetsRect_WIDTH - txt_w) >>1) , ((insetsRect_HEIGHT - Constant.GFONT.getStringHeight(StringConstant.NO_THANKES))>>1) + insetsRect_Y - Util.getScaleValue(1 , Constant.yScale) , 0, paint);
				  // Before the scene changes, the countdown state is reset so the next showing
				  // starts full and green. In quick play an ad is loaded only when the distance
				  // exceeds 100; otherwise the level number is recorded, the star leaderboard is
				  // updated, an ad is loaded and waited for 1000 ms, and the loss is logged.
				  if(isNoThanks){
					  isNoThanks = false;
					  clipW = Constant.SCREEN_WIDTH;
					  isGreenRect = true;
					  isYellowRect = false;
					  isRedRect = false;
					  isShowNoThanks = false;
					  if(Constant.QuickPlayMode){
						  if(HoneyBunnyEngine.distance > 100){
							  AppOnAdActivity.apponAds.loadAd(1);
							  HoneyBunnyCanvas.waitForAds(1000);
						  }
						  HoneyBunnyCanvas.getInstance().setGameState(14);
					  }else{
						  ServerConstant.CURRNET_LEVEL_NUMBER = 	HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel();
						  HoneyBunnyCanvas.getInstance().updateStarPerLevelLB(true);
						  System.out.println("CURRNET MEDAL 11: "+GallaryScreen.CURRENT_MEDAL);
						  AppOnAdActivity.apponAds.loadAd(1);
							HoneyBunnyCanvas.waitForAds(1000);
							Analytics.Challenge_Lose(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel());
						  HoneyBunnyCanvas.getInstance().setGameState(15);
					  }
				  }
				}
			}
				
			break;
				
		case 2:{ // video ad button

			// The click is consumed once. If a rewarded ad is ready, isRevive hides the controls
			// and GameActivity becomes the ad listener; otherwise the please-wait flag is raised.
			if(isVideoClick){
				isVideoClick = false;
				if(Util.isInRect(((insetsRect_WIDTH - Constant.GREEN_BUTTON_BG.getWidth())>>1), (insetsRect_HEIGHT -  Constant.GREEN_BUTTON_BG.getHeight())>>1, Constant.GREEN_BUTTON_BG.getWidth(), Constant.GREEN_BUTTON_BG.getHeight(), insetsRect_X, insetsRect_Y)){
					System.out.println(" @@@@@@@@@@@@@@@@@@@@@@@@@@ ");
				 }
				if(RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()){
					isRevive = true;
					RewardedVideoAd.getInstance().setListener(GameActivity.getInstance());
					RewardedVideoAd.getInstance().showRewardedAd();
				 }else{
					  HoneyBunnyCanvas.isShowPleaseWait = true;
				  }
			}

		}
			break;
			case 6:{ // background strip
				
				// The fills start at -10 and are 10 wider than the control so that they overrun
				// its edges; a 2-unit line marks the top and a strip the bottom edge.
				paint.setColor(-16777216);
				GraphicsUtil.fillRect(0, 0, insetsRect_WIDTH+10, insetsRect_HEIGHT, canvas, paint);
				paint.setColor(-15245912);
				GraphicsUtil.fillRect(-10, 0, insetsRect_WIDTH +10,  Util.getScaleValue(2 , Constant.yScale), canvas, paint);
				
				paint.setColor(-15245912);
				GraphicsUtil.fillRect(-10, insetsRect_HEIGHT -  Util.getScaleValue(2 , Constant.yScale), insetsRect_WIDTH+10,  Util.getScaleValue(4, Constant.yScale), canvas, paint);
			}
			
			break;
		case 7:{ // countdown bars and continue button
			// The countdown moves by a fixed amount per paint, so its speed follows the frame
			// rate. With a screen width of 1280 and a scale of 1, clipW is 480 after 100 paints.
			clipW = clipW - Util.getScaleValue(8, Constant.xScale);
			paint.setColor(-15245912);
			GraphicsUtil.fillRect(0, (0), insetsRect_WIDTH + Util.getScaleValue(20, Constant.xScale) ,insetsRect_HEIGHT , canvas, paint);
			paint.setColor(-14197059);
			GraphicsUtil.drawRect(0, 0, insetsRect_WIDTH,  Util.getScaleValue(20, Constant.yScale), canvas, paint);
			// Each bar is filled across its full width but clipped to clipW, so only the remaining
			// time shows; save and restore keep the clip from affecting later drawing.
			canvas.save();
			canvas.clipRect(0,0,clipW,  Util.getScaleValue(20, Constant.yScale));
			if(isGreenRect){
				paint.setColor(-11878086);
			}else if(isYellowRect){
				paint.setColor(-15616);
			}else{
				paint.setColor(-3735495);
			}
			GraphicsUtil.fillRect(0, (0), insetsRect_WIDTH ,Util.getScaleValue(20, Constant.yScale), canvas, paint);
			canvas.restore();
			
			paint.setColor(-14197059);
			GraphicsUtil.drawRect(0, insetsRect_HEIGHT -  Util.getScaleValue(20, Constant.yScale), insetsRect_WIDTH,  Util.getScaleValue(20, Constant.yScale), canvas, paint);
			canvas.save();
			canvas.clipRect(0, insetsRect_HEIGHT -  Util.getScaleValue(20, Constant.yScale), clipW,insetsRect_HEIGHT -  Util.getScaleValue(20, Constant.yScale) +  Util.getScaleValue(20, Constant.yScale));
			if(isGreenRect){
				paint.setColor(-11878086);
			}else if(isYellowRect){
				paint.setColor(-15616);
			}else{
				paint.setColor(-3735495);
			}
			GraphicsUtil.fillRect(0, insetsRect_HEIGHT -  Util.getScaleValue(20, Constant.yScale), insetsRect_WIDTH ,Util.getScaleValue(20, Constant.yScale), canvas, paint);
			canvas.restore();
			GraphicsUtil.drawBitmap(canvas, Constant.GREEN_BUTTON_BG.getImage(), (insetsRect_WIDTH - Constant.GREEN_BUTTON_BG.getWidth())>>1,
					(insetsRect_HEIGHT - Constant.GREEN_BUTTON_BG.getHeight())>>1, 0, paint);
			int video_h = ((Constant.ICON_VIDEO_ADS.getHeight()* 70)/100);
			GraphicsUtil.drawBitmap(canvas, Constant.ICON_VIDEO_75ADS.getImage(),
					((insetsRect_WIDTH - Constant.GREEN_BUTTON_BG.getWidth())>>1) + Util.getScaleValue(14, Constant.xScale) , (insetsRect_HEIGHT - Constant.ICON_VIDEO_75ADS.getHeight())>>1, 0, paint);
			Constant.GFONT.setColor(9);
			Constant.GFONT.drawString(canvas,StringConstant.CONTINUE,(((insetsRect_WIDTH - Constant.GREEN_BUTTON_BG.getWidth())>>1) + Util.getScaleValue(30, Constant.xScale)) + Constant.ICON_VIDEO_75ADS.getWidth(),(insetsRect_HEIGHT - Constant.GFONT.getStringHeight(StringConstant.CONTINUE))>>1,0,paint);
			
			// With a width of 1280, clipW below 320 turns the bar red, and 321 to 768 turns it
			// yellow. At exactly 320, or above 768, the flags keep their previous values.
			// isShowNoThanks is not cleared on red, so no-thanks stays available.
			if(((insetsRect_WIDTH*25)/100) >  clipW){
				isRedRect = true;
				isYellowRect = false;
				isGreenRect = false;
			}else if(((insetsRect_WIDTH*60)/100) >=  clipW &&((insetsRect_WIDTH*25)/100) < clipW ){
				isShowNoThanks = true;
				isYellowRect = true;
				isGreenRect = false;
				isRedRect = false;
			}
			// Once clipW reaches 6 or less, the run ends along the same path as no-thanks, but
			// with shorter ad waits (500 or 700 ms) and without resetting the countdown state
			// here.
			if(clipW <= 6){
				  if(Constant.QuickPlayMode){
					  if(HoneyBunnyEngine.distance > 100){
						  AppOnAdActivity.apponAds.loadAd(1);
						  HoneyBunnyCanvas.waitForAds(500);
					  }
					  HoneyBunnyCanvas.getInstance().setGameState(14);
				  }else{
					  ServerConstant.CURRNET_LEVEL_NUMBER = 	HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel();
					  HoneyBunnyCanvas.getInstance().updateStarPerLevelLB(true);
					  System.out.println("CURRNET MEDAL 22: "+GallaryScreen.CURRENT_MEDAL);
					  AppOnAdActivity.apponAds.loadAd(1);
						HoneyBunnyCanvas.waitForAds(700);
						Analytics.Challenge_Lose(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel());
					  HoneyBunnyCanvas.getInstance().setGameState(15);
				  }
			  }
			
		}
			break;

		}
	}
	/**
	 * Clears only loadChef; the countdown state is reset by resetSaveMe.
	 */
	public void reset(){
		
		loadChef = false;
	}
	/**
	 * Ends the run like the timeout path, except that quick play moves to state 14 without loading
	 * an ad.
	 */
	public void OnBackpressed(){
		
		if(Constant.QuickPlayMode){
			  HoneyBunnyCanvas.getInstance().setGameState(14);
		  }else{
			  ServerConstant.CURRNET_LEVEL_NUMBER = 	HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel();
			  HoneyBunnyCanvas.getInstance().updateStarPerLevelLB(true);
			  System.out.println("CURRNET MEDAL 33: "+GallaryScreen.CURRENT_MEDAL);
			  AppOnAdActivity.apponAds.loadAd(1);
				HoneyBunnyCanvas.waitForAds(700);
				Analytics.Challenge_Lose(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel());
			  HoneyBunnyCanvas.getInstance().setGameState(15);
		  }
	}

	/**
	 * Restores a full, green countdown and clears every pending flag, including the static
	 * isRevive, so the controls are painted again.
	 */
	public void resetSaveMe() {
		isNoThanks = false;
		clipW = Constant.SCREEN_WIDTH;
		isShowNoThanks = false;
		isGreenRect = true;
		isYellowRect = false;
		isRedRect = false;
		isRevive = false;
	}
}
