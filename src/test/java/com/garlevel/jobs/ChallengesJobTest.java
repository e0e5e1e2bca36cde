/*
 * Works through the challenge level grid with GameHarness taps at screen coordinates, checking the
 * state after each step: 8 for the grid, 5 for the menu, 20 and then 10 or 21 once a level starts.
 * After the start it reads the engine's LevelGenerator to confirm level mode, level 0 and
 * QuickPlayMode off.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.Constant;
import com.garlevel.menu.LevelGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Challenges from the main menu: the level grid (8) opens, back leaves it, a locked level does
 * nothing, a drag scrolls the grid, and a tap on the open level plays it (20, then 10).
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesJobTest {

    @Test
    public void theGridOpensScrollsAndStartsAnOpenLevel() throws Exception {
        long t0=System.currentTimeMillis();GameHarness game = GameHarness.launchReturningPlayer();System.out.println("TIMING menu "+(System.currentTimeMillis()-t0));

        game.tap(1010, 470); // CHALLENGES
        game.waitState(8, 10000);
        // Back to the menu and in again, so the grid is also checked on a second entry.
        game.back();
        game.waitState(5, 10000);
        game.tap(1010, 470);
        game.waitState(8, 10000);

        // Six tiles a row from y 214 (the grid starts at a fifth of the height): level 1 at
        // x 54..204, level 2 (locked) at x 258..408; y 200 is in the gap above the first row.
        game.tap(333, 290);
        game.tap(130, 200);
        game.idle(300);
        assertEquals("a locked level or the gap starts nothing", 8, game.state());

        // Dragged up by 100 px, level 1 lies under y 200.
        game.drag(640, 500, 640, 400);
        // The tap point that hit the gap before now lands on level 1's tile.
        game.tap(130, 200);
        game.waitState(20, 5000);System.out.println("TIMING 20 "+(System.currentTimeMillis()-t0));
        LevelGenerator levels = game.canvas().honeyBunnyEngine.getLevelGenerator();
        assertTrue(levels.isInLevelMode());
        assertEquals(0, levels.getCurrentLevel());
        assertEquals(false, Constant.QuickPlayMode);

        long end = System.currentTimeMillis() + 20000;
        // Either play (10) or a help popup (21) counts as the level running; capped at 20 s.
        while (game.state() != 10 && game.state() != 21 && System.currentTimeMillis() < end) {
            game.idle(20);
        }
        System.out.println("TIMING 10 "+(System.currentTimeMillis()-t0));assertTrue("playing the level, state " + game.state(), game.state() == 10 || game.state() == 21);
    }
}
