/*
 * Checks level data directly on RunnerManager with no game loop: every one of 120 levels read from
 * level1.rd must put its end marker at least 320 units past its last star, and positions read back
 * must be scaled by the screen size set in Constant. Shapes come one at a time; the private
 * nextShape field, reached by reflection, holds the shape just read, and readShape moves it on.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.honeybunny.MathUtil;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.ShapeGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

/**
 * Rules the challenge jobs rest on, without starting the game.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRulesTest {

    /**
     * A level ends (state 16) when its end marker comes on screen and the hero has run off it; the
     * medal counts the stars that have flown to the counter by then. So the end lies most of a
     * screen (320 of the 384 design units) past the last star: all stars collected count, and all
     * 12 of level 1 earn gold.
     */
    @Test
    public void everyLevelEndsMostOfAScreenPastItsLastStar() throws Exception {
        Robolectric.buildActivity(HoneyBunnyMidlet.class); // the level loader reads through it
        Field next = RunnerManager.class.getDeclaredField("nextShape");
        next.setAccessible(true);
        RunnerManager runner = RunnerManager.getManager();
        // A new stream for each level, since reading the level uses up the stream it is given.
        for (int level = 0; level < 120; level++) {
            runner.loadLevel(level, new ByteArrayInputStream(
                    GTantra.getFileByteData("/level1.rd", HoneyBunnyMidlet.getInstance())));
            int lastStar = -1, end = -1;
            // Starts from the shape loadLevel already placed in nextShape; readShape returning
            // false ends the walk.
            for (AddedShape s = (AddedShape) next.get(runner); s != null;
                    s = runner.readShape() ? (AddedShape) next.get(runner) : null) {
                if ("end".equals(s.getShape().getUserData())) {
                    end = s.getX();
                } else if (s.getShape() instanceof ShapeGroup
                        || s.getShape() instanceof EmptyCustom
                        && ((EmptyCustom) s.getShape()).getClassId() == Constant.CUSTOM_SHAPE_STAR) {
                    // Any ShapeGroup, or an EmptyCustom with the star class id, counts; the
                    // furthest right edge, x plus width, is kept.
                    lastStar = Math.max(lastStar, s.getX() + s.getShape().getWidth());
                }
            }
            // lastStar > 0 also fails a level in which no star was found.
            assertTrue("level " + (level + 1) + ": end " + end + ", last star " + lastStar,
                    lastStar > 0 && end - lastStar >= 320);
        }
    }

    /**
     * The game ports the levels to its screen: a place's x grows with the screen's width, its y
     * with the height. Level 1 opens with a row of stars at x 300, y 186 of 320x240.
     */
    @Test
    public void levelPlacesAreScaledByTheScreensWidthAndHeight() throws Exception {
        Robolectric.buildActivity(HoneyBunnyMidlet.class);
        // The static screen sizes are set before port, so the level loaded next is scaled for
        // 1280x800.
        Constant.SCREEN_WIDTH = 1280; // as the game sets them for its screen
        Constant.SCREEN_HEIGHT = 800;
        Constant.port();
        RunnerManager.getManager().loadLevel(0, new ByteArrayInputStream(
                GTantra.getFileByteData("/level1.rd", HoneyBunnyMidlet.getInstance())));
        AddedShape row = (AddedShape) GameHarness.field(RunnerManager.getManager(), "nextShape");
        // Width grows by (1280 - 320) * 100 / 320 = 300 percent; the height below by (800 - 240) *
        // 100 / 240 = 233 in integer division.
        assertEquals(MathUtil.getScaleValue(300, (1280 - 320) * 100 / 320), row.getX());
        assertEquals(MathUtil.getScaleValue(186, (800 - 240) * 100 / 240), row.getY());
    }
}
