/*
 * Launches a new player and waits for the welcome exchange to set a session id. It then checks the
 * id's form and the profile the server assigned, both in memory and in the stored record. Finally
 * it sends runs under different user ids through the canvas's own leaderboard call and reads the
 * player's row from the friend list to follow rank and best distance.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.GameHarness;
import com.garlevel.gamealive.RestHelper;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.server.ServerConstant;
import com.garlevel.server.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The game with the REST server stand-in: the welcome answer's profile and session cookie are
 * stored by GameActivity's handler, and the game's own leaderboard call after a run
 * (HoneyBunnyCanvas.updateDistanceLB through RestHelper) places the player with the distance
 * sent: a better run moves the player up, a worse one does not. Without a user id nothing is
 * sent and the list stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardServerJobTest {

    @Test
    public void welcomeIsStoredAndRunsArePlacedOnTheLeaderboard() throws Exception {
        GameHarness game = GameHarness.launch();
        game.waitFor(() -> RestHelper.backend_sessionID != null, 60000);
        UserProfile profile = ServerConstant.USER_PROFILE;
        // The session id must be exactly 32 lowercase hex characters.
        assertTrue("session id " + RestHelper.backend_sessionID, RestHelper.backend_sessionID.matches("[0-9a-f]{32}"));
        assertEquals("the stand-in's first user id", "1", profile.getDeviceid());
        assertEquals("Guest", profile.getName());
        UserProfile stored = new UserProfile();
        stored.loadRms();
        assertEquals("1", stored.getDeviceid());

        // two other players' runs
        profile.setDeviceid("7");
        // Ids 7 and 8 post 200 and 150 before id 1 posts 100, so id 1 ranks third. Its later 180
        // passes 150 and ranks second, and 50 keeps 180 as its best.
        assertRow(game, 200, 1, 200);
        profile.setDeviceid("8");
        assertRow(game, 150, 2, 150);
        profile.setDeviceid("1");
        assertRow(game, 100, 3, 100);
        assertEquals("the two above", 3, ServerConstant.FriendArrayList.size());
        assertRow(game, 180, 2, 180); // better: up one place
        assertRow(game, 50, 2, 180); // worse: stays with its best

        // with no user id the request is not sent and the list is emptied
        profile.setDeviceid(null);
        // sendRun still waits for the fetched flag and asserts it, so the flag must be set even
        // though no request goes out.
        sendRun(game, 300);
        assertTrue(ServerConstant.FriendArrayList.isEmpty());
    }

    private static void sendRun(GameHarness game, int distance) {
        HoneyBunnyEngine.distance = distance;
        // Cleared before the call so the wait sees only this call's answer.
        ServerConstant.IS_FRIEND_DATA_FETCHED = false;
        game.canvas().updateDistanceLB();
        game.waitFor(() -> ServerConstant.IS_FRIEND_DATA_FETCHED, 10000);
        assertTrue("answered", ServerConstant.IS_FRIEND_DATA_FETCHED);
    }

    private static void assertRow(GameHarness game, int distance, int rank, int value) throws Exception {
        sendRun(game, distance);
        Object mine = null;
        // Keeps the last row marked isSelf; if there is none, mine stays null and the assertion
        // fails.
        for (Object row : ServerConstant.FriendArrayList) {
            if ((Boolean) row.getClass().getMethod("isSelf").invoke(row)) {
                mine = row;
            }
        }
        assertNotNull("own row", mine);
        assertEquals("rank after " + distance, rank, GameHarness.field(mine, "rank"));
        assertEquals("value after " + distance, value, GameHarness.field(mine, "distance"));
    }
}
