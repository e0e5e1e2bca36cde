/*
 * Fills shared static rectangles for a leaderboard row, scaled from design pixels by Constant's
 * scale percentages; the arrays are written in place, so references taken earlier see the new
 * values.
 */
package com.garlevel.menu.animgrouphandler;

import com.garlevel.honeybunny.Constant;
import com.garlevel.util.Util;

/**
 * Layout of one leaderboard row, {x, y, w, h} each, relative to the row. Designed at 1280x800 and
 * scaled to the screen by loadUIAnimGrouphandler, which must run before a row is built.
 */
public class AnimGroupHandler {

    public static int[] LEADERBOARD_COLLISION_FULL = new int[4];
    public static int[] LEADERBOARD_COLLISION_PHOTO = new int[4];
    public static int[] LEADERBOARD_COLLISION_NAME = new int[4];
    public static int[] LEADERBOARD_COLLISION_TROPHY = new int[4];
    public static int[] LEADERBOARD_COLLISION_RANK = new int[4];

    /**
     * Row 390x100, as wide as the narrowest board (level won and lost): rank at the left, then the
     * photo, the name and the distance.
     */
    public static void loadUIAnimGrouphandler() {
        scale(LEADERBOARD_COLLISION_FULL, 0, 0, 390, 100);
        scale(LEADERBOARD_COLLISION_RANK, 10, 20, 40, 60);
        scale(LEADERBOARD_COLLISION_PHOTO, 40, 10, 80, 80);
        scale(LEADERBOARD_COLLISION_NAME, 150, 10, 140, 80);
        scale(LEADERBOARD_COLLISION_TROPHY, 290, 10, 90, 80);
    }

    /**
     * x and width use the horizontal scale, y and height the vertical one.
     */
    private static void scale(int[] rect, int x, int y, int w, int h) {
        // getScaleValue adds a percentage: a width of 390 at xScale 50 becomes 585, and a scale of
        // 0 keeps the design size.
        rect[0] = Util.getScaleValue(x, Constant.xScale);
        rect[1] = Util.getScaleValue(y, Constant.yScale);
        rect[2] = Util.getScaleValue(w, Constant.xScale);
        rect[3] = Util.getScaleValue(h, Constant.yScale);
    }
}
