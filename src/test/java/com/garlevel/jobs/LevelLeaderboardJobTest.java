/*
 * Seeds the server with two other players' star counts, one on the first level and one on the
 * second, by posting straight to its leaderboard URL. The player then wins level 1 while flying
 * over every star. The star-per-level list filled for the level-won screen must hold exactly the
 * first-level rival and the player, in rank order, both attached to the screen's board.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.menu.winmenu.LeaderBoardItemControl;
import com.garlevel.server.ServerConstant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The per-level star leaderboard after a challenge: the won level's stars go to the server
 * stand-in on board 3 filtered by the level, and the level-won screen lists the players above
 * and the player, not those of another level.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelLeaderboardJobTest {

    /** Another player's stars on a level (0-based), sent to the stand-in as the game sends them. */
    private static void otherPlayer(int userId, String name, int level, int stars) throws Exception {
        // The body carries the user id, board 3, the stars as value, the name and the 0-based
        // level as filter, plus the ordering keys the game also sends.
        JSONObject body = new JSONObject().put("userId", userId).put("leaderboardId", 3).put("value", stars)
                .put("name", name).put("saveOrdering", "replace-best-higher").put("ordering", "asce")
                .put("higher", 4).put("filter", level);
        // The base URL comes from the honeybunny.server system property.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("honeybunny.server")
                + "/com/garlevel/api/client/leaderboard/UpdateAndGetLeaderboardWithFilter.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // Any answer other than HTTP 200 fails the test before the game is driven.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Reads an int field declared on LeaderBoardItemControl itself, private or not, by reflection.
     */
    private static int intField(Object row, String name) throws Exception {
        Field f = LeaderBoardItemControl.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(row);
    }

    @Test
    public void theWonLevelsBoardListsItsPlayers() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        otherPlayer(901, "Rival", 0, 5);
        otherPlayer(902, "Other", 1, 9);

        game.tap(1010, 470); // CHALLENGES
        game.waitState(8, 10000);
        game.tap(130, 290); // level 1
        game.waitState(10, 15000);
        // Flying over every star wins with 0 stars, so the player's row holds 0 and ranks below
        // the rival's 5.
        assertTrue("flown over the stars: 0 stars", game.flyOverTheStars(30000));
        long end = System.currentTimeMillis() + 30000;
        // Back dismisses help popups (21) and the power-up offer (9). In other states frames
        // simply run until the level is won (16) or 30 seconds pass.
        while (game.state() != 16 && System.currentTimeMillis() < end) {
            if (game.state() == 21 || game.state() == 9) {
                game.back();
            }
            game.idle(50);
        }
        game.waitState(16, 100);

        end = System.currentTimeMillis() + 10000;
        // The list fills asynchronously after the win, so it is polled for up to 10 seconds. The
        // second-level player's 9 stars must not appear, or the size would be 3.
        while (ServerConstant.STAR_PER_LEVEL_LIST.size() < 2 && System.currentTimeMillis() < end) {
            game.idle(50);
        }
        assertEquals(2, ServerConstant.STAR_PER_LEVEL_LIST.size());
        LeaderBoardItemControl rival = (LeaderBoardItemControl) ServerConstant.STAR_PER_LEVEL_LIST.get(0);
        LeaderBoardItemControl me = (LeaderBoardItemControl) ServerConstant.STAR_PER_LEVEL_LIST.get(1);
        assertEquals("Rival", rival.getName());
        assertFalse(rival.isSelf());
        assertEquals(1, intField(rival, "rank"));
        assertEquals(5, intField(rival, "distance"));
        assertTrue(me.isSelf());
        assertEquals(2, intField(me, "rank"));
        assertEquals(0, intField(me, "distance"));
        // Both rows are on the level-won screen's board, and as wide as it at most: the stars
        // are drawn at the row's right.
        assertNotNull(rival.getParent());
        assertNotNull(me.getParent());
        assertTrue(me.getPreferredWidth() <= me.getParent().getWidth());
    }
}
