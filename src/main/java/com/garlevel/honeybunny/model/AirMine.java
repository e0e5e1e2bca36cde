/*
 * A stationary hazard drawn with looping animation 17 from the shared sparkLinesGt sheet, its size
 * taken from frame 33 of that sheet. On overlap it can remove its shape from the runner, run the
 * engine's game-over check and set canvas game state 21.
 */
package com.garlevel.honeybunny.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.util.Util;

public class AirMine extends CustomShape {

    public static final int ANIM_AIR_MINE = 17;
    GAnim animAirMine = new GAnim(HoneyBunnyCanvas.sparkLinesGt, ANIM_AIR_MINE);

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        animAirMine.render(canvas, x, y, 0, true, paint);
    }

    @Override
    public void update() {
    }

    public int getHeight() {
        return HoneyBunnyCanvas.sparkLinesGt.getFrameHeight(33);
    }

    public int getWidth() {
        return HoneyBunnyCanvas.sparkLinesGt.getFrameWidth(33);
    }

    public void reset() {
        animAirMine.reset();
    }

    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape shape) {

        // The box sits at shape.getX()/getY() only; the shape's additional offsets are not added
        // here.
        if (Util.isRectCollision(shape.getX(), shape.getY(), getWidth(), getHeight(), x, y, width, height)) {
            // By Java precedence this is (power != 2 && collision == 2) || collision != 2. The hit
            // is ignored only when hero collision is 2 and hero power is 2, and the shape is still
            // returned then.
            if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() != 2 && HoneyBunnyEngine.getHeroCollision() == 2 || HoneyBunnyEngine.getHeroCollision() != 2){
                removedme(shape);
                HoneyBunnyEngine.checkGameOverCondition();
                HoneyBunnyCanvas.getInstance().setGameState(21);
            }
            return shape;
        }
        return null;
    }

    public void removedme(AddedShape shape) {
        RunnerManager.getManager().removeAddedShape(shape);
        shape.getShape().setIsCollidable(true);
        
    }
}
