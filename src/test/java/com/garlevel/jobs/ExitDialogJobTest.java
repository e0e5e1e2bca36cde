/*
 * Opens the exit dialog from the main menu twice, once by tapping the exit control and once by the
 * back key, and closes it each time by its negative button. ShadowAlertDialog returns the most
 * recently shown dialog. The second lookup must therefore return a different instance, which shows
 * that the back key built a new dialog rather than showing the first one again.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garlevel.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The exit dialog from the main menu, by its exit button (10) and by the back key; its other
 * button closes it and the game stays on the main menu. Its exit button is never pressed here:
 * it ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogJobTest {

    @Test
    public void exitButtonAndBackKeyShowTheDialogAndItsOtherButtonClosesIt() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        game.tap(220, 705); // exit (10)
        AlertDialog byButton = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("exit dialog", byButton);
        assertTrue(byButton.isShowing());
        byButton.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles so the click's dismissal is processed before isShowing is checked.
        game.idle(100);
        assertFalse(byButton.isShowing());
        // After the dialog closes the game must stay on the main menu (5) and not move to another
        // state.
        game.waitState(5, 1000);

        game.back();
        AlertDialog byBack = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame("a new dialog", byButton, byBack);
        assertTrue(byBack.isShowing());
        byBack.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        game.idle(100);
        assertFalse(byBack.isShowing());
        game.waitState(5, 1000);
    }
}
