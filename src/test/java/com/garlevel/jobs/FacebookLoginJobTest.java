/*
 * Logs a returning player in to Facebook from settings and follows the effects. The profile gets
 * an id and a name, the server's welcome answer reports the same id, and the main menu draws the
 * name and the downloaded picture. The test then acts as a second device on the same account: it
 * logs out, shifts the user id and logs in again from the edit profile screen. The first device's
 * id must come back both in memory and in the stored profile record.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.garlevel.GameHarness;
import com.garlevel.gamealive.GameAliveResponce;
import com.garlevel.gamealive.RestHelper;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.menu.avatar.AvtarDesigner;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.server.ServerConstant;
import com.garlevel.server.UserProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Facebook login through the SDK stand-in: from settings (14) the player's Facebook id and name
 * reach the profile and the server, and the main menu shows the name and the picture downloaded
 * from the Facebook answer's URL; a second device logging in with that account from the edit
 * profile screen (tile 62) gets the answer 208 and takes over the first device's user id.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginJobTest {

    @Test
    public void loginSendsTheFacebookIdAndAnIdInUseReplacesTheDeviceId() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        UserProfile profile = ServerConstant.USER_PROFILE;
        // Waits until the welcome exchange has given the profile a user id other than "-1". The id
        // is kept so it can be compared after the second login.
        waitFor(game, () -> profile.getDeviceid() != null && !profile.getDeviceid().equals("-1"));
        String firstDevice = profile.getDeviceid();

        game.tap(1060, 95); // settings (8)
        game.waitState(7, 5000);
        game.tap(640, 600); // Facebook login (14)
        waitFor(game, () -> profile.getFbid() != null);
        String fbId = profile.getFbid();
        assertEquals("name from Facebook", "Local Player", profile.getName());
        assertFalse("login button hidden", Util.findControl(game.canvas().getSettingsContainer(), 14).isVisible());
        String onServer = null;
        // The id reaches the server asynchronously after the login, so the server is polled for up
        // to 15 seconds. Each poll can itself wait up to 5 seconds for its answer.
        for (long end = System.currentTimeMillis() + 15000; !fbId.equals(onServer)
                && System.currentTimeMillis() < end; ) {
            onServer = fbIdOnServer(game);
        }
        assertEquals("Facebook id kept by the server", fbId, onServer);
        game.back();
        game.waitState(5, 5000);
        waitFor(game, () -> AvtarDesigner.facebookImage != null);
        game.idle(200);
        Container menu = (Container) field(HoneyBunnyCanvas.class, "mainMenuContainer", game.canvas());
        assertEquals("name on the main menu", "Local Player", field(TextControl.class, "text", Util.findControl(menu, 14)));
        Bitmap screen = game.shot(null);
        // Pixel (50, 50) of the downloaded picture must appear at (100, 100) on the screen shot,
        // which ties the drawn avatar to that image.
        assertEquals("picture on the main menu", AvtarDesigner.facebookImage.getPixel(50, 50), screen.getPixel(100, 100));

        // the same account on another device: logged out, another user id, no Facebook id yet
        LoginManager.getInstance().logOut();
        // Adds 500 so the second device's id differs, e.g. 3 becomes 503. Clearing the Facebook id
        // makes the next login look new.
        profile.setDeviceid("" + (Integer.parseInt(firstDevice) + 500));
        profile.setFbid(null);
        game.tap(136, 100); // profile box (12)
        game.waitState(6, 5000);
        game.tap(662, 362); // Facebook picture (62) logs in
        waitFor(game, () -> firstDevice.equals(profile.getDeviceid()));
        // user_id_found must hold the first device's id, the one the server reports as already
        // owning the account.
        assertEquals(Integer.parseInt(firstDevice), ServerConstant.user_id_found);
        // A fresh UserProfile loaded from storage shows the id was written out, not only set in
        // memory.
        UserProfile stored = new UserProfile();
        stored.loadRms();
        assertEquals("device id in the profile record", firstDevice, stored.getDeviceid());
    }

    /** The Facebook id the server keeps for this player, from a welcome answer through RestHelper. */
    private static String fbIdOnServer(GameHarness game) throws Exception {
        // The callback can run on another thread, so its answer is held in an AtomicReference. An
        // error without an object still stores an empty JSONObject, which ends the wait loop.
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        GameAliveResponce handler = new GameAliveResponce() {
            @Override
            public void handleResponce(JSONObject object, VolleyError error) {
                answer.set(object != null ? object : new JSONObject());
            }
        };
        RestHelper.getInst().WelcomeProfile(handler, handler);
        for (long end = System.currentTimeMillis() + 5000; answer.get() == null
                && System.currentTimeMillis() < end; ) {
            game.idle(50);
        }
        assertNotNull("welcome answer", answer.get());
        JSONObject data = answer.get().optJSONObject("Data");
        // Returns null when there is no Data object, e.g. after an error, so the caller's loop
        // polls again. A Data object that lacks the nested keys throws instead.
        return data == null ? null : data.getJSONObject("Profile").getJSONObject("Data").getString("fb_id");
    }

    /**
     * getDeclaredField finds only fields declared on exactly the given class, not inherited ones;
     * setAccessible also opens private fields.
     */
    private static Object field(Class<?> type, String name, Object of) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    /**
     * Fails the test if the condition does not hold within 10 seconds.
     */
    private static void waitFor(GameHarness game, BooleanSupplier condition) {
        assertTrue(game.waitFor(condition, 10000));
    }
}
