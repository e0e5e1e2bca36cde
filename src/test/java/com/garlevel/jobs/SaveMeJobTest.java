/*
 * Follows one run on a fixed block to two crashes. The first Save Me is answered with the video,
 * which must bring the hero back to collision level 1 and a growing distance. The second is
 * answered with the back key, which must lead to game over. Save Me depends on the network, so
 * both connection checks are asserted before play starts.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.util.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: Save Me. Online and past the tutorial, a crash opens Save Me (12); its video revives the
 * hero and play goes on (10); after the next crash the back key gives up: game over (14).
 */
@RunWith(RobolectricTestRunner.class)
public class SaveMeJobTest {

    @Test
    public void videoRevivesThenBackEndsTheRun() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        // The host's network is up, and both of the game's checks see it.
        assertTrue(GameActivity.checkInternetConnection());
        assertTrue(game.canvas().checkInternetConnection());
        GameHarness.fixRandom(5); // level1.rd block 5: a row of stars, then a drum on the road
        game.tap(1010, 330); // PLAY
        game.waitState(10, 30000);
        game.waitState(12, 30000);
        assertEquals("crashed", 0, HoneyBunnyEngine.getHeroCollision());

        game.tap(640, 400); // Continue with a video
        game.waitState(10, 10000);
        assertEquals("revived", 1, HoneyBunnyEngine.getHeroCollision());
        int distance = HoneyBunnyEngine.distance;
        // Distance is captured after the revive, so only movement after it counts.
        assertTrue("the run goes on", game.waitFor(() -> HoneyBunnyEngine.distance > distance, 10000));

        game.waitState(12, 30000); // the next obstacle
        game.back();
        game.waitState(14, 5000);
    }
}
