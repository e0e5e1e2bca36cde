/*
 * A line-shaped hazard whose art is one of twelve sparkLinesGt animations, picked by an id from 10
 * to 21. Each id owns a line segment relative to the shape. Collision tests that segment against
 * the hero rectangle instead of a box, and on contact it may trigger the engine's game-over check.
 */
package com.garlevel.honeybunny.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class SparkLineShape extends CustomShape {
    /**
     * Each row is x1, y1, x2, y2 of the hit segment in unscaled pixels, relative to the shape's
     * position. The rows are scaled in place by port().
     */
    int[][] sparkLinePossition = { { 7, 6, 7, 48 }, // Left -1
            { 7, 10, 7, 60 }, // left-2
            { 7, 3, 7, 85 }, // left-3
            { 9, 5, 50, 5 }, // down -1
            { 7, 5, 68, 5 }, // down-2
            { 7, 5, 76, 5 }, // down-3
            { 6, 5, 38, 38 }, // right-1
            { 37, 10, 4, 42 }, // right-2
            { 6, 5, 53, 53 }, // right 3
            { 45, 10, 4, 54 }, // right 4
            { 6, 5, 62, 62 }, // top Right -1
            { 58, 10, 12, 55 }, };// top Right -2

    GAnim animSpark;
    private int id;

    public SparkLineShape(int animId) {
        this.animSpark = new GAnim(HoneyBunnyCanvas.sparkLinesGt, mapAnimId(animId));
        this.id = animId;
        port();
    }

    public void paint(Canvas canvas, int x, int y, Paint paint) {
        animSpark.render(canvas, x, y, 0, true, paint);
        getCollisionArray();
    }

    @Override
    public void update() {
    }

    /**
     * Ids 10..21 map to rows 0..11 (id - 10). For example, id 15 gives row 5, the segment from
     * (7,5) to (76,5) before scaling.
     */
    public int[] getCollisionArray() {
        switch (id) {
        case 10: {
            return sparkLinePossition[0];
        }
        case 11: {
            return sparkLinePossition[1];
        }

        case 12: {
            return sparkLinePossition[2];
        }

        case 13: {
            return sparkLinePossition[3];
        }

        case 14: {
            return sparkLinePossition[4];
        }

        case 15: {
            return sparkLinePossition[5];
        }

        case 16: {
            return sparkLinePossition[6];
        }

        case 17: {
            return sparkLinePossition[7];
        }

        case 18: {
            return sparkLinePossition[8];
        }

        case 19: {
            return sparkLinePossition[9];
        }

        case 20: {
            return sparkLinePossition[10];
        }

        case 21: {
            return sparkLinePossition[11];
        }

        default: {
            // The default case indexes by the raw id, so only ids 0..11 land on a row.
            return sparkLinePossition[id];
        }

        }
    }

    public int getHeight() {
        return HoneyBunnyCanvas.sparkLinesGt.getFrameHeight(animSpark.getCurrentFrame());
    }

    public int getWidth() {
        return HoneyBunnyCanvas.sparkLinesGt.getFrameWidth(animSpark.getCurrentFrame());
    }

    public int mapAnimId(int id) {
        // Id 13 selects animation 3.
        return id - 10;
    }

    @Override
    public void reset() {

    }

    /**
     * The array is an instance field, so each new shape scales its own copy once from the
     * constructor. A second call would scale the values again.
     */
    public void port() {
        for (int i = 0; i < sparkLinePossition.length; i++) {
            for (int j = 0; j < sparkLinePossition[i].length; j++) {
                sparkLinePossition[i][j] = Util.getScaleValue(sparkLinePossition[i][j], Constant.yScale);
            }
        }

    }

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape shape) {
        int[] collisionArray = getCollisionArray();

        int x1, y1, x2, y2;
        // Both ends get the shape's base position plus its additional offsets, which puts the
        // segment in the same space as the hero rectangle.
        x1 = collisionArray[0] + shape.getX() + shape.getAdditionalX();
        y1 = collisionArray[1] + shape.getY() + shape.getAdditionalY();
        x2 = collisionArray[2] + shape.getX() + shape.getAdditionalX();
        y2 = collisionArray[3] + shape.getY() + shape.getAdditionalY();

        if (com.garlevel.runner.util.Util.lineToRectangle(x1, y1, x2, y2, x, y, width, height)) {
            // Game over is checked when hero collision is 1, or when it is 2 and hero power is not
            // 2. Other collision values only report the hit.
            if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() != 2 && HoneyBunnyEngine.getHeroCollision() == 2 || HoneyBunnyEngine.getHeroCollision() == 1 ){
                HoneyBunnyEngine.checkGameOverCondition();
            }
            return shape;
        }
        return null;
    }

}
