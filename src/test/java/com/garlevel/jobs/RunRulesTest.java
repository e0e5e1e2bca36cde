/*
 * Unit-level checks, run directly on static game classes without starting a run. They cover when a
 * touch counts toward the tutorial and when its end is stored, how a movement step is scaled by
 * the recorded frame rate, how both Util classes test two rectangles for overlap, how a level
 * value is read from bytes, and how RunnerManager drops a group that has left the screen. Much of
 * this state is static (FTU_Manager, GameThread, GlobalStorage, RunnerManager's on-screen list),
 * so each test sets what it reads before it asserts. The helpers build AddedShape trees for the
 * runner test.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.FTU_Manager;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.runner.RunnerListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.util.GameThread;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules the runs rest on, without starting the game. */
@RunWith(RobolectricTestRunner.class)
public class RunRulesTest {

    @Test
    public void aTutorialHelpCountsOnlyForATouchBelowItsBoxAndTheThirdEndsTheTutorial() {
        Context app = RuntimeEnvironment.getApplication();
        // Resources and GlobalStorage are set up first because FTU_Manager's progress is read back
        // from GlobalStorage below.
        Resources.init(app);
        GlobalStorage storage = GlobalStorage.getInstance();
        storage.init(app);
        Constant.SCREEN_WIDTH = 1280; // as the game sets them for its screen
        Constant.HEIGHT = 800;
        FTU_Manager help = FTU_Manager.getFtu_manager();

        // Touches one pixel left of or above the box's corner leave FTUE_INDEX at 0. The next two,
        // at the corner itself and far below and to the right of it, each count and bring it to 2.
        help.pointerPressed(FTU_Manager.rectX1 - 1, FTU_Manager.rectY1 + 10); // left of the box
        help.pointerPressed(FTU_Manager.rectX1 + 10, FTU_Manager.rectY1 - 1); // above it
        assertEquals(0, FTU_Manager.FTUE_INDEX);
        help.pointerPressed(FTU_Manager.rectX1, FTU_Manager.rectY1);
        help.pointerPressed(FTU_Manager.rectX1 + 400, FTU_Manager.rectY1 + 300);
        assertEquals(2, FTU_Manager.FTUE_INDEX);
        assertFalse(FTU_Manager.FTUE_DONE);
        assertNull("nothing stored before the end", storage.getValue("FTUE_DONE"));
        help.pointerPressed(FTU_Manager.rectX1 + 1, FTU_Manager.rectY1 + 1);
        assertTrue(FTU_Manager.FTUE_DONE);
        // Initialising the storage again before reading shows that the third counted touch stored
        // FTUE_DONE as true and FTUE_INDEX as 3.
        storage.init(app);
        assertEquals(true, storage.getValue("FTUE_DONE"));
        assertEquals(3, storage.getValue("FTUE_INDEX"));
    }

    @Test
    public void runSpeedIsScaledToTheFrameRate() {
        // The step is scaled as step × 22 / fps: 6 × 22 / 44 = 3 and 6 × 22 / 11 = 12. Above 60
        // fps the rate counts as 60, so at 80 fps the step is 6 × 22 / 60 = 2.2, which comes back
        // as 2.
        GameThread.enableOptimization = true;
        GameThread.recordedFPS = 44;
        assertEquals("twice the neutral 22 fps: half a step", 3, HoneyBunnyEngine.getOptimizedValue(6));
        GameThread.recordedFPS = 11;
        assertEquals(12, HoneyBunnyEngine.getOptimizedValue(6));
        GameThread.recordedFPS = 80;
        assertEquals("capped at 60 fps", 2, HoneyBunnyEngine.getOptimizedValue(6));
        // 2 × 22 / 60 would be under 1, yet the raw step 2 comes back.
        assertEquals("a step never shrinks to 0", 2, HoneyBunnyEngine.getOptimizedValue(2));
        // A recorded rate of 0, and optimisation switched off, both leave the step as given.
        GameThread.recordedFPS = 0;
        assertEquals("no frame rate yet: the raw step", 6, HoneyBunnyEngine.getOptimizedValue(6));
        GameThread.enableOptimization = false;
        GameThread.recordedFPS = 11;
        assertEquals(6, HoneyBunnyEngine.getOptimizedValue(6));
    }

    @Test
    public void rectanglesThatCrossCollideAndLevelValuesAreReadAtTheirOffset() throws Exception {
        // a tall thin tutorial trigger across the hero: neither has a corner inside the other
        assertTrue(com.garlevel.runner.util.Util.isRectCollision(100, 0, 32, 1000, 50, 400, 200, 150));
        // Each rectangle is read as x, y, width, height. The first spans x 100 to 132 and y 0 to
        // 1000; the second spans x 50 to 250 and y 400 to 550. They overlap although no corner of
        // either lies inside the other. Moved to x 140, the second starts right of 132, and both
        // Util classes must report no collision.
        assertTrue(com.garlevel.util.Util.isRectCollision(100, 0, 32, 1000, 50, 400, 200, 150));
        assertFalse(com.garlevel.runner.util.Util.isRectCollision(100, 0, 32, 1000, 140, 400, 200, 150));
        assertFalse(com.garlevel.util.Util.isRectCollision(100, 0, 32, 1000, 140, 400, 200, 150));
        // Two bytes from index 1, low byte first: 0x2C + 0x01 × 256 = 44 + 256 = 300; the leading
        // 9 is skipped.
        assertEquals(300, com.garlevel.runner.util.Util.read(new byte[] {9, 0x2C, 0x01}, 2, 1));
    }

    @Test
    public void aGroupLeavingTheScreenIsRemovedAndReportedOnceAndANestedOneStaysWithItsParent() {
        // RunnerManager is a shared instance, so its on-screen list is cleared before shapes are
        // added, and the listener collects every removal it reports.
        RunnerManager runner = RunnerManager.getManager();
        List<AddedShape> removed = new ArrayList<>();
        runner.setListener(new RunnerListener() {
            public void shapeEnteredInScreen(AddedShape s) {}
            public void shapeRemovedFromScreen(AddedShape s) { removed.add(s); }
            public void shapeCollisionOcurrent(AddedShape s) {}
            public void levelOver() {}
        });
        // A group at x 0 holding a rectangle at x 0 has gone past, while the rectangles at 5000
        // and 6000 lie ahead. checkCollision on the passed group returns -1, fires
        // shapeRemovedFromScreen once and takes the group off the list, leaving the other two.
        AddedShape passed = group(0, placed(0, rectangle()));
        AddedShape ahead = placed(5000, rectangle());
        runner.getOnScreenObjects().clear();
        runner.getOnScreenObjects().add(passed);
        runner.getOnScreenObjects().add(ahead);
        runner.getOnScreenObjects().add(placed(6000, rectangle()));
        assertEquals(-1, runner.checkCollision(passed, 1000, 0, 800, 0, 0, 0, 0, 0));
        assertEquals(1, removed.size());
        assertFalse(runner.getOnScreenObjects().contains(passed));

        // a row inside a group has passed, the group's other part has not
        AddedShape parent = group(0, group(0, placed(0, rectangle())), placed(3000, rectangle()));
        runner.getOnScreenObjects().add(parent);
        // Part of the parent still lies at 3000, so the same call returns 1 and the parent keeps
        // its place, nested passed row and all.
        assertEquals(1, runner.checkCollision(parent, 1000, 0, 800, 0, 0, 0, 0, 0));
        assertTrue(runner.getOnScreenObjects().contains(parent));
    }

    private static Shape rectangle() {
        RectangleShape r = new RectangleShape();
        r.setDiamentions(10, 10);
        return r;
    }

    private static AddedShape placed(int x, Shape shape) {
        AddedShape a = new AddedShape();
        a.setX(x);
        a.setShape(shape);
        return a;
    }

    /**
     * Width and height are computed only after the group is wrapped in its AddedShape, since both
     * calculations take that wrapper.
     */
    private static AddedShape group(int x, AddedShape... parts) {
        ShapeGroup g = new ShapeGroup();
        for (AddedShape p : parts) {
            g.addShape(p);
        }
        AddedShape a = placed(x, g);
        g.calculateWidth(a);
        g.calculateHeight(a);
        return a;
    }
}
