/*
 * Taps the main menu's share icon and inspects the intent the activity started. It must be a
 * chooser wrapping a plain-text ACTION_SEND whose text carries the store link, while the game
 * itself stays on the main menu (5).
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share: the main menu's share icon opens a chooser for a plain-text ACTION_SEND. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void shareIconOpensAChooserForAPlainTextSend() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        game.tap(790, 760); // share icon, bottom middle
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertNotNull("an activity is started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send intent is read from the chooser's EXTRA_INTENT, where Android's chooser
        // carries the intent it offers.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        assertEquals(5, game.state());
    }
}
