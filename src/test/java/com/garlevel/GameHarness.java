/*
 * Drives a whole game session on Robolectric's main looper, for the tests and for PlayHost. launch
 * sets the server property once per JVM, gives the app a signature and the media player a timing,
 * then start builds the activity, gives it focus and calls surfaceCreated itself. Every later
 * input goes through touch, which routes the event to a showing dialog or to the DrawView and then
 * idles so the work it posts runs. The waits check the game between idle slices, with the looper's
 * clock advanced in 10 ms steps alongside real time.
 */
package com.garlevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.honeybunny.MathUtil;
import com.garlevel.honeybunny.model.Star;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.standin.RestServerStandIn;
import com.garlevel.util.DrawView;
import com.garlevel.util.GlobalStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The host's part of a phone: starts the server stand-in, builds HoneyBunnyMidlet through its
 * lifecycle, creates the DrawView's surface so that the game loop starts, runs the main looper in
 * step with real time, and hands the game touches and the back key, or hands them to a dialog
 * that shows on top of the game.
 */
public class GameHarness {
    /**
     * Length of every sound in milliseconds, and so the offset of its end event.
     */
    private static final int SOUND_MS = 250;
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
        // A property set earlier, by PlayHost.main or an earlier launch, keeps its server;
        // start(0) picks a free port and its result goes into the URL.
        if (System.getProperty("honeybunny.server") == null) {
            server = new RestServerStandIn();
            System.setProperty("honeybunny.server", "http://127.0.0.1:" + server.start(0));
        }
        // An installed app is signed: the activity logs its signing key's hash.
        Application app = RuntimeEnvironment.getApplication();
        // Any non-empty bytes will do; nothing here checks the key's value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        // The device plays the game's sounds: a quarter second each, prepared in 50 ms (the game
        // sets its prepared listener after prepareAsync, from its own thread, and a phone's decoder
        // takes that long). A looping sound starts over at its end here: Robolectric's own restart
        // schedules the next end twice, so the ends double each round and the looper never idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(SOUND_MS, 50);
            // The end event Robolectric scheduled at SOUND_MS is taken out and kept, so that the
            // replacement below can run it for a player that does not loop.
            ShadowMediaPlayer.MediaEvent end = info.events.remove(SOUND_MS);
            info.scheduleEventAtOffset(SOUND_MS, (player, shadow) -> {
                if (!player.isLooping()) {
                    end.run(player, shadow);
                    return;
                }
                // the position counts on from the start: back to 0 now, the next end follows
                shadow.setCurrentPosition(0);
                shadow.setCurrentPosition(-shadow.getCurrentPositionRaw());
            });
            return info;
        });
        return start();
    }

    private static GameHarness start() {
        GameHarness game = new GameHarness(Robolectric.buildActivity(HoneyBunnyMidlet.class).setup());
        // Focus first, then the holder is handed to surfaceCreated by hand, since nothing in
        // Robolectric creates the surface and calls it.
        game.controller.windowFocusChanged(true);
        game.view.surfaceCreated(game.view.getHolder());
        return game;
    }

    /**
     * Closes the activity as a phone does when the player leaves, then builds HoneyBunnyMidlet
     * again in the same process, with what the game stored and what its statics keep.
     */
    public GameHarness restart() {
        // Focus goes before pause, as a phone sends them; the 100 ms idle lets work the old
        // activity posted run out before the new one is built.
        controller.windowFocusChanged(false);
        controller.pause().stop().destroy();
        idle(100);
        // launch is not called again, so the server property and the media provider set by the
        // first launch stay in force.
        return start();
    }

    /**
     * A player who has picked a hero and played the tutorial, as the game stored it: the game
     * opens on the main menu (state 5).
     */
    public static GameHarness launchReturningPlayer() throws Exception {
        // The storage is initialised with the application before the values are added, so the new
        // activity reads them when it starts.
        GlobalStorage storage = GlobalStorage.getInstance();
        storage.init(RuntimeEnvironment.getApplication());
        storage.addValue("select_hero", "done");
        storage.addValue("FTUE_DONE", true);
        storage.addValue("FTUE_INDEX", 3);
        GameHarness game = launch();
        game.waitState(5, 60000);
        return game;
    }

    /** A private field of the game's, as the test reads it. */
    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // failure becomes an AssertionError, so callers need no throws clause.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The game's randomness, pinned so that the run plays known blocks of level1.rd. */
    public static void fixRandom(int value) throws Exception {
        Field f = MathUtil.class.getDeclaredField("random");
        f.setAccessible(true);
        // Only the no-argument nextInt is overridden to return value every time; the other Random
        // methods are untouched.
        f.set(null, new Random() {
            @Override
            public int nextInt() {
                return value;
            }
        });
    }

    public HoneyBunnyCanvas canvas() {
        return HoneyBunnyCanvas.getInstance();
    }

    public int state() {
        return canvas().getGameState();
    }

    /** Runs the main looper for ms of real time, its clock kept with the real one. */
    public void idle(long ms) {
        // Each round advances the looper 10 ms and sleeps 10 ms, keeping posted delays in step
        // with the game thread's wall clock; the do-while runs at least one round, so idle(0), as
        // tap uses, still runs pending work.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again instead of being lost; the loop still runs until
                // its end time.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until the game is in state, at most timeoutMs; fails otherwise. */
    public void waitState(int state, long timeoutMs) {
        waitFor(() -> state() == state, timeoutMs);
        // The assert repeats the check, so a timeout fails showing the expected and actual state.
        assertEquals("game state", state, state());
    }

    /** Waits until the game shows what the condition asks for, at most timeoutMs; true if it does. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // A condition that is already true returns at once, without idling.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(20);
        }
        return condition.getAsBoolean();
    }

    /** Holds x, y until the game shows what the condition asks for, at most timeoutMs; true if it does. */
    public boolean holdUntil(int x, int y, BooleanSupplier condition, long timeoutMs) {
        // The release is sent whether the condition came true or the wait timed out, so the game
        // is not left with a finger down.
        touch(MotionEvent.ACTION_DOWN, x, y);
        boolean done = waitFor(condition, timeoutMs);
        touch(MotionEvent.ACTION_UP, x, y);
        return done;
    }

    /**
     * Whether a shape of the run that kind matches, alone or in a group, is on the screen and not
     * yet past the hero: its right edge is not left of the hero's left edge.
     */
    public boolean ahead(Predicate<Shape> kind) {
        // Placements are in level coordinates and the hero's x is compared on screen, so camX is
        // subtracted. A shape at 1000, 50 wide, with the camera at 900, ends at 150 on screen;
        // with the hero at 160 it is already past.
        int heroX = canvas().honeyBunnyEngine.honeyBunnyHero.getHero_XPos();
        int camX = RunnerManager.getManager().getCurrentCamX();
        Vector<?> shown = RunnerManager.getManager().getOnScreenObjects();
        // The vector is iterated under its lock. A group member's x is relative to its group,
        // hence placed.getX() plus part.getX().
        synchronized (shown) {
            for (Object o : shown) {
                AddedShape placed = (AddedShape) o;
                if (placed.getShape() instanceof ShapeGroup) {
                    for (Object c : ((ShapeGroup) placed.getShape()).getShapeGroup()) {
                        AddedShape part = (AddedShape) c;
                        if (kind.test(part.getShape())
                                && placed.getX() + part.getX() + part.getShape().getWidth() - camX >= heroX) return true;
                    }
                } else if (kind.test(placed.getShape()) && placed.getX() + placed.getShape().getWidth() - camX >= heroX) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds the screen in a level until its end is in view and no star is ahead of the hero: the
     * hero flies over every star. True if it does within timeoutMs.
     */
    public boolean flyOverTheStars(long timeoutMs) {
        // Holds at 640, 400 in screen pixels until the engine reports its end and no Star is ahead
        // of the hero.
        return holdUntil(640, 400, () -> canvas().honeyBunnyEngine.end && !ahead(s -> s instanceof Star), timeoutMs);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // The event is made in screen pixels; for a dialog it is shifted by the dialog window's
        // top-left into that window's own coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        Dialog dialog = dialog();
        if (dialog != null) {
            int[] at = topLeft(dialog);
            event.offsetLocation(-at[0], -at[1]);
            dialog.dispatchTouchEvent(event);
        } else {
            view.onTouchEvent(event);
        }
        // The event was taken from the pool by obtain and goes back after dispatch; the 40 ms idle
        // lets the game handle it before the next one.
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
        // Five moves at even fifths, with integer division: from 0 to 100 they reach 20, 40, 60,
        // 80 and 100, the last at the release point.
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** The back key goes to the dialog on top, if one shows, else to the activity. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity.onBackPressed();
        }
        idle(40);
    }

    /** The dialog that shows on top, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walked from the end, so the most recently shown dialog that still shows wins; dismissed
        // dialogs stay in the list.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** The showing dialog's title, message, texts, text fields and buttons, one a line. */
    public List<String> describeDialog() {
        List<String> lines = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog == null) return lines;
        // alertTitle is not a public android.R.id, so it is looked up by name; android.R.id.title
        // covers a plain dialog's title.
        int title = android.content.res.Resources.getSystem().getIdentifier("alertTitle", "id", "android");
        for (TextView text : views(dialog.getWindow().getDecorView(), TextView.class)) {
            // EditText and Button are both TextViews, so they are tested before the id checks.
            String kind = text instanceof EditText ? "field" : text instanceof Button ? "button"
                    : text.getId() == title || text.getId() == android.R.id.title ? "title"
                    : text.getId() == android.R.id.message ? "message" : "text";
            String line = kind + " \"" + text.getText() + "\"";
            if (text instanceof EditText && text.getHint() != null) line += " (hint \"" + text.getHint() + "\")";
            lines.add(line);
        }
        return lines;
    }

    /** Puts text into the showing dialog's text field, as the keyboard would; false if none. */
    public boolean type(String text) {
        Dialog dialog = dialog();
        List<EditText> fields = dialog == null ? new ArrayList<>() : views(dialog.getWindow().getDecorView(), EditText.class);
        if (fields.isEmpty()) return false;
        // Only the first visible field in draw order gets the text.
        fields.get(0).setText(text);
        idle(40);
        return true;
    }

    /** Presses the showing dialog's button with that label; false if there is none. */
    public boolean press(String label) {
        Dialog dialog = dialog();
        if (dialog == null) return false;
        for (Button button : views(dialog.getWindow().getDecorView(), Button.class)) {
            // The label is compared ignoring case, and the first match in draw order is clicked;
            // the 100 ms idle lets the click's effects run.
            if (button.getText().toString().equalsIgnoreCase(label)) {
                button.performClick();
                idle(100);
                return true;
            }
        }
        return false;
    }

    /** The visible views of a type in a view's tree, in the order they are drawn. */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Where a dialog's window stands on the screen: in the middle, as a dialog's window sits. */
    private int[] topLeft(Dialog dialog) {
        View window = dialog.getWindow().getDecorView();
        View screen = activity.getWindow().getDecorView();
        // Integer halves of the size difference: a 1280-wide screen and an 800-wide dialog give x
        // 240.
        return new int[] {(screen.getWidth() - window.getWidth()) / 2, (screen.getHeight() - window.getHeight()) / 2};
    }

    /**
     * A PNG of the screen: the game's surface as HoneyBunnyCanvas last painted it, the other views
     * of the activity's layout (the ad banner) over it, and a showing dialog on top.
     */
    public Bitmap shot(String file) throws Exception {
        // The holder is HostSurface's Screen while that shadow is in force; copy takes the drawing
        // lock, so a frame the game thread is still painting is not read.
        Bitmap bitmap = ((HostSurface.Screen) view.getHolder()).copy();
        Canvas screen = new Canvas(bitmap);
        drawOver(screen, activity.getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dim amount from 0 to 1 becomes the alpha byte of black: 0.5 gives 127, the
                // colour 0x7F000000.
                screen.drawColor((int) (attrs.dimAmount * 255) << 24);
            }
            int[] at = topLeft(dialog);
            screen.translate(at[0], at[1]);
            dialog.getWindow().getDecorView().draw(screen);
        }
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return bitmap;
    }

    /** Draws the views of the window that stand over the game's surface, where they stand. */
    private void drawOver(Canvas screen, View v) {
        // The game's own view is skipped because its pixels already come from the bitmap.
        if (v == view || v.getVisibility() != View.VISIBLE) return;
        // A group that holds the game's view is walked into rather than drawn whole, so its own
        // background does not cover the game; any other view is drawn at its screen position, with
        // save and restore undoing the translation.
        if (v instanceof ViewGroup && isAncestor((ViewGroup) v)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                drawOver(screen, ((ViewGroup) v).getChildAt(i));
            }
            return;
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        screen.save();
        screen.translate(at[0], at[1]);
        v.draw(screen);
        screen.restore();
    }

    private boolean isAncestor(ViewGroup group) {
        // The chain ends at the window's root, a ViewParent that is not a View, hence the Object
        // loop variable.
        for (Object p = view.getParent(); p != null; p = ((android.view.ViewParent) p).getParent()) {
            if (p == group) return true;
        }
        return false;
    }
}
