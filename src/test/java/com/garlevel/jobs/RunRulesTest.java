package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.FTU_Manager;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.util.GameThread;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the runs rest on, without starting the game. */
@RunWith(RobolectricTestRunner.class)
public class RunRulesTest {

    @Test
    public void aTutorialHelpCountsOnlyForATouchBelowItsBoxAndTheThirdEndsTheTutorial() {
        Context app = RuntimeEnvironment.getApplication();
        Resources.init(app);
        GlobalStorage storage = GlobalStorage.getInstance();
        storage.init(app);
        Constant.SCREEN_WIDTH = 1280; // as the game sets them for its screen
        Constant.HEIGHT = 800;
        FTU_Manager help = FTU_Manager.getFtu_manager();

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
        storage.init(app);
        assertEquals(true, storage.getValue("FTUE_DONE"));
        assertEquals(3, storage.getValue("FTUE_INDEX"));
    }

    @Test
    public void runSpeedIsScaledToTheFrameRate() {
        GameThread.enableOptimization = true;
        GameThread.recordedFPS = 44;
        assertEquals("twice the neutral 22 fps: half a step", 3, HoneyBunnyEngine.getOptimizedValue(6));
        GameThread.recordedFPS = 11;
        assertEquals(12, HoneyBunnyEngine.getOptimizedValue(6));
        GameThread.recordedFPS = 80;
        assertEquals("capped at 60 fps", 2, HoneyBunnyEngine.getOptimizedValue(6));
        assertEquals("a step never shrinks to 0", 2, HoneyBunnyEngine.getOptimizedValue(2));
        GameThread.recordedFPS = 0;
        assertEquals("no frame rate yet: the raw step", 6, HoneyBunnyEngine.getOptimizedValue(6));
        GameThread.enableOptimization = false;
        GameThread.recordedFPS = 11;
        assertEquals(6, HoneyBunnyEngine.getOptimizedValue(6));
    }
}
