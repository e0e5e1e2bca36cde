/*
 * Plays the endless run and checks that pausing freezes the distance and resuming lets it grow
 * again. The activity controller's pause and resume act as the app being hidden and shown.
 * Robolectric's latest wake lock shows the screen is kept on only while the app is shown. Finally
 * the test quits home, forces the canvas's waitLoad field to 200 and starts a run again to check
 * that loading still reaches play.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;

/**
 * Job: pause, resume and quit in the endless run. The back key pauses (17), Resume plays on (10);
 * the app hidden pauses, shown again it stays paused until Resume; Home quits through the loading
 * (19) to the main menu (5). The screen is kept on while the game shows, not while it is hidden.
 * The next PLAY loads the run again, however many frames earlier loads took.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseJobTest {

    @Test
    public void backPausesResumeHiddenStaysPausedQuitGoesHome() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        game.tap(1010, 330); // PLAY
        game.waitState(10, 30000);

        game.back();
        game.waitState(17, 2000);
        // An unchanged distance over 500 ms of idle frames shows the run is paused.
        int distance = HoneyBunnyEngine.distance;
        game.idle(500);
        assertEquals("paused", distance, HoneyBunnyEngine.distance);
        game.tap(640, 340); // RESUME
        game.waitState(10, 2000);
        // waitFor returns false on timeout, so the test fails if the distance does not pass the
        // paused value within 10 seconds.
        assertTrue("playing", game.waitFor(() -> HoneyBunnyEngine.distance > distance, 10000));

        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOn.isHeld());
        game.controller.pause(); // the app hidden
        assertEquals(17, game.state());
        assertFalse("the screen may go off", screenOn.isHeld());
        game.controller.resume(); // shown again
        assertTrue(screenOn.isHeld());
        // A second of frames after the app is shown again must not unpause it; only Resume does.
        game.idle(1000);
        assertEquals("still paused", 17, game.state());
        int stopped = HoneyBunnyEngine.distance;
        game.idle(500);
        assertEquals(stopped, HoneyBunnyEngine.distance);
        game.tap(640, 340); // RESUME
        game.waitState(10, 2000);
        assertTrue("playing again", game.waitFor(() -> HoneyBunnyEngine.distance > stopped, 10000));

        game.back();
        game.waitState(17, 2000);
        game.tap(640, 460); // HOME (quit)
        game.waitState(19, 2000);
        game.waitState(5, 20000);

        // the frames that the loading screens of earlier runs took
        Field waited = HoneyBunnyCanvas.class.getDeclaredField("waitLoad");
        waited.setAccessible(true);
        // waitLoad is private, so it is set by reflection. 200 makes it look as if earlier loading
        // screens took many frames, and the next PLAY must still reach play (10).
        waited.setInt(game.canvas(), 200);
        game.tap(1010, 330); // PLAY
        game.waitState(10, 30000);
    }
}
