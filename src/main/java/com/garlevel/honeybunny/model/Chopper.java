/*
 * A flying enemy that advances, hovers for a while, and bobs up and down between the top of the
 * screen and the ground line. While hovering near the hero it drops a missile that then slides
 * left. Its horizontal progress is kept in chopperX, derived from a frame counter times the game
 * speed, and its on-screen x is Constant.WIDTH - chopperX. checkCollision drives each frame: it
 * runs update(shape) unless the hero is protected, then tests the chopper box against the hero.
 * update in turn moves the missile, picks a vertical direction and tests the missile against the
 * hero.
 */
package com.garlevel.honeybunny.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class Chopper extends CustomShape {
    private static final int ANIM_CHOPPER = 15;
    private static final int ANIM_MISSILE = 16;
    private int chopperX;
    /**
     * 0 moves down 5 pixels per frame, 1 moves up 5 per frame, and 2, set when a missile is fired,
     * holds the height until update picks 0 or 1.
     */
    private int chopperUpDownMode;
    /**
     * Number of frames the chopper hovers once it is inside the hover band.
     */
    private int waitChopperStop = 250;
    boolean waitChoper = false;
    /**
     * Shared counter: outside a hover it times horizontal progress (chopperX = counter * speed),
     * and during a hover it counts hover frames.
     */
    int waitChopperCounter;
    int missileX;
    int missileY;
    boolean shootMissiles;
    GAnim animChopper = new GAnim(HoneyBunnyCanvas.sparkLinesGt, ANIM_CHOPPER);
    GAnim animMissile = new GAnim(HoneyBunnyCanvas.sparkLinesGt, ANIM_MISSILE);

    public void reset() {
        missileX = 0;
        // The missile is drawn at y - missileY, so it starts one chopper height above the chopper.
        missileY = getHeight();
        chopperUpDownMode = 0;
        shootMissiles = false;
        waitChoper = false;
        waitChopperCounter = 0;
        animChopper.reset();
    }

    public Chopper() {
        chopperUpDownMode = 0;
    }

    public void paint(Canvas canvas, int x, int y, Paint paint) {
        if (shootMissiles) {
            animMissile.render(canvas, x + missileX, y - missileY, 0, true, paint);
        }
        animChopper.render(canvas, x, y, 0, true, paint);
    }

    @Override
    public void update() {
    }

    /**
     * Works on local copies of the shape's x and y and writes them back at the end, so every move
     * made here lands in one setX/setY pair.
     */
    public void update(AddedShape shape) {
        int x = shape.getX();
        int y = shape.getY();
        if (waitChoper) {

            waitChopperCounter++;
            if (waitChopperCounter > waitChopperStop) {
                waitChoper = false;
                // Rebuilds the counter from the saved chopperX so progress resumes where the hover
                // began. With chopperX 60 and speed 10 it restarts at 6.
                waitChopperCounter = chopperX / HoneyBunnyEngine.getGameSpeed();
            }
            // While hovering, the shape's x is pushed on by the game speed each frame.
            x = x + HoneyBunnyEngine.getGameSpeed();

        }
        else {
            waitChopperCounter++;
            chopperX = waitChopperCounter * HoneyBunnyEngine.getGameSpeed();
            // The hover band is from a quarter to half the chopper width: for a width of 200,
            // hovering starts once chopperX is in 50..99.
            if (chopperX >= (getWidth() >> 2) && chopperX < (getWidth() >> 1)) {
                waitChoper = true;
            }
        }
        updateMissileShoot(y);
        if ((HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHero_Ypos() + HoneyBunnyCanvas
                .getInstance().honeyBunnyEngine.honeyBunnyHero.getHeight()) >= y
                || HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHero_XPos() >= y) {

            // Mode 2 is left only here. If the hero's top is above the chopper it goes up (1),
            // otherwise down (0).
            if (chopperUpDownMode == 2) {
                if ((HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHero_Ypos()) < y) {
                    chopperUpDownMode = 1;

                }
                else {
                    chopperUpDownMode = 0;
                }
            }
        }
        if (chopperUpDownMode == 0) {
            y = y + 5;
            // Bounces between GROUNDY at the bottom and one chopper height at the top.
            if (y > Constant.GROUNDY) {
                chopperUpDownMode = 1;
            }
        }
        else if (chopperUpDownMode == 1) {
            y = y - 5;
            if (y < getHeight()) {
                chopperUpDownMode = 0;
            }
        }
        if (shootMissiles) {
            // The missile box uses the same WIDTH - chopperX base as the chopper, shifted by
            // missileX and raised by missileY, sized by frame 32.
            if (Util.isRectCollision(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHero_XPos(),
                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHero_Ypos(),
                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getWidth(),
                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeight(), (Constant.WIDTH + missileX)
                            - chopperX, y - missileY, HoneyBunnyCanvas.sparkLinesGt.getFrameWidth(32),
                    HoneyBunnyCanvas.sparkLinesGt.getFrameHeight(32))) {
                HoneyBunnyCanvas.getInstance().setGameState(21);
                HoneyBunnyEngine.checkGameOverCondition();
                // A hit sends the missile back to its start point but leaves shootMissiles set, so
                // it falls again.
                missileX = 0;
                missileY = getHeight();
            }
        }
        shape.setX(x);
        shape.setY(y);

    }

    /**
     * The missile first drops by a quarter of the chopper height (speed-adjusted) per frame until
     * missileY reaches 0. It then moves left by the game speed and is cleared once it is a full
     * screen width behind.
     */
    private void updateMissileShoot(int y) {
        if (shootMissiles) {
            if (missileY > 0) {
                missileY = missileY - HoneyBunnyEngine.getOptimizedValue(getHeight() >> 2);
            }
            else {
                missileY = 0;
                missileX = missileX - HoneyBunnyEngine.getGameSpeed();
            }
            if (missileX < -Constant.WIDTH) {
                missileX = 0;
                missileY = getHeight();
                shootMissiles = false;
            }
        }
        if ((HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHero_Ypos() + HoneyBunnyCanvas
                .getInstance().honeyBunnyEngine.honeyBunnyHero.getHeight()) > y
                && HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHero_XPos() < y
                && (!shootMissiles) && waitChoper) {
            shootMissiles = true;
            SoundManager.getInstance().playSound(8);
            chopperUpDownMode = 2;
        }
    }

    public int getHeight() {
        return HoneyBunnyCanvas.sparkLinesGt.getFrameHeight(31);
    }

    public int getWidth() {
        return HoneyBunnyCanvas.sparkLinesGt.getFrameWidth(31);
    }

    public void removedme(AddedShape shape) {
        RunnerManager.getManager().removeAddedShape(shape);
        shape.getShape().setIsCollidable(true);
        animChopper.reset();
    }

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape shape) {
        // The same protection test as the other hazards: movement is skipped only when hero
        // collision is 2 and hero power is 2.
        if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() != 2 && HoneyBunnyEngine.getHeroCollision() == 2 || HoneyBunnyEngine.getHeroCollision() != 2){
            update(shape);

        }

        if (Util.isRectCollision(Constant.WIDTH - chopperX, shape.getY(), getWidth(), getHeight(), x, y, width, height)) {
            // With hero power 2 the chopper is destroyed without ending the game. Otherwise game
            // state 21 and the game-over check run first, and in both cases blast point 2 is set.
            if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() == 2){
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setBlastPoint(2);
                removedme(shape);
            }else{
                HoneyBunnyCanvas.getInstance().setGameState(21);
                HoneyBunnyEngine.checkGameOverCondition();
                removedme(shape);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setBlastPoint(2);
            }


            return shape;

        }
        return null;
    }

}
