/*
 * Plays chained sessions of the endless run and checks that the game survives long stalls of its
 * drawing surface. With the block fixed, the test gets past the bike's help and holds the view's
 * canvas locked for 8 seconds, twice. It then plays on, closing any further bike help, and finally
 * compares screenshots until one differs.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.garlevel.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the endless run chains level1.rd's sessions one after another, through a power's start
 * and through frames that the host holds up (a busy screen for seconds, as a loaded host does):
 * the play goes on afterwards at its pace and the picture moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class RunnerSessionJobTest {

    @Test
    public void sessionsChainThroughAPowerStartAndStalledFrames() throws Exception {
        GameHarness game = GameHarness.launchReturningPlayer();
        GameHarness.fixRandom(0); // level1.rd block 0 each session: a row of stars, a bike, two stars
        game.tap(1010, 330); // PLAY
        game.waitState(10, 30000);
        game.waitState(21, 30000); // the bike's start: its help
        game.tap(640, 300);
        game.waitState(10, 5000);

        SurfaceHolder screen = game.view.getHolder();
        for (int i = 0; i < 2; i++) { // the screen is busy for 8 s, twice, one frame apart
            // While this lock is held, the game cannot lock the same surface to draw, so its
            // frames stall as on a busy host.
            Canvas busy = screen.lockCanvas();
            game.idle(8000);
            screen.unlockCanvasAndPost(busy);
            game.idle(20);
        }
        for (int i = 0; i < 100; i++) { // 5 s of play, a bike's help closed on the way
            game.idle(50);
            if (game.state() == 21) {
                game.tap(640, 300);
            }
        }
        game.waitState(10, 5000);
        // The picture counts as moving once any later shot differs from this one, polled every 100
        // ms for up to 10 seconds.
        Bitmap before = game.shot(null);
        boolean moves = false;
        for (long end = System.currentTimeMillis() + 10000; !moves && System.currentTimeMillis() < end; ) {
            game.idle(100);
            moves = !before.sameAs(game.shot(null));
        }
        assertTrue("the picture moves on", moves);
    }
}
