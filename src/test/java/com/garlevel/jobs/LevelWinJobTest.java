/*
 * Wins level 1 twice from the challenge list. The first win flies over every star, giving no stars
 * and no medal but opening level 2. Retry then runs through the stars for a medal. Next starts
 * level 2, and a GlobalStorage re-init together with the challenge record show what a restart
 * reads back. LEVEL_MEDELS holds one medal per level, index 0 for level 1.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.GameScore;
import com.garlevel.menu.LevelGenerator;
import com.garlevel.player.GallaryScreen;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Winning level 1 (state 16): flown over, no star and no medal, yet level 2 opens; Retry plays it
 * again, run through it collects stars for a medal, which is kept; then Next plays level 2.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelWinJobTest {

    /**
     * Plays until the level is won. Back closes a help popup (21; a tap would also make the hero
     * jump) and skips the power-up offer (9).
     */
    private static void playToTheEnd(GameHarness game) {
        // Stops after 30 seconds even if the level is not won; the final waitState then fails if
        // state 16 was never reached.
        long end = System.currentTimeMillis() + 30000;
        while (game.state() != 16 && System.currentTimeMillis() < end) {
            if (game.state() == 21 || game.state() == 9) {
                game.back();
            }
            game.idle(50);
        }
        game.waitState(16, 100);
    }

    /**
     * Idles for at most 15 seconds while the state still equals the given one. It does not check
     * what follows; the caller asserts that.
     */
    private static void waitWhile(GameHarness game, int state) {
        long end = System.currentTimeMillis() + 15000;
        while (game.state() == state && System.currentTimeMillis() < end) {
            game.idle(20);
        }
    }

    @Test
    public void winningOpensTheNextLevelAndKeepsTheMedal() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        LevelGenerator levels = game.canvas().honeyBunnyEngine.getLevelGenerator();
        game.tap(1010, 470); // CHALLENGES
        game.waitState(8, 10000);
        game.tap(130, 290); // level 1
        game.waitState(10, 15000);

        // Flying over the stars collects none: a win without a medal.
        assertTrue("flown over the stars", game.flyOverTheStars(30000));
        playToTheEnd(game);
        assertEquals(0, GameScore.starCounterChalleages);
        assertEquals(0, GallaryScreen.CURRENT_MEDAL);
        assertEquals(2, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
        // The challenge record holds the count of open levels as decimal text, "2" after the first
        // win.
        assertArrayEquals("2".getBytes(), Util.getRmsData("challange"));

        game.tap(527, 519); // RETRY (NEXT, RETRY without gold)
        // Retry can land on play (10) or on the power-up offer (9), so the test waits out 16 and
        // accepts either.
        waitWhile(game, 16);
        assertEquals(0, levels.getCurrentLevel());
        assertTrue("retry plays again, state " + game.state(), game.state() == 10 || game.state() == 9);
        playToTheEnd(game);
        // Running collects stars (how many depends on the frame rate); their medal is kept.
        int medal = GallaryScreen.CURRENT_MEDAL;
        assertTrue("a medal for the stars run through", medal > 0);
        assertEquals(medal, GallaryScreen.LEVEL_MEDELS[0]);
        assertEquals(2, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);

        // The button layout depends on the medal: with medal 3 Next is the second button at x 463,
        // otherwise it is the first at 257.
        game.tap(medal == 3 ? 463 : 257, 519); // NEXT: the second button with gold, else the first
        game.waitState(20, 5000);
        assertEquals(1, levels.getCurrentLevel());
        waitWhile(game, 20);
        assertTrue("level 2 plays, state " + game.state(), game.state() == 10 || game.state() == 9);

        // What a restart reads back: the open levels and the medals, from their files.
        assertArrayEquals("2".getBytes(), Util.getRmsData("challange"));
        // init reloads from the stored file, so the medals read next come from storage.
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication());
        int[] medals = (int[]) GlobalStorage.getInstance().getValue("LEVEL_MEDELS");
        assertEquals(medal, medals[0]);
        // Level 2 has not been won, so its medal stays 0.
        assertEquals(0, medals[1]);
    }
}
