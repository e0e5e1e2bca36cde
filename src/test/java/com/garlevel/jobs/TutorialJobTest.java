/*
 * Runs the tutorial as a new player would. Each time the tutorial shows a help, the test records
 * which one is up, until the run ends in Save Me (12) or game over (14) or a minute passes. A help
 * is handled once FTU_Manager reports its time is over. The test then holds a touch until no drum
 * lies ahead, which closes the help and keeps the hero clear of the drum. Other popups at state
 * 21, while the hero has not crashed, are tapped away.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.FTU_Manager;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first-play tutorial: continuing from the hero pick (here by the back key) runs block 80 of
 * level1.rd; its three help popups (tap and hold, avoid obstacles, collect stars) are dismissed
 * by a touch, after the third the tutorial is stored as done, and the run goes on until the hero
 * crashes, which (online, tutorial done) opens Save Me (12).
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    @Test
    public void theTutorialShowsItsThreeHelpsAndIsStoredAsDone() throws Exception {
        GameHarness game = GameHarness.launch();
        game.waitState(4, 120000);
        game.back(); // back = continue
        game.waitState(10, 30000);
        // HoneyBunnyCanvas.random is 80 without any fixRandom call, which shows the tutorial block
        // was chosen by the game itself.
        assertEquals(80, HoneyBunnyCanvas.random);

        List<Integer> helps = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 60000; game.state() != 12 && game.state() != 14
                && System.currentTimeMillis() < end; ) {
            if (FTU_Manager.isFTUEON && FTU_Manager.getFtu_manager().isTimeOver()) {
                helps.add(FTU_Manager.FTUE_STATE);
                // dismisses the help and flies over a drum ahead
                game.holdUntil(640, 400, () -> !game.ahead(s -> "drum".equals(s.getUserData())), 10000);
            } else if (game.state() == 21 && HoneyBunnyEngine.getHeroCollision() != 0) {
                game.tap(640, 400); // a power-up's help after the tutorial
            } else {
                game.idle(50);
            }
        }
        assertEquals(Arrays.asList(FTU_Manager.TAP_TO_COLLECT_STATE, FTU_Manager.AVOID_OBSTACLES_STATE,
                FTU_Manager.COLLECT_STAR_STATE), helps);
        assertTrue(FTU_Manager.FTUE_DONE);
        assertEquals(true, GlobalStorage.getInstance().getValue("FTUE_DONE"));
        assertEquals(3, GlobalStorage.getInstance().getValue("FTUE_INDEX"));
        // The loop also stops on 14, but only Save Me is accepted here.
        assertEquals("crash after the tutorial", 12, game.state());
    }
}
