/*
 * A full-screen loading canvas that paints a LoadingEffect bar near the bottom of the screen with
 * a text line above it, and advances the bar from HoneyBunnyCanvas.loadCount in update. The static
 * reset chooses which background the engine uses next: outside level mode it cycles through three
 * indices, and in level mode it derives the index from the current level; it then rebuilds both
 * background parts. The input callbacks are empty, so the screen does not react to touches or
 * keys.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Util;

public class LoadingScreen extends CustomCanvas {

	private LoadingEffect loadingEffect = null;
	/**
	 * Bar height in pixels, passed to LoadingEffect.init.
	 */
	public static int barheight = 13;
	public static String loadingStrips;
	/**
	 * Percentage of the screen height kept between the bar and the bottom edge; see downPadding.
	 */
	public static final int DOWN_PERSET = 15;
public static void reset() {
        
        // Outside level mode, BACKGROUND_COUNT counts 0, 1, 2, and each time it is already 2 it
        // resets while BACKGROUND_INDEX advances modulo 3, so each index serves three resets: from
        // index 0 and count 0, three calls give count 1, then count 2, then index 1 with count 0.
        if(!HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().isInLevelMode()){
        	System.out.println("Background ------------------- ");
        	System.out.println("Background Reset.............."+ Constant.BACKGROUND_INDEX+" - "+Constant.BACKGROUND_COUNT);
        	 if(Constant.BACKGROUND_COUNT >=2){
                 Constant.BACKGROUND_COUNT = 0;
                 Constant.BACKGROUND_INDEX++;
                 if(Constant.BACKGROUND_INDEX >=3){
                     Constant.BACKGROUND_INDEX = 0;
                 }
        	 }
             else{
                 Constant.BACKGROUND_COUNT++;
             }
 
 			System.out.println("Background INDEX: " + Constant.BACKGROUND_INDEX);
        	// The chosen index is copied to bgUsedCounter before both parts are built from it.
        	HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter=Constant.BACKGROUND_INDEX;
			System.out.println("Background USED INDEX: " + HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter);
        	HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background
    		.setBgParts1(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter));

        	HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background
    		.setBgParts0(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter));
    	
        } else {
            // Levels 0 to 4 use background 0, levels 5 to 9 use 1, and levels 10 to 14 use 2.
            if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel() < 15) {
                if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel() < 5) {
                    
                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background.setBgParts1(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
                            .createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter = 0));
                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background.setBgParts0(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
                            .createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter));
                } else {
                    if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel() < 10) {
                        HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background.setBgParts1(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
                                .createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter = 1));
                        HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background.setBgParts0(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
                                .createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter));

                    } else {
                        if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel() < 15) {
                            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background.setBgParts1(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
                                    .createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter = 2));
                            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background.setBgParts0(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
                                    .createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter));
                        }
                    }
                }
            } else {
                // From level 15 on, the index cycles with the level; for example, level 17 gives
                // 17 % 3 = 2.
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter = HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator()
                        .getCurrentLevel() % 3;
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background
                        .setBgParts0(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter));
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.background
                        .setBgParts1(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.createBgPart(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.bgUsedCounter));
            }
        }
	}

	public LoadingScreen() {
		super(null, null);
		loadingEffect = new LoadingEffect();
		// downPadding is already set here because field initializers run after super returns and
		// before the rest of the constructor; with HEIGHT 800 it is 120, so the bar spans y 680 to
		// 693.
		loadingEffect.init(0, Constant.WIDTH, barheight, Constant.HEIGHT-downPadding);
	}
	
	
	
	
	/**
	 * 15 percent of the screen height with integer truncation; for example, 854 gives 128.
	 */
	int downPadding=(Constant.HEIGHT*DOWN_PERSET)/100;

	@Override
	protected void pointerPressed(int x, int y, int pointerid) {
		
	}

	@Override
	protected void pointerReleased(int x, int y, int pointer) {
		
	}

	@Override
	protected void keyPressed(int keyCode, int type) {
		
	}

	public void pointerDragged(int x, int y, int pointer) {
		
	}

	@Override
	protected void paint(Canvas g , Paint p) {
		// In game state 2 the screen is not cleared first, so what was painted before shows around
		// the bar.
		if(HoneyBunnyCanvas.getInstance().getGameState() != 2){
			p.setColor(0xff000000);	
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH,Constant.HEIGHT,g,p);
		}
		Constant.GFONT_SOFTKEY.setColor(0x00);		
		loadingEffect.paint(g,p);
		
		// In level mode, outside game state 19, the text adds the level word and getCurrentLevel()
		// + 1, so level 4 is shown as 5; the text sits two scaled units from the left edge and two
		// above the top of the bar.
		if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().isInLevelMode() &&   HoneyBunnyCanvas.getInstance().getGameState() != 19){			
			Constant.GFONT_SOFTKEY.drawString(g, loadingStrips + " "+Constant.getGameText(GameTextIds.TEXT_ID_LEVEL) +" "+
			(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().getCurrentLevel()+1)+" ...",
			Util.getScaleValue(2, Constant.xScale), (Constant.HEIGHT-downPadding) - Util.getScaleValue(2, Constant.yScale), 9,p);
		} else {	
			Constant.GFONT_SOFTKEY.drawString(g, loadingStrips + "...",
					Util.getScaleValue(2, Constant.xScale), (Constant.HEIGHT-downPadding) - Util.getScaleValue(2, Constant.yScale), 9,p);
		}		
	}

	public void update() {
		// LOADING_UNIT_BAR_WIDTH is a third of the screen width, set by LoadingEffect.init, so
		// with a width of 480, loadCount values 0, 1 and 2 reveal 160, 320 and 480 of the bar.
		int cnt = (HoneyBunnyCanvas.getInstance().loadCount + 1) * Constant.LOADING_UNIT_BAR_WIDTH;
		
		loadingEffect.update(cnt);
		
	}
}
