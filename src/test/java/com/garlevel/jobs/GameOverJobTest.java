/*
 * Plays a run to a crash, declines Save Me and checks the game-over screen. Both leaderboards must
 * hold the player's row with the run's distance, and the today and global tabs must swap which one
 * is drawn selected. The test then plays again and crashes once more. The high score, in memory
 * and in its stored record, must equal the better of the two distances before the game goes home
 * through the loading state.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.server.ServerConstant;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Game over (14) after a crash: the run's distance reaches the today and global leaderboards
 * through the server stand-in (tabs 70/71 switch the page), PLAY AGAIN (52) starts a new run, and
 * HOME (49) returns to the main menu through 19. A worse run leaves the high score as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverJobTest {

    @Test
    public void gameOverShowsTheLeaderboardsAndRetriesAndGoesHome() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        game.tap(1010, 330); // RUN
        game.waitState(10, 30000);
        int first = crashToGameOver(game);

        // both boards hold this player at rank 1 with the distance run
        for (List<?> board : List.of(ServerConstant.FriendArrayList, ServerConstant.GloblesArrayList)) {
            Object mine = self(board);
            assertNotNull("own row", mine);
            assertEquals(1, GameHarness.field(mine, "rank"));
            assertEquals(first, GameHarness.field(mine, "distance"));
        }
        // Tab selection is read from screen pixels, so it is polled until drawn and then asserted.
        game.waitFor(() -> isSelected(game, 700), 3000);
        assertTrue("today tab selected", isSelected(game, 700));
        game.tap(1060, 267); // GLOBAL (71)
        game.waitFor(() -> isSelected(game, 960), 3000);
        assertTrue("global tab selected", isSelected(game, 960) && !isSelected(game, 700));
        game.tap(800, 267); // TODAY (70)
        game.waitFor(() -> isSelected(game, 700), 3000);
        assertTrue("today tab selected again", isSelected(game, 700) && !isSelected(game, 960));

        game.tap(790, 715); // PLAY AGAIN (52): the second start plays at once
        game.waitState(10, 5000);
        assertEquals("a new run: the hero is up again", 1, HoneyBunnyEngine.getHeroCollision());
        int second = crashToGameOver(game);
        // The better run must be kept, e.g. runs of 420 then 310 leave 420 in highscore and the
        // text "420" in the record.
        int best = Math.max(first, second);
        assertEquals(best, HoneyBunnyEngine.highscore);
        assertEquals("" + best, new String(Util.getRmsData(HoneyBunnyCanvas.RMS_HIGHSCORE)));

        game.tap(490, 715); // HOME (49)
        game.waitState(5, 30000);
        assertEquals("through the menu loading", 19, game.canvas().getPreGameState());
    }

    /** Runs until the hero crashes, declines Save Me by the back key and waits for both boards. */
    private static int crashToGameOver(GameHarness game) {
        // Loops until Save Me (12) or until 60 seconds pass. A help popup (21) shown while
        // getHeroCollision is non-zero is tapped away; in every other state frames simply run.
        for (long end = System.currentTimeMillis() + 60000; game.state() != 12
                && System.currentTimeMillis() < end; ) {
            if (game.state() == 21 && HoneyBunnyEngine.getHeroCollision() != 0) {
                game.tap(640, 400); // a power-up's help
            } else {
                game.idle(50);
            }
        }
        game.waitState(12, 1000);
        // The distance is read at the crash, before Save Me is declined.
        int distance = HoneyBunnyEngine.distance;
        // Clearing both flags first means the wait below only sees fetches made for this game
        // over.
        ServerConstant.IS_FRIEND_DATA_FETCHED = false;
        ServerConstant.IS_GLOBAL_DATA_FETCHED = false;
        game.back();
        game.waitState(14, 10000);
        game.waitFor(() -> ServerConstant.IS_FRIEND_DATA_FETCHED && ServerConstant.IS_GLOBAL_DATA_FETCHED, 10000);
        // Extra frames let the screen draw the fetched rows before the caller inspects pixels.
        game.idle(500);
        return distance;
    }

    /** The tab at x is drawn green (selected) rather than grey. */
    private static boolean isSelected(GameHarness game, int x) {
        try {
            // Samples one pixel of the tab row at y 245. Green must exceed red by more than 60,
            // e.g. (40, 200, 40) counts as selected and grey (150, 150, 150) does not.
            int c = game.shot(null).getPixel(x, 245);
            return Color.green(c) > Color.red(c) + 60;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first row whose isSelf, called by reflection, is true, or null when the player
     * has no row.
     */
    private static Object self(List<?> board) throws Exception {
        for (Object row : board) {
            if ((Boolean) row.getClass().getMethod("isSelf").invoke(row)) {
                return row;
            }
        }
        return null;
    }
}
