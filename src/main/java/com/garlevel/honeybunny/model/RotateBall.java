/*
 * Two balls orbiting opposite ends of a circle around the vertical middle of the screen, drawn
 * with animation 14. The angle advances in paint, and collision tests the ball positions saved by
 * the last paint. reset must run before the first paint, since it sets the ball and orbit radii
 * that every position uses.
 */
package com.garlevel.honeybunny.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.ProjectileMotion;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class RotateBall extends CustomShape {
    private int ballY2;
    private int ballX2;
    private int ballY1;
    private int ballX1;
    private int ballR;
    /**
     * Angle in degrees; it starts at 90 and grows without wrapping.
     */
    private int theta = 90;
    private GAnim animBall;
    private int radius;

    public RotateBall() {
        animBall = new GAnim(HoneyBunnyCanvas.sparkLinesGt, 14);
    }

    public void paint(Canvas canvas, int x, int y, Paint paint) {
        // The products are shifted right by 14, so sin and cos are read as fixed-point values
        // scaled by 16384. At theta 90 ball 1 sits at x + 2*radius on the middle line, and ball 2
        // (theta 270) at x.
        ballX1 = x + radius + ((radius * ProjectileMotion.sin(theta)) >> 14);
        ballY1 = (Constant.HEIGHT >> 1) + ((radius * ProjectileMotion.cos(theta)) >> 14);
        paintBall(ballX1, ballY1, canvas, paint);
        ballX2 = x + radius + ((radius * ProjectileMotion.sin(theta + 180)) >> 14);
        ballY2 = (Constant.HEIGHT >> 1) + ((radius * ProjectileMotion.cos(theta + 180)) >> 14);
        paintBall(ballX2, ballY2, canvas, paint);
        // Rotation speed is tied to paint calls, not to update.
        theta = theta + HoneyBunnyEngine.getOptimizedValue(5);
    }

    public void paintBall(int x, int y, Canvas canvas, Paint paint) {
        // The ball's position is its centre, so it is offset by its half width to get the top-left
        // corner.
        animBall.render(canvas, x - ballR, y - ballR, 0, true, paint);
    }

    @Override
    public void update() {

    }

    public void update(AddedShape shape) {
        removedme(shape);
    }

    public void removedme(AddedShape shape) {
        RunnerManager.getManager().removeAddedShape(shape);
        shape.getShape().setIsCollidable(true);
    }

    public int getHeight() {
        return getWidth();
    }

    public int getWidth() {
        // Three times the orbit radius.
        return radius + (radius << 1);
    }

    public void reset() {
        ballR = HoneyBunnyCanvas.sparkLinesGt.getFrameWidth(28) >> 1;
        // The orbit shrinks by a ball diameter so the balls stay inside half the ground height.
        // For GROUNDY 400 and a 40-pixel frame: ballR 20, radius 160, width 480.
        radius = (Constant.GROUNDY >> 1) - (ballR << 1);

    }

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape shape) {
        if (Util.isRectCollision(ballX1 - ballR, ballY1 - ballR, (ballR << 1), (ballR << 1), x, y, width, height) || Util.isRectCollision(ballX2 - ballR, ballY2 - ballR, (ballR << 1), (ballR << 1), x, y, width, height)) {
            // The shape is removed on any hit, before the protection test decides whether to run
            // the game-over check.
            update(shape);
            if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() != 2 && HoneyBunnyEngine.getHeroCollision() == 2 || HoneyBunnyEngine.getHeroCollision() != 2){
                HoneyBunnyEngine.checkGameOverCondition();
            }
            return shape;

        }
        return null;
    }
}
