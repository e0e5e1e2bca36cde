/*
 * A collectible star that travels along a straight line from a start point toward the left edge or
 * a given end point. Each paint draws frame 1 of the sparkLinesGt sheet at the line's current
 * pixel, then advances the line. The star drops itself from the caller's vector once it has passed
 * END_X.
 */
package com.garlevel.honeybunny.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.LineCoordinets;
import com.garlevel.util.Util;

import java.util.Vector;

public class MovingStar {
    /**
     * Step per update, a fifth of the ground line height, before the engine's speed adjustment.
     */
    public static final int STAR_MOVING_SPEED = Constant.GROUNDY /5;
    /**
     * Default end height, 340 scaled by the vertical factor.
     */
    public static int END_Y = Util.getScaleValue(340, Constant.yScale);
    public static final int END_X = 1;
    GAnim animStarBlast;
    LineCoordinets line = new LineCoordinets();

    public MovingStar(int startX, int startY) {
        line.setLineParameters(startX, startY, (END_X), END_Y);
    }

    public MovingStar(int startX, int startY, int endX, int endY) {
        line.setLineParameters(startX, startY, (endX), (endY));
    }

    public void load() {

        animStarBlast = new GAnim(HoneyBunnyCanvas.sparkLinesGt, 13);

    }

    public void paintStar(Canvas canvas, Vector stars, Paint paint) {
        int x = line._iCurrentPixelX;
        int y = line._iCurrentPixelY;
        HoneyBunnyCanvas.sparkLinesGt.DrawFrame(canvas, 1, x, y, 0);
        // Painting also moves the star and may remove it from stars, so iterate stars in a way that
        // tolerates removal.
        update(stars);
    }

    public void paintMedal(Canvas canvas, ImageLoadInfo img, Paint paint) {
    }

    /**
     * Removal always tests against END_X (1), even when the four-argument constructor set a
     * different endX.
     */
    public void update(Vector stars) {
        line.UpdateLinePixels(HoneyBunnyEngine.getOptimizedValue(STAR_MOVING_SPEED));
        if (line._iCurrentPixelX < END_X) {
            stars.removeElement(this);
        }
    }
}
