/*
 * Starts runs from the main menu to find when the free power-up offer appears: the first two runs
 * go straight to play, and the third and fourth open the offer. Skipping the offer with back and
 * picking the shield on it are told apart by the hero's collision count, which is 1 with no power
 * and 2 with one held.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.HoneyBunnyHero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the free power-up offer. From the third run start, online, the run opens on the offer (9):
 * back plays without a power (10); on the next start a power picked there plays its video and the
 * run starts with that power.
 */
@RunWith(RobolectricTestRunner.class)
public class FreePowerUpJobTest {

    @Test
    public void offeredFromTheThirdRunBackOrVideo() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        for (int run = 1; run <= 2; run++) {
            game.tap(1010, 330); // PLAY
            game.waitState(10, 30000); // no offer on the first two runs
            quitRun(game);
        }

        game.tap(1010, 330);
        game.waitState(9, 30000);
        game.back();
        game.waitState(10, 2000);
        assertEquals("no power", 1, HoneyBunnyEngine.getHeroCollision());
        quitRun(game);

        game.tap(1010, 330);
        game.waitState(9, 30000);
        game.tap(734, 612); // SHIELD: its video plays and pays
        game.waitState(10, 10000);
        assertEquals(HoneyBunnyHero.HERO_PAWOR_SHIELD, game.canvas().honeyBunnyEngine.honeyBunnyHero.getHeroPawor());
        assertEquals("a power is held", 2, HoneyBunnyEngine.getHeroCollision());
    }

    /**
     * Pauses with back, taps Home and waits for the main menu, so every run start begins from the
     * same screen and is counted once.
     */
    private static void quitRun(GameHarness game) {
        game.back();
        game.waitState(17, 2000);
        game.tap(640, 460); // HOME
        game.waitState(5, 20000);
    }
}
