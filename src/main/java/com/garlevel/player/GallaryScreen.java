/*
 * Lays out and draws the challenge level grid and turns touches into level choices. load reads the
 * sheet and derives the tile size, gap, visible band and scroll limit, so it must run before
 * reset, paint or any touch. reset, paint and the hit test share scrollY. A press records its
 * start, a drag moves scrollY once past a threshold, and a release that was not a drag looks up
 * the level under the finger; if it is open, the release stores selectedIndex and tells
 * ChallengesMenu.
 */
package com.garlevel.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.util.ImageLoadInfo;

/**
 * The grid of the 120 challenge levels, six a row, scrolled by dragging. A tap on an open level
 * selects and starts it; locked levels ignore taps. Each open level shows its best medal.
 * challenge.GT: frame 0 locked tile, 1 open tile, 2 to 4 bronze, silver and gold medal; frames 7
 * and 24 and animations 0 and 1 are drawn by MainMenuCustomControl.
 */
public class GallaryScreen {

    private static final int LEVELS = 120;
    private static final int COLUMNS = 6;

    /**
     * Levels open, counted from 1: level indices below it can be played.
     */
    public static int MAX_UNLOCAKED_CHALLANGES;
    /**
     * Best medal per level index, 0 (none) to 3 (gold).
     */
    public static int[] LEVEL_MEDELS = new int[LEVELS];
    /**
     * Medal of the run just played, 0 to 3.
     */
    public static int CURRENT_MEDAL;
    public static int selectedIndex;

    public static GTantra challengeGtantra;
    public static GAnim gAnim;
    public static GAnim gAnim1;

    private Context context;
    private int width, height;
    /**
     * All values are pixels. tile is a tile's side, taken from frame 0's width and used for both
     * sides. gap is the space between tiles and at the edges. top and bottom bound the visible
     * band.
     */
    private int tile, gap, top, bottom, scrollY, maxScrollY;
    /**
     * The finger position and the scroll at press time; a drag scrolls from that start, not step
     * by step.
     */
    private int pressY, pressScrollY;
    private boolean dragged;

    /**
     * Starts with level 1 open and no medals; ChallengesMenu then applies the saved ones.
     */
    public GallaryScreen(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        // Resets the shared statics, so values set before a new screen is built are lost until
        // they are applied again.
        MAX_UNLOCAKED_CHALLANGES = 1;
        LEVEL_MEDELS = new int[LEVELS];
    }

    public void load() {
        challengeGtantra = new GTantra();
        challengeGtantra.Load(GTantra.getFileByteData("/challenge.GT", context), true);
        gAnim = new GAnim(challengeGtantra, 0);
        gAnim1 = new GAnim(challengeGtantra, 1);

        // The grid sits between a fifth of the height from the top and a tenth from the bottom.
        tile = challengeGtantra.getFrameWidth(0);
        // Example: width 480 and tile 60 give (480 - 360) / 7 = 17.
        gap = (width - COLUMNS * tile) / (COLUMNS + 1);
        top = height / 5;
        bottom = height - height / 10;
        int rows = (LEVELS + COLUMNS - 1) / COLUMNS;
        // Grid height is a top gap plus 20 rows of tile and gap, less the band. Example: tile 60,
        // gap 17, height 320 give a band of 288 - 64 = 224, and 17 + 20 * 77 - 224 = 1333; it is 0
        // when the grid fits.
        maxScrollY = Math.max(0, gap + rows * (tile + gap) - (bottom - top));
    }

    /**
     * May run again while unloaded (a level started by Next loads through state 20 once more):
     * the sheet stays referenced and GTantra.unload does nothing the second time.
     */
    public void unload() {
        challengeGtantra.unload();
        gAnim = null;
        gAnim1 = null;
    }

    /**
     * Scrolls so that the row of the highest open level is at the top, as far as the grid allows.
     */
    public void reset() {
        // Example: with 14 levels open, (13 / 6) = 2 rows of 77 give a scroll of 154, capped at
        // maxScrollY.
        scrollY = Math.min(maxScrollY, ((MAX_UNLOCAKED_CHALLANGES - 1) / COLUMNS) * (tile + gap));
    }

    int tileX(int index) {
        return gap + (index % COLUMNS) * (tile + gap);
    }

    int tileY(int index) {
        // scrollY is subtracted, so a larger scroll moves the tiles up.
        return top + gap + (index / COLUMNS) * (tile + gap) - scrollY;
    }

    /**
     * The level index under the point, or -1 outside the grid area and between tiles.
     */
    private int levelAt(int x, int y) {
        // Tiles scrolled out of the band still have coordinates, so points above or below it are
        // rejected before the scan.
        if (y < top || y >= bottom) {
            return -1;
        }
        // A linear scan of all 120 tiles; a point in a gap matches none and falls through to -1.
        for (int i = 0; i < LEVELS; i++) {
            if (x >= tileX(i) && x < tileX(i) + tile && y >= tileY(i) && y < tileY(i) + tile) {
                return i;
            }
        }
        return -1;
    }

    public void paint(Canvas canvas, Paint paint) {
        canvas.save();
        // Clipped to the band, so partly visible tiles are cut at its edges.
        canvas.clipRect(0, top, width, bottom);
        for (int i = 0; i < LEVELS; i++) {
            int x = tileX(i), y = tileY(i);
            if (y + tile < top || y > bottom) {
                continue;
            }
            // Indices count from 0 and the open count from 1: with 14 open, index 13 (level 14) is
            // open and index 14 is locked.
            if (i >= MAX_UNLOCAKED_CHALLANGES) {
                challengeGtantra.DrawFrame(canvas, 0, x, y, 0, paint);
                continue;
            }
            challengeGtantra.DrawFrame(canvas, 1, x, y, 0, paint);
            Constant.GFONT.setColor(6);
            Constant.GFONT.drawString(canvas, "" + (i + 1), x + (tile >> 1), y + (tile >> 1), 272, paint);
            if (LEVEL_MEDELS[i] > 0) {
                // Medals 1 to 3 map to frames 2 to 4; each is centred horizontally and sits on the
                // tile's bottom edge.
                int medal = 1 + LEVEL_MEDELS[i];
                challengeGtantra.DrawFrame(canvas, medal, x + ((tile - challengeGtantra.getFrameWidth(medal)) >> 1),
                        y + tile - challengeGtantra.getFrameHeight(medal), 0, paint);
            }
        }
        canvas.restore();
    }

    public void pointerPressed(int x, int y) {
        pressY = y;
        pressScrollY = scrollY;
        dragged = false;
    }

    /**
     * A move of more than an eighth of a tile turns the touch into a scroll, which no longer taps.
     */
    public void pointerDragged(int x, int y) {
        // With tile 60 the threshold is 60 >> 3 = 7 pixels; once set, dragged stays true until the
        // next press.
        if (Math.abs(y - pressY) > (tile >> 3)) {
            dragged = true;
        }
        if (dragged) {
            // Measured from the press, so dragging down lowers scrollY and shows earlier rows; the
            // result is clamped to 0 through maxScrollY.
            scrollY = Math.max(0, Math.min(maxScrollY, pressScrollY - (y - pressY)));
        }
    }

    public void pointerReleased(int x, int y) {
        if (dragged) {
            return;
        }
        int index = levelAt(x, y);
        // Indices at or above the open count are locked and ignored.
        if (index >= 0 && index < MAX_UNLOCAKED_CHALLANGES) {
            selectedIndex = index;
            HoneyBunnyCanvas.getInstance().getChallengesMenu().levelSelected();
        }
    }

    /**
     * The medal of the run just played.
     */
    public int getMedalType() {
        return CURRENT_MEDAL;
    }

    /**
     * The loaded image of a silver (2) or gold (3) medal; null for the others, which have no image.
     */
    public ImageLoadInfo getMedalImg(int medal) {
        // Loads on every call; bronze (1) and none (0) give null, so callers must check the
        // result.
        ImageLoadInfo img = medal == 3 ? Constant.IMG_MEDAL_GOLD : medal == 2 ? Constant.IMG_MEDAL_SILVER : null;
        if (img != null) {
            img.loadImage();
        }
        return img;
    }
}
