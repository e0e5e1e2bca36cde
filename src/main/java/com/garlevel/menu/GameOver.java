/*
 * Game-over screen whose paint and input handlers are empty. It keeps slide-in offsets, which
 * animationMenu advances, a rising high-score text position, which update moves, and a medal star.
 * reset rewinds these values and calls load, which builds the star and fetches the medal image for
 * the current medal type from the challenges screen. Soft key 0 switches to state 19. Soft key 1
 * and item 0 switch to state 20, and soft key 1 first advances the level when the state is 16.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.adaptor.CustomEventListener;
import com.garlevel.honeybunny.model.MovingStar;
import com.garlevel.util.ImageLoadInfo;

public class GameOver extends CustomCanvas implements CustomEventListener {

    public static final int FILL_STEP = 8;
    private String[][] elements;
    private boolean animate = true;
    private int animBoxX;
    private int animTextX;
    public GFont gfont;

    public GameOver(GFont gfont, String[][] elements, Object leftCommand, Object rightCommand) {
        super(leftCommand, rightCommand);
        this.gfont = gfont;
        this.elements = elements;

        setListener(this);
    }

    public void load() {

        medalMoving = new MovingStar(1, 1, Constant.WIDTH >> 1, GAME_OVER_START_Y);
        imgMedal = HoneyBunnyCanvas.getInstance().challengesMenu.gallaryScreen
                .getMedalImg(HoneyBunnyCanvas.getInstance().challengesMenu.gallaryScreen.
                        getMedalType());
        medalMoving.load();

    }

    public void reset() {
        animBoxX = -Constant.WIDTH;
        animTextX = Constant.WIDTH;
        animate = true;
        highScoreStrheight = Constant.HEIGHT + 10;
        HoneyBunnyEngine.isSoundPlay = false;
        load();
    }

    public void listenSoftKeys(int key) {

        switch (key) {
            case 0:
                HoneyBunnyCanvas.getInstance().setGameState(19);
                break;
            case 1:
                if (HoneyBunnyCanvas.getInstance().getGameState() == 16) {
                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().nextLevel();
                }
                HoneyBunnyCanvas.getInstance().setGameState(20);
                break;
        }

    }

    public void itemClicked(int index) {
        switch (index) {
            case 0:
                HoneyBunnyCanvas.getInstance().setGameState(20);
                break;

        }
    }

    public int highScoreStrheight = Constant.HEIGHT + 10;

    /**
     * While a high score above 1 is being beaten by the current distance, each call lifts
     * highScoreStrheight by 10 from its start 10 pixels below the screen.
     */
    public void update() {
        if (HoneyBunnyEngine.highscore > 1 &&
                HoneyBunnyEngine.highscore < HoneyBunnyEngine.distance) {

            highScoreStrheight -= 10;

        }
    }

    /**
     * HEIGHT minus three quarters of it, so about a quarter of the way down: 800 gives 800 - 600 =
     * 200. Instance field initialisers run before the constructor body, so the value is set before
     * load uses it.
     */
    private final int GAME_OVER_START_Y = Constant.HEIGHT - ((Constant.HEIGHT >> 1) + (Constant.HEIGHT >> 2));
    MovingStar medalMoving;
    ImageLoadInfo imgMedal;

    public void animationMenu(Canvas c, Paint paint) {

        if (animate) {
            animBoxX += Constant.WIDTH / FILL_STEP;
            animTextX -= Constant.WIDTH / FILL_STEP;
            // The animation stops short of 0. With WIDTH 1280, the step is 160 and the limit is
            // -(160 + 8 + 320) = -488. The box goes -1120, -960, -800, -640, -480 and stops after
            // five calls, with the text offset at 480.
            if (animBoxX >= -((Constant.WIDTH >> 3) + FILL_STEP + (Constant.WIDTH >> 2))) {
                animate = false;
            }

        }
    }

    @Override
    public void paint(Canvas c, Paint paint) {

    }

    protected void pointerPressed(int x, int y, int pID) {

    }

    protected void pointerReleased(int x, int y, int pID) {

    }

    public void pointerDragged(int x, int y, int pID) {

    }

    protected void keyPressed(int key, int unicode) {

    }

    public void listenMenu(int index) {

    }
}
