/*
 * Wins level 1 quickly and checks both promotion buttons on the level-won screen, by pixel colour
 * and by the intent each tap starts. It polls screenshots until both buttons are drawn, drains
 * activities started earlier, then taps each button and expects exactly one ACTION_VIEW for the
 * store page of the game that CrossPromotion.GAMEID picks from GAMES.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.garlevel.GameHarness;
import com.garlevel.ads.CrossPromotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Cross-promotion on the level-won screen (16): the promoted game's "Download Now" under the
 * leaderboard (ads/CrossPromo) and the layout's own (ads/CrossPromotion, id 8) show, and a tap
 * on either opens that game's store page, once.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossPromoJobTest {

    /**
     * opensTheStore takes the expected package suffix from this array at index
     * CrossPromotion.GAMEID.
     */
    private static final String[] GAMES = {"kitchenstory", "worldofcricket", "legendvszombies", "kitchentycoon"};
    private static final int BLUE = 0xFF3A7BD5; // the "Download Now" button

    /**
     * Takes the next started activity and then requires none after it, so one tap that opened the
     * store twice fails.
     */
    private static void opensTheStore(ShadowActivity activity) {
        Intent intent = activity.getNextStartedActivity();
        assertNotNull("a tap opens the store", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example." + GAMES[CrossPromotion.GAMEID], intent.getDataString());
        assertNull("once", activity.getNextStartedActivity());
    }

    /**
     * Wraps checked screenshot errors in AssertionError so the helper can be called inside the
     * polling lambda.
     */
    private static int pixel(GameHarness game, int x, int y) {
        try {
            return game.shot(null).getPixel(x, y);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theLevelWonScreenPromotesAGame() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        ShadowActivity activity = shadowOf(game.activity);
        game.tap(1010, 470); // CHALLENGES
        game.waitState(8, 10000);
        game.tap(130, 290); // level 1
        game.waitState(10, 15000);
        assertTrue("flown over the level: a quick win", game.flyOverTheStars(30000));
        long end = System.currentTimeMillis() + 30000;
        while (game.state() != 16 && System.currentTimeMillis() < end) {
            // A help popup (21) or state 9 is dismissed with back so the level can finish.
            if (game.state() == 21 || game.state() == 9) {
                game.back();
            }
            game.idle(50);
        }
        game.waitState(16, 100);
        game.waitFor(() -> pixel(game, 1180, 694) == BLUE && pixel(game, 500, 672) == BLUE, 5000);
        // Drains activities started before the screen appeared, so opensTheStore sees only the
        // intents of the taps below.
        while (activity.getNextStartedActivity() != null) {
            // nothing started so far counts
        }

        Bitmap screen = game.shot(null);
        assertEquals("CrossPromo shows", BLUE, screen.getPixel(1180, 694));
        assertEquals("CrossPromotion shows", BLUE, screen.getPixel(500, 672));
        // Each tap falls inside a blue button, near the pixel that was checked for it.
        game.tap(1100, 694);
        opensTheStore(activity);
        game.tap(520, 707);
        opensTheStore(activity);
        assertEquals(16, game.state());
    }
}
