/*
 * Drives a whole session through GameHarness and checks where the banner AdView sits and how many
 * interstitials AppOnAds has counted as the game moves between states. Screens are reached by taps
 * at fixed screen coordinates and by polling game.state() against wall-clock deadlines. After each
 * idle, assertBanner reads the children of both ad layouts, since the banner must be in exactly
 * the layout the current screen uses, or in neither.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.garlevel.GameHarness;
import com.garlevel.ads.AppOnAds;
import com.garlevel.honeybunny.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Banner and interstitial ads through the Google Mobile Ads stand-in: an interstitial after
 * loading, the banner on the main menu, hidden in play, at the bottom left on Save Me, an
 * interstitial again on the way home from game over, and the banner hidden on edit profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    @Test
    public void bannerFollowsTheScreensAndInterstitialsShowAfterLoadingAndOnGoingHome() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        // soFarAdsShown starts at 1 and counts each interstitial shown
        assertEquals("interstitial after loading", 2, AppOnAds.soFarAdsShown);
        // The idle lets queued UI work run so the banner's layout change is in place before the
        // check.
        game.idle(100);
        assertBanner(game, R.id.adsLayout);

        game.tap(1010, 330); // play (6)
        // Waits out state 20 with a 30 s cap; the loop also stops on timeout, and the banner check
        // after it catches a stuck state.
        for (long end = System.currentTimeMillis() + 30000; game.state() == 20
                && System.currentTimeMillis() < end; ) {
            game.idle(20);
        }
        game.idle(100);
        assertBanner(game, 0);
        // the hero runs until it crashes: Save Me; a help popup (21) waits for a tap
        for (long end = System.currentTimeMillis() + 60000; game.state() != 12
                && System.currentTimeMillis() < end; ) {
            // A help popup would stop the run short of Save Me, so it is tapped away.
            if (game.state() == 21) game.tap(640, 400);
            game.idle(100);
        }
        game.waitState(12, 0);
        game.idle(100);
        assertBanner(game, R.id.left_bottom_layout);
        game.waitState(14, 30000); // Save Me runs out: game over
        game.idle(100);
        assertBanner(game, R.id.adsLayout);
        // Counted before going home, so only the interstitial of that trip is measured.
        int shown = AppOnAds.soFarAdsShown;
        game.tap(490, 715); // home (49)
        game.waitState(5, 30000);
        assertEquals("interstitial on the way home", shown + 1, AppOnAds.soFarAdsShown);
        game.idle(100);
        assertBanner(game, R.id.adsLayout);

        // after the trip home: a back key press turns that interstitial off (HoneyBunnyCanvas.isBackpressed)
        game.tap(136, 100); // edit profile (12)
        game.waitState(6, 5000);
        game.idle(100);
        assertBanner(game, 0);
        game.back();
        game.waitState(5, 5000);
        game.idle(100);
        assertBanner(game, R.id.adsLayout);
    }

    /** The banner is shown in layout (0: in neither layout, and hidden). */
    private static void assertBanner(GameHarness game, int layout) {
        // Exactly one child in the named layout and none in the other; with 0 both must be empty,
        // so a banner left behind anywhere fails.
        ViewGroup top = game.activity.findViewById(R.id.adsLayout);
        ViewGroup bottomLeft = game.activity.findViewById(R.id.left_bottom_layout);
        assertEquals("banner at the top", layout == R.id.adsLayout ? 1 : 0, top.getChildCount());
        assertEquals("banner bottom left", layout == R.id.left_bottom_layout ? 1 : 0, bottomLeft.getChildCount());
        if (layout != 0) {
            // The child must be the AdView itself and visible, not just present.
            View banner = ((ViewGroup) game.activity.findViewById(layout)).getChildAt(0);
            assertEquals(AdView.class, banner.getClass());
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }
}
