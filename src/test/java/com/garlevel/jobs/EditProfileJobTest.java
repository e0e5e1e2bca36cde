/*
 * Opens the edit profile screen, picks a picture, sets a name through an AlertDialog, saves, then
 * reads the name and picture back from their stored records and polls the server until it returns
 * the new name. Dialog fields are found by walking the dialog's view tree with editText.
 * nameOnServer sends its request through RestHelper with the profile name blanked just for that
 * call, then idles the game so queued callbacks can deliver the answer.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.garlevel.GameHarness;
import com.garlevel.gamealive.GameAliveResponce;
import com.garlevel.gamealive.RestHelper;
import com.garlevel.menu.avatar.AvtarDesigner;
import com.garlevel.server.ServerConstant;
import com.garlevel.server.UserProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Edit profile (state 6): a picture and a name (cut to 10 characters) chosen, saved in their
 * records, and the name sent to the server stand-in (issue 9: a name change reaches the server).
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @Test
    public void pictureAndNameAreSavedAndTheNameReachesTheServer() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        game.tap(136, 100); // profile box (12)
        game.waitState(6, 5000);

        game.tap(777, 362); // the third picture (tile 63 = avatar 3)
        game.tap(290, 435); // the name field (24) opens the name dialog
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("name dialog", dialog);
        assertTrue(dialog.isShowing());
        EditText field = editText(dialog.getWindow().getDecorView());
        field.setText("   "); // a blank name is not taken
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.idle(100);
        // The name stays Guest after the blank entry.
        assertEquals("Guest", ServerConstant.USER_PROFILE.getName());

        game.tap(290, 435);
        // Each tap on the field builds a new dialog, so the reference is read again rather than
        // reused.
        assertNotSame("a new dialog", dialog, ShadowAlertDialog.getLatestAlertDialog());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        field = editText(dialog.getWindow().getDecorView());
        field.setText("Bunnyfan12345");
        // The field itself caps input: 13 characters typed, the first 10 kept.
        assertEquals("at most 10 characters", "Bunnyfan12", field.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.idle(100);
        assertFalse(dialog.isShowing());

        game.tap(640, 725); // save (50) goes back to the main menu
        game.waitState(5, 5000);

        // A new UserProfile loaded from its record shows that the name was written, not only held
        // in memory.
        UserProfile stored = new UserProfile();
        stored.loadRms();
        assertEquals("name in the profile record", "Bunnyfan12", stored.getName());
        // The static choice is cleared first, so the check shows that loadAvtarRms read it back
        // from the record.
        AvtarDesigner.AVTAR_SELCTED = 0;
        AvtarDesigner.loadAvtarRms();
        assertEquals("picture in its record", AvtarDesigner.ID_AVTAR_0, AvtarDesigner.getAvtarSelcted());

        String onServer = null;
        // Polls for up to 15 s because the name is sent on its own schedule; each try waits up to
        // 5 s for an answer.
        for (long end = System.currentTimeMillis() + 15000; !"Bunnyfan12".equals(onServer)
                && System.currentTimeMillis() < end; ) {
            onServer = nameOnServer(game);
        }
        assertEquals("name kept by the server", "Bunnyfan12", onServer);
    }

    /**
     * The name the server keeps for this player, from a welcome answer asked through the game's
     * RestHelper with a blank name (a blank name is not stored, so the answer holds the kept one).
     */
    private static String nameOnServer(GameHarness game) throws Exception {
        // Filled by the callback; null means no answer yet, and an empty object stands in for an
        // answer that came back with an error.
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        GameAliveResponce handler = new GameAliveResponce() {
            @Override
            public void handleResponce(JSONObject object, VolleyError error) {
                answer.set(object != null ? object : new JSONObject());
            }
        };
        String name = ServerConstant.USER_PROFILE.getName();
        // Blank only for the call; the name is put back right after it, before the answer is
        // awaited.
        ServerConstant.USER_PROFILE.setName("");
        RestHelper.getInst().WelcomeProfile(handler, handler);
        ServerConstant.USER_PROFILE.setName(name);
        for (long end = System.currentTimeMillis() + 5000; answer.get() == null
                && System.currentTimeMillis() < end; ) {
            game.idle(50);
        }
        // No answer or no Data gives null, which the polling loop treats as not yet updated.
        JSONObject data = answer.get() == null ? null : answer.get().optJSONObject("Data");
        return data == null ? null
                : data.getJSONObject("Profile").getJSONObject("Data").getString("name");
    }

    /**
     * Depth-first walk of the view tree, returning the first EditText found or null.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
