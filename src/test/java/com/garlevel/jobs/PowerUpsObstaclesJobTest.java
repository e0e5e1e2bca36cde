/*
 * Drives one endless run end to end through GameHarness and follows the hero's collision level
 * from 2 (power held) to 1 (bike broken) to 0 (crashed, Save Me). A fixed level block puts a bike
 * on the road, and the test checks that play is frozen under the bike's help popup. The block is
 * then switched so that obstacles come next. GameHarness.fixRandom picks the block a stretch of
 * road is built from, so each call comes before the tap that lets play go on. The private waitFor
 * turns the harness's boolean wait into an assertion that names its timeout.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.HoneyBunnyHero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Job: power-ups and obstacles in the endless run. A bike picked up on the road shows its
 * first-time help (state 21, play frozen), a tap goes back to play (10) on the bike; an obstacle
 * breaks the bike, the next one crashes the hero, and the crash leads to Save Me (12).
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUpsObstaclesJobTest {

    @Test
    public void bikeHelpThenObstaclesBreakBikeAndCrashHero() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        GameHarness.fixRandom(0); // level1.rd block 0: a row of stars, then a bike on the road
        game.tap(1010, 330); // PLAY
        game.waitState(10, 30000);

        game.waitState(21, 30000);
        HoneyBunnyEngine engine = game.canvas().honeyBunnyEngine;
        waitFor(game, () -> engine.interactiveHelp.isVisible(), 5000);
        int distance = HoneyBunnyEngine.distance;
        // Half a second of idling with the popup up; an unchanged HoneyBunnyEngine.distance shows
        // the run did not advance.
        game.idle(500);
        assertEquals("play frozen under the help popup", distance, HoneyBunnyEngine.distance);
        assertEquals(HoneyBunnyHero.HERO_PAWOR_BIKE, engine.honeyBunnyHero.getHeroPawor());
        assertEquals("a power is held", 2, HoneyBunnyEngine.getHeroCollision());

        // Set while play is still frozen, before the tap below that resumes it.
        GameHarness.fixRandom(5); // the next stretch: block 5, a drum, then a box
        game.tap(640, 300);
        game.waitState(10, 5000);
        waitFor(game, () -> HoneyBunnyEngine.getHeroCollision() == 1, 30000); // the drum broke the bike
        // the box crashes the hero: Save Me (a help popup on the way, such as a full booster's, is closed)
        waitFor(game, () -> {
            // A help popup met on the way would hold the state at 21 and stop the run, so it is
            // tapped away on each poll until Save Me shows.
            if (game.state() == 21) {
                game.tap(640, 300);
            }
            return game.state() == 12;
        }, 30000);
        assertEquals(0, HoneyBunnyEngine.getHeroCollision());
    }

    private static void waitFor(GameHarness game, BooleanSupplier condition, long ms) {
        assertTrue("condition within " + ms + " ms", game.waitFor(condition, ms));
    }
}
