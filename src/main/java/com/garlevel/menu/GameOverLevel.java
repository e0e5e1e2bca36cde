/*
 * Level-end message screen that wraps its text to the screen width minus 5-pixel padding on each
 * side and centres the block vertically. animationMenu advances its slide-in offsets; paint and
 * input handlers are empty. Soft key 0 switches to state 19. Soft key 1 advances the level when
 * the state is 16, resets the engine and returns to state 10.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.LineEnumeration;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.adaptor.CustomEventListener;

public class GameOverLevel extends CustomCanvas implements CustomEventListener {

    public static final int PADDING = 5;
    private String[] elements;
    private boolean animate;
    private int animBoxX;
    private int animTextX;
    private int startY;
    private int textHeight;
    public static final int PADDING_Y = 10;

    private GFont gfont = Constant.GFONT;

    public GameOverLevel(String element, Object leftCommand, Object rightCommand) {
        super(leftCommand, rightCommand);
        setText(element);
        setListener(this);
    }

    private void setText(String text) {

        LineEnumeration lineEnumeration = new LineEnumeration(gfont, text, Constant.WIDTH - (PADDING * 2));
        elements = lineEnumeration.wrapText(text, Constant.WIDTH - (PADDING * 2));

        // The height is the line count times the font height, plus 10 above and 10 below. Three
        // lines of a 30-high font give 110, so on an 800-high screen startY = 345.
        textHeight = ((elements.length * gfont.getFontHeight()) + (PADDING_Y << 1));

        startY = (Constant.HEIGHT - textHeight) >> 1;

    }

    public void reset() {
        animBoxX = -Constant.WIDTH;
        animTextX = Constant.WIDTH;
        animate = true;
    }

    public void animationMenu(Canvas c, Paint paint) {

        if (animate) {
            animBoxX += Constant.WIDTH / GameOver.FILL_STEP;
            animTextX -= Constant.WIDTH / GameOver.FILL_STEP;
            // Unlike GameOver, the animation runs until the box offset reaches 0. With WIDTH 1280
            // that takes 8 calls of 160, leaving both offsets at 0.
            if (animBoxX >= 0) {
                animate = false;
            }

        }
    }

    public void listenSoftKeys(int key) {

        switch (key) {
            case 0:
                HoneyBunnyCanvas.getInstance().setGameState(19);
                break;
            case 1:
                if(HoneyBunnyCanvas.getInstance().getGameState() == 16){
                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().nextLevel();
                }
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.reset();
                HoneyBunnyCanvas.getInstance().setGameState(10);
                break;
        }

    }

    public void itemClicked(int index) {

    }

    public void listenMenu(int index) {

    }

    @Override
    protected void paint(Canvas c, Paint paint) {

    }

    protected void pointerPressed(int x, int y, int pID) {

    }

    protected void pointerReleased(int x, int y, int pID) {

    }

    public void pointerDragged(int x, int y, int pID) {

    }

    protected void keyPressed(int key, int unicode) {

    }
}
