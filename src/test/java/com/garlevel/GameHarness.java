package com.garlevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.standin.RestServerStandIn;
import com.garlevel.util.DrawView;
import com.garlevel.util.GlobalStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a phone: starts the server stand-in, builds HoneyBunnyMidlet through its
 * lifecycle, creates the DrawView's surface so that the game loop starts, runs the main looper in
 * step with real time, and hands the game touches and the back key.
 */
public class GameHarness {
    private static RestServerStandIn server;
    public final ActivityController<HoneyBunnyMidlet> controller;
    public final HoneyBunnyMidlet activity;
    public final DrawView view;

    private GameHarness(ActivityController<HoneyBunnyMidlet> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.view = activity.getCanvas();
    }

    public static GameHarness launch() throws Exception {
        if (server == null) {
            server = new RestServerStandIn();
            System.setProperty("honeybunny.server", "http://127.0.0.1:" + server.start(0));
        }
        // An installed app is signed: the activity logs its signing key's hash.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        // The device plays the game's sounds: a quarter second each, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        GameHarness game = new GameHarness(Robolectric.buildActivity(HoneyBunnyMidlet.class).setup());
        game.controller.windowFocusChanged(true);
        game.view.surfaceCreated(game.view.getHolder());
        return game;
    }

    /**
     * A player who has picked a hero and played the tutorial, as the game stored it: the game
     * opens on the main menu (state 5).
     */
    public static GameHarness launchReturningPlayer() throws Exception {
        GlobalStorage storage = GlobalStorage.getInstance();
        storage.init(RuntimeEnvironment.getApplication());
        storage.addValue("select_hero", "done");
        storage.addValue("FTUE_DONE", true);
        storage.addValue("FTUE_INDEX", 3);
        GameHarness game = launch();
        game.waitState(5, 60000);
        return game;
    }

    public HoneyBunnyCanvas canvas() {
        return HoneyBunnyCanvas.getInstance();
    }

    public int state() {
        return canvas().getGameState();
    }

    /** Runs the main looper for ms of real time, its clock kept with the real one. */
    public void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until the game is in state, at most timeoutMs; fails otherwise. */
    public void waitState(int state, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (state() != state && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertEquals("game state", state, state());
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
        idle(40);
    }

    /** x, y in screen pixels. */
    public void tap(int x, int y) {
        hold(x, y, 0);
    }

    public void hold(int x, int y, long ms) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        idle(ms);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    public void back() {
        activity.onBackPressed();
        idle(40);
    }

    /** A PNG of the screen as HoneyBunnyCanvas last painted it. */
    public Bitmap shot(String file) throws Exception {
        Bitmap bitmap = ((HostSurface.Screen) view.getHolder()).copy();
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return bitmap;
    }
}
