/*
 * Drives the speed booster through GameScore's static flags. Setting starBarFillCounter to 100 by
 * hand makes the bar blink and its help freeze play. Using the full booster must give the hero the
 * speed power and collision level 2, and empty the bar. After the boost ends, the same icon tap
 * opens the refill screen instead: back from it returns to play without a boost, and its video
 * button starts one. Block 1 is fixed so no power-up on the road changes the hero's power
 * meanwhile.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.GameScore;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.HoneyBunnyHero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Job: the speed booster. When stars have filled its bar, the booster's help freezes play
 * (21) and a tap on the icon uses it. While the bar is not full, a tap on the icon opens the
 * refill by video (23); back returns to play (10); the video fills it and play goes on boosted.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedBoosterJobTest {
    /**
     * Screen position of the booster icon, tapped both to use a full bar and to open the refill.
     */
    private static final int ICON_X = 45, ICON_Y = 45;

    @Test
    public void fullBarHelpAndUseThenRefillByVideo() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        GameHarness.fixRandom(1); // level1.rd block 1: stars and obstacles, no power-up
        game.tap(1010, 330); // PLAY
        game.waitState(10, 30000);

        // The bar as a hundred stars leave it (SpeedBoosterRulesTest: each star adds one).
        GameScore.starBarFillCounter = 100;
        waitFor(game, () -> GameScore.blinkSpeedBar, 5000);
        waitFor(game, () -> game.canvas().honeyBunnyEngine.interactiveHelp.isVisible(), 5000);
        assertEquals(21, game.state());
        game.tap(640, 300); // closes the booster's help
        game.waitState(10, 5000);
        game.tap(ICON_X, ICON_Y); // uses the full booster
        waitFor(game, () -> GameScore.isSpeedUsed, 5000);
        HoneyBunnyHero hero = game.canvas().honeyBunnyEngine.honeyBunnyHero;
        assertEquals(HoneyBunnyHero.HERO_PAWOR_SPEED, hero.getHeroPawor());
        assertEquals(2, HoneyBunnyEngine.getHeroCollision());
        assertFalse(GameScore.blinkSpeedBar);
        assertEquals(0, GameScore.starBarFillCounter);

        // Both conditions are awaited so that the tap below lands in plain play, not under a
        // popup.
        waitFor(game, () -> !GameScore.isSpeedUsed && game.state() == 10, 30000); // the boost ran out
        game.tap(ICON_X, ICON_Y); // the bar is not full: refill by video
        game.waitState(23, 5000);
        game.back();
        game.waitState(10, 5000);
        // Leaving the refill screen by back must not have started the boost.
        assertFalse(GameScore.isSpeedUsed);

        game.tap(ICON_X, ICON_Y);
        game.waitState(23, 5000);
        game.tap(640, 565); // the video button (74): the rewarded video plays and pays
        game.waitState(10, 10000);
        assertTrue(GameScore.isSpeedUsed);
        assertEquals(HoneyBunnyHero.HERO_PAWOR_SPEED, hero.getHeroPawor());
    }

    private static void waitFor(GameHarness game, BooleanSupplier condition, long ms) {
        assertTrue("condition within " + ms + " ms", game.waitFor(condition, ms));
    }
}
