/*
 * Writes the challenge record so two levels are open, starts level 2 and lets its hero crash.
 * Online, the crash stops at Save Me; declining it leads to the level-lost screen, whose Retry
 * plays the same level again. With the active network removed through Robolectric's
 * ConnectivityManager shadow, the next crash skips Save Me. Home then goes through the loading
 * state to the main menu.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garlevel.GameHarness;
import com.garlevel.menu.LevelGenerator;
import com.garlevel.player.GallaryScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Losing level 2 (its hero runs into a box): online the crash offers Save Me (12), declined it
 * ends in the level-lost screen (15); Retry plays the level again, which crashed offline goes
 * straight to 15; Home returns through 19 to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelLostJobTest {

    /** Runs until the state is one of the given ones; back closes help popups (21) and the power-up offer (9). */
    private static void runUntil(GameHarness game, int a, int b) {
        // Back clears popups and the offer so the hero keeps running into the box. If 30 seconds
        // pass without reaching a or b, the assertion message names the state reached.
        long end = System.currentTimeMillis() + 30000;
        while (game.state() != a && game.state() != b && System.currentTimeMillis() < end) {
            if (game.state() == 21 || game.state() == 9) {
                game.back();
            }
            game.idle(50);
        }
        assertTrue("state " + game.state(), game.state() == a || game.state() == b);
    }

    @Test
    public void aCrashLosesTheLevelWithRetryAndHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A player who has won level 1: two levels open (record "challange", decimal text).
        try (FileOutputStream out = app.openFileOutput("rms_challange", Context.MODE_PRIVATE)) {
            out.write("2".getBytes());
        }
        GameHarness game = GameHarness.launchReturningPlayer();
        LevelGenerator levels = game.canvas().honeyBunnyEngine.getLevelGenerator();
        assertEquals(2, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
        game.tap(1010, 470); // CHALLENGES
        game.waitState(8, 10000);
        game.tap(333, 290); // level 2
        game.waitState(20, 5000);
        // getCurrentLevel is 0-based, so level 2 is 1.
        assertEquals(1, levels.getCurrentLevel());

        runUntil(game, 12, 15);
        assertEquals("online, the crash offers Save Me", 12, game.state());
        game.back(); // declined
        game.waitState(15, 5000);
        game.shot("/tmp/lost.png");

        game.tap(527, 519); // RETRY
        // Passing 10 twice waits for that single state.
        runUntil(game, 10, 10);
        assertEquals(1, levels.getCurrentLevel());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        runUntil(game, 12, 15);
        assertEquals("offline, the crash loses the level at once", 15, game.state());

        game.tap(257, 519); // HOME
        game.waitState(19, 5000);
        game.waitState(5, 20000);
    }
}
