/*
 * Seeds the high-score record, starts an endless run and follows the hero through a star pickup, a
 * held flight, a crash into Save Me and game over, then checks the new best distance in memory and
 * in the record. Progress is watched through static counters on Star, GameScore and
 * HoneyBunnyEngine and through private hero fields read with GameHarness.field, each wait capped
 * by a wall-clock deadline. Resources.context is set before the record is written, ahead of the
 * launch.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.honeybunny.GameScore;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.HoneyBunnyHero;
import com.garlevel.honeybunny.model.Star;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The endless run from PLAY (20 -> 10): the hero runs, flies while the screen is held, collects
 * stars (the star count rises), crashes on an obstacle, the distance is counted, and a better
 * distance replaces the high score kept in record HighScoreDB, which the start reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class EndlessRunJobTest {

    @Test
    public void theRunFliesCollectsStarsCrashesAndKeepsTheHighScore() throws Exception {
        // the best distance of an earlier session, as the game stores it
        Resources.context = RuntimeEnvironment.getApplication();
        // The stored value is the distance as decimal text; the same form is checked at the end.
        Util.updateRecord(HoneyBunnyCanvas.RMS_HIGHSCORE, "5".getBytes());
        GameHarness game = GameHarness.launchReturningPlayer();
        assertEquals("high score read at the start", 5, HoneyBunnyEngine.highscore);

        game.tap(1010, 330); // RUN (6)
        game.waitState(10, 30000);
        HoneyBunnyEngine engine = game.canvas().honeyBunnyEngine;
        HoneyBunnyHero hero = engine.honeyBunnyHero;
        assertFalse(engine.getLevelGenerator().isInLevelMode());
        // Ground height taken while running, the baseline the flight check measures 100 px above.
        int ground = hero.getHero_Ypos();
        // running on the ground through the first row of stars
        game.waitFor(() -> Star.starColliedCondter > 0 || game.state() != 10, 30000);
        assertTrue("a star was hit", Star.starColliedCondter > 0);
        assertTrue("distance counted", HoneyBunnyEngine.distance > 0);

        // flying on hold, without a power-up (a picked one shows its help in 21 first)
        game.waitFor(() -> {
            // Popups are tapped away only while a power-up is active; the wait ends in normal play
            // with getHeroCollision 1, or early at Save Me (12), which the next assert rejects.
            if (game.state() == 21 && HoneyBunnyEngine.getHeroCollision() != 0) {
                game.tap(640, 400);
            }
            return game.state() == 10 && HoneyBunnyEngine.getHeroCollision() == 1 || game.state() == 12;
        }, 30000);
        assertEquals(1, HoneyBunnyEngine.getHeroCollision());
        // landed from the start's fall, the hero walks, and its landing pose is ready to play at
        // the next landing, which the flight below ends in
        assertTrue(game.waitFor(() -> GameHarness.field(hero, "heroNoPaworType").equals(0), 5000));
        assertFalse(((GAnimGroup) GameHarness.field(hero, "animGroupHero")).getAnim(2).isAnimationOver());
        // holdUntil presses at 640,400 until the hero is more than 100 px above the ground or 10 s
        // pass.
        assertTrue("the hero flies while held", game.holdUntil(640, 400, () -> hero.getHero_Ypos() < ground - 100, 10000));

        // Runs until Save Me (12) or game over (14); only 12 passes the assert after the loop.
        for (long end = System.currentTimeMillis() + 60000; game.state() != 12 && game.state() != 14
                && System.currentTimeMillis() < end; ) {
            if (game.state() == 21 && HoneyBunnyEngine.getHeroCollision() != 0) {
                game.tap(640, 400); // a power-up's help
            } else {
                game.idle(50);
            }
        }
        assertEquals("crash: Save Me while online", 12, game.state());
        assertEquals(0, HoneyBunnyEngine.getHeroCollision());
        // each star hit flies to the counter before it counts
        game.waitFor(() -> GameScore.starCounter > 0, 15000);
        assertTrue(GameScore.starCounter > 0);
        int distance = HoneyBunnyEngine.distance;
        // Greater than the seeded 5, so this run beats the earlier best and must replace it.
        assertTrue("distance " + distance, distance > 5);

        game.back(); // no revive
        game.waitState(14, 10000);
        assertEquals(distance, HoneyBunnyEngine.highscore);
        // The record holds the distance as plain decimal text, matching how it was seeded.
        assertEquals("" + distance, new String(Util.getRmsData(HoneyBunnyCanvas.RMS_HIGHSCORE)));
    }
}
