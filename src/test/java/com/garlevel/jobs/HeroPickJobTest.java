/*
 * Starts a new player at the hero pick, taps one card and checks that the choice is written to
 * GlobalStorage and survives a re-init from the stored file. It then plays the first run and
 * counts pink against blue pixels where the hero stands, to confirm the hero is drawn from the
 * picked sheets.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hero pick (4): the card picked is stored (AvatarSelected, select_hero) and the run that
 * follows draws the hero from that choice's sheets. bunnyAvatarSelected starts true, which
 * HoneyBunnyHero draws from the root (blue) sheets; card 45 clears it, which it draws from the
 * /bunny/ (pink) sheets.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroPickJobTest {

    @Test
    public void thePickedHeroIsStoredAndRunsTheFirstRun() throws Exception {
        GameHarness game = GameHarness.launch();
        game.waitState(4, 120000);
        GlobalStorage storage = GlobalStorage.getInstance();
        assertTrue(HoneyBunnyCanvas.bunnyAvatarSelected);

        game.tap(460, 340); // card 45 (HONEY)
        assertEquals(false, HoneyBunnyCanvas.bunnyAvatarSelected);
        assertEquals(false, storage.getValue("AvatarSelected"));
        assertEquals("done", storage.getValue("select_hero"));
        // a new start reads the choice back from the stored file
        storage.init(RuntimeEnvironment.getApplication());
        // Read after init, which reloads from the stored file, so this check proves the choice was
        // written out.
        assertEquals(false, storage.getValue("AvatarSelected"));

        game.tap(640, 715); // continue (49): a new player's first run
        game.waitState(10, 30000);
        game.idle(300);
        // the hero stands on the ground at the left: count its pink and its blue pixels
        Bitmap screen = game.shot(null);
        int pink = 0, blue = 0;
        // Samples every fourth pixel of a 64 by 94 box, 16 by 24 = 384 samples. Pink means red
        // above blue above green; blue means blue exceeding red by more than 60.
        for (int x = 160; x < 224; x += 4) {
            for (int y = 596; y < 690; y += 4) {
                int c = screen.getPixel(x, y);
                if (Color.red(c) > Color.blue(c) && Color.blue(c) > Color.green(c)) {
                    pink++;
                } else if (Color.blue(c) > Color.red(c) + 60) {
                    blue++;
                }
            }
        }
        // Needs more than 200 pink samples and fewer blue than a quarter of the pink, e.g. 240
        // pink allows at most 59 blue.
        assertTrue("hero drawn from the /bunny/ sheet: pink " + pink + ", blue " + blue,
                pink > 200 && blue < pink / 4);
    }
}
