/*
 * Wraps a GallaryScreen of levels and forwards paint and pointer input to it. It also keeps level
 * progress: the number of unlocked levels, saved as decimal text in the "challange" record, and
 * the best medal per level, saved in GlobalStorage under "LEVEL_MEDELS". loadchallagesScreen
 * restores both after loading the screen, and updateChallange records a finished level. Soft key 0
 * switches to game state 5, and soft key 1 starts the selected level if it is unlocked.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.adaptor.CustomEventListener;
import com.garlevel.player.GallaryScreen;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

public class ChallengesMenu implements CustomEventListener {

    int screen_Id = 0;
    int boxHeight;
    private static final String RMS_CHALLANGE = "challange";

    int total_Screen_Id;
    private String title;

    private GFont gfont = Constant.GFONT_SOFTKEY;
    private static final String RMS_MEDAL_TYPE = "medaltype";
    public GallaryScreen gallaryScreen;

    private int _y;
    public static int MAIN_MENU_START_Y;

    

    public ChallengesMenu(String left, String right, String header) {

        title = header;

        // Each row is 1.5 button heights and the box is 4.5 rows, centred vertically. A 40-high
        // button gives rows of 60 and a box of 270, so on an 800-high screen MAIN_MENU_START_Y =
        // 400 - 135 = 265. The field is static, so each construction overwrites it.
        int commanHeight =  (Constant.ICON_GREEN_BUTTON_BG.getHeight()*150/100);
        boxHeight = commanHeight * 4 + (commanHeight >>1);
        MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (boxHeight >> 1);

        gallaryScreen = new GallaryScreen(GameActivity.getInstance(), Constant.WIDTH, Constant.HEIGHT);
    }
    
    public void reset(){
    	gallaryScreen.reset();
    }
    

    /**
     * medal is a 1-based level number that indexes LEVEL_MEDELS at medal - 1, so it must be at
     * least 1 or the first println throws. Finishing the highest unlocked level unlocks the next
     * one, capped at 120. With 5 unlocked, finishing level 5 saves "6", while finishing level 3
     * leaves the count unchanged.
     */
    public void updateChallange(int medal) {

        System.out.println("GallaryScreen Level: " + medal);
        System.out.println("GallaryScreen MAX_UNLOCAKED_CHALLANGES: " + gallaryScreen.MAX_UNLOCAKED_CHALLANGES);
        System.out.println("GallaryScreen Medal: " + gallaryScreen.LEVEL_MEDELS[medal - 1]);
        System.out.println("GallaryScreen CURRENT_MEDAL: " + gallaryScreen.CURRENT_MEDAL);

        if (medal == gallaryScreen.MAX_UNLOCAKED_CHALLANGES) {

            if (medal != 120)
                gallaryScreen.MAX_UNLOCAKED_CHALLANGES = medal + 1;

            Util.updateRecord(RMS_CHALLANGE, ("" + gallaryScreen.MAX_UNLOCAKED_CHALLANGES).getBytes());

        }

        if (medal <= gallaryScreen.MAX_UNLOCAKED_CHALLANGES) {
            // The stored medal is replaced when CURRENT_MEDAL is equal or higher, and the whole
            // array is then written back.
            if (gallaryScreen.CURRENT_MEDAL >= gallaryScreen.LEVEL_MEDELS[medal - 1]) {
                gallaryScreen.LEVEL_MEDELS[medal - 1] = gallaryScreen.CURRENT_MEDAL;
                GlobalStorage.getInstance().addValue("LEVEL_MEDELS", gallaryScreen.LEVEL_MEDELS);
            }

            // selectedIndex is set to the level number itself, not medal - 1.
            gallaryScreen.selectedIndex = medal;

        }

        System.out.println(" /***************************/  ");
        System.out.println("GallaryScreen Level: " + medal);
        System.out.println("GallaryScreen MAX_UNLOCAKED_CHALLANGES: " + gallaryScreen.MAX_UNLOCAKED_CHALLANGES);
        System.out.println("GallaryScreen Medal: " + gallaryScreen.LEVEL_MEDELS[medal - 1]);
        System.out.println("GallaryScreen CURRENT_MEDAL: " + gallaryScreen.CURRENT_MEDAL);

    }

    public void setGMenufont(GFont font) {
        gfont = font;
    }

    /**
     * A shorter saved array is copied over the front of the current one and the defaults after it
     * are kept, so 100 saved values fill entries 0..99 of 120. An equal or longer saved array
     * replaces the current array outright.
     */
    public void loadMedals() {
        int[] savedMedals;
        if (GlobalStorage.getInstance().getValue("LEVEL_MEDELS") != null) {
            savedMedals = (int[]) GlobalStorage.getInstance().getValue("LEVEL_MEDELS");

            if (gallaryScreen.LEVEL_MEDELS.length > savedMedals.length) {
                for (int i = 0; i < savedMedals.length; i++) {
                    gallaryScreen.LEVEL_MEDELS[i] = savedMedals[i];
                }
            } else {
                gallaryScreen.LEVEL_MEDELS = (int[]) GlobalStorage.getInstance().getValue("LEVEL_MEDELS");
            }

        }

    }

    public void loadchallagesScreen() {

        gallaryScreen.load();
        loadMedals();
        byte[] data = Util.getRmsData(RMS_CHALLANGE);
        if (data != null) {
            // Integer.parseInt throws NumberFormatException if the record holds non-numeric text,
            // and nothing here catches it.
            gallaryScreen.MAX_UNLOCAKED_CHALLANGES = Integer.parseInt(new String(data));
        }
        System.out.println("GallaryScreen.MAX_UNLOCAKED_CHALLANGES load : " + gallaryScreen.MAX_UNLOCAKED_CHALLANGES);

    }

    public void clearLevelsScreen() {

        gallaryScreen.unload();

    }

    public void paint(Canvas canvas, Paint paint) {

        gallaryScreen.paint(canvas, paint);

    }

    public void pointerPressed(int x, int y) {
        gallaryScreen.pointerPressed(x, y);
    }

    public void pointerDragged(int x, int y) {
        gallaryScreen.pointerDragged(x, y);
    }

    public void pointerReleased(int x, int y) {
        gallaryScreen.pointerReleased(x, y);
    }

    public void itemClicked(int index) {

    }

    protected void keyPressed(int keyCode, int keyState) {
        // Keyboard listner
    }

    public void listenSoftKeys(int softKey) {
        if (softKey == 0) {
            System.out.println("ADMOBG: Showing ads..........7");
            HoneyBunnyCanvas.getInstance().setGameState(5);
            // Left Soft Key
        } else if (softKey == 1) {
            /* Right Soft Key */
            levelSelected();
        }

    }

    public void levelSelected() {
        // Indices at or above the unlocked count are ignored. Otherwise the level generator is set
        // to that index before the switch to game state 20.
        if (gallaryScreen.selectedIndex < gallaryScreen.MAX_UNLOCAKED_CHALLANGES) {
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().setCurrentLevel(gallaryScreen.selectedIndex);
            HoneyBunnyCanvas.getInstance().setGameState(20);
        }
    }

    public void listenMenu(int index) {
        // Menu item pointer listner
    }

}
