/*
 * Checks the settings screen against stored preferences and SoundManager. Flags stored by a
 * previous session must reach SoundManager at launch, and each button must flip its flag in both
 * GlobalStorage and SoundManager. Rate us must start a view intent for the store page, and both
 * the back button and the back key must return to the main menu (5). A stored true means off:
 * WC_isMusic true leaves isMusicOff true, and a tap that turns music on stores false.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.GameHarness;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Settings (state 7): music and sound off as a previous session stored them, honoured by
 * SoundManager; the buttons turn them on and off and store them; rate us opens the store page;
 * back by its button and by the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void musicAndSoundAreKeptRateUsOpensTheStoreAndBackReturns() throws Exception {
        // a previous session turned music and sound off
        GlobalStorage storage = GlobalStorage.getInstance();
        // The values are written before GameHarness launches the game, so the game reads them as
        // the previous session's choice.
        storage.init(RuntimeEnvironment.getApplication());
        storage.addValue("WC_isMusic", true);
        storage.addValue("WC_isVolume", true);
        GameHarness game = GameHarness.launchReturningPlayer();
        SoundManager sound = SoundManager.getInstance();
        assertTrue("music off after restart", sound.isMusicOff);
        assertTrue("sound off after restart", sound.isSoundOff);
        game.idle(500);
        assertFalse("menu music muted", sound.isPlaying(SoundManager.SOUND_MAIN_MENU_SOUND));

        game.tap(1060, 95); // settings (8)
        game.waitState(7, 5000);
        assertFalse("button sound muted", sound.isPlaying(SoundManager.SOUND_SELECT_BUTTON));
        game.tap(430, 355); // music button: acts on the next painted frame
        waitFor(game, () -> Boolean.FALSE.equals(storage.getValue("WC_isMusic")));
        assertFalse(sound.isMusicOff);
        waitFor(game, () -> sound.isPlaying(SoundManager.SOUND_MAIN_MENU_SOUND));
        // Sixteen half-second idles, each allowed at most 2.5 s, show that a looping sound does
        // not hold up the looper that drives the game.
        for (int i = 0; i < 16; i++) { // the menu music loops on, and time goes on with it
            long start = System.currentTimeMillis();
            game.idle(500);
            assertTrue("the looper keeps pace with a looping sound", System.currentTimeMillis() - start < 2500);
        }
        assertTrue("menu music loops", sound.isPlaying(SoundManager.SOUND_MAIN_MENU_SOUND));
        game.tap(430, 355);
        waitFor(game, () -> Boolean.TRUE.equals(storage.getValue("WC_isMusic")));
        assertTrue(sound.isMusicOff);
        waitFor(game, () -> !sound.isPlaying(SoundManager.SOUND_MAIN_MENU_SOUND));
        game.tap(850, 355); // sound button
        waitFor(game, () -> Boolean.FALSE.equals(storage.getValue("WC_isVolume")));
        assertFalse(sound.isSoundOff);

        game.tap(640, 485); // rate us (12)
        // getNextStartedActivity returns the intent the tap started, so the store link is read
        // from what was actually sent, built with the activity's own package name.
        Intent store = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + game.activity.getPackageName(),
                store.getDataString());

        // Back by the button, then, after opening settings again, back by the key; both must end
        // on the main menu (5).
        game.tap(220, 95); // back button (8)
        game.waitState(5, 5000);
        game.tap(1060, 95);
        game.waitState(7, 5000);
        game.back();
        game.waitState(5, 5000);
    }

    private static void waitFor(GameHarness game, BooleanSupplier condition) {
        assertTrue(game.waitFor(condition, 3000));
    }
}
