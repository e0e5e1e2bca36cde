/*
 * A main program that lets a person play the game. main starts the server, makes a temporary
 * folder for the app's stored files and feeds standard input into a queue placed in the System
 * properties, where the sandboxed test can take it. It then runs the play test through JUnitCore
 * in a loop, one run per app process. play copies the stored files in, launches, and polls the
 * queue, idling in between, until quit or the game's exit; it copies the files back out in
 * finally. A SecurityManager turns the game's System.exit into an exception, so only main's own
 * exit ends the JVM.
 */
package com.garlevel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.standin.RestServerStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * The start command's phone: runs the game in Robolectric and lets a person play by commands on
 * standard input, one a line: tap X Y, drag X1 Y1 X2 Y2, hold X Y MS, back, wait MS, shot FILE,
 * state, type TEXT, press LABEL, restart, quit. Toasts and the activities that the game starts are
 * printed when they show.
 *
 * Each app process runs in a Robolectric sandbox of its own, so that a process started after the
 * game's System.exit begins with fresh statics, as on a phone; the files the game stored and the
 * server stand-in outlive it. Not a test: surefire does not pick it up.
 */
@RunWith(PlayHost.NewProcess.class)
public class PlayHost {
    /**
     * Property keys that main and play share across the sandbox boundary.
     */
    private static final String COMMANDS = "playhost.commands";
    private static final String DATA = "playhost.data";
    private static final String ENDED = "playhost.ended";
    private static final String EXIT = "the app called System.exit";
    /**
     * Set only just before main's own exit, which checkExit then lets through; volatile so that
     * check sees it.
     */
    private static volatile boolean hostExit;

    /** A runner with an injector, and so a sandbox, of its own: each run is a new app process. */
    public static class NewProcess extends RobolectricTestRunner {
        public NewProcess(Class<?> testClass) throws InitializationError {
            // JUnitCore creates a new runner for every run in main's loop, and with it a new
            // injector.
            super(testClass, defaultInjector().build());
        }
    }

    @SuppressWarnings("removal")
    public static void main(String[] args) throws Exception {
        RestServerStandIn server = new RestServerStandIn();
        System.setProperty("honeybunny.server", "http://127.0.0.1:" + server.start(0));
        // The folder outlives every sandbox; play fills the app's data folder from it and writes
        // it back.
        System.setProperty(DATA, Files.createTempDirectory("honeybunny-data").toString());
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        System.getProperties().put(COMMANDS, lines);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // End of input or a read error queues quit, so the host stops when standard input
            // closes.
            lines.add("quit");
        });
        // A daemon, so a reader blocked in readLine does not keep the JVM running.
        reader.setDaemon(true);
        reader.start();
        // The game's System.exit ends its process, not the phone.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (!hostExit) throw new SecurityException(EXIT + "(" + status + ")");
            }
        });
        System.out.println("ready: tap X Y | drag X1 Y1 X2 Y2 | hold X Y MS | back | wait MS | shot FILE"
                + " | state | type TEXT | press LABEL | restart | quit");
        while (true) {
            // Cleared before each run, so it is set only when that run took quit.
            System.clearProperty(ENDED);
            Result result = new JUnitCore().run(PlayHost.class);
            for (Failure failure : result.getFailures()) {
                System.out.println("error: " + failure.getTrace());
            }
            if ("quit".equals(System.getProperty(ENDED))) break;
            System.out.println("the app's process has ended: restart starts it again");
            String line;
            // While the app is down only restart or quit are taken; any other line is answered and
            // dropped.
            while (!(line = lines.take().trim()).equals("restart") && !line.equals("quit")) {
                System.out.println("the app is not running: restart or quit");
            }
            if (line.equals("quit")) break;
            System.out.println("ok restart: a new process");
        }
        hostExit = true;
        // With hostExit set, checkExit lets this call through and the JVM ends, the daemon reader
        // with it.
        System.exit(0);
    }

    /** One app process: starts the game with the files stored before and plays the commands. */
    @Test
    public void play() throws Exception {
        @SuppressWarnings("unchecked")
        BlockingQueue<String> lines = (BlockingQueue<String>) System.getProperties().get(COMMANDS);
        Path stored = Path.of(System.getProperty(DATA));
        Path data = RuntimeEnvironment.getApplication().getDataDir().toPath();
        // The new sandbox's data folder gets the files earlier processes stored, before the game
        // starts and reads them.
        copy(stored, data);
        GameHarness game = GameHarness.launch();
        int toasts = 0;
        try {
            while (true) {
                // The 10 ms poll and the idle on an empty poll keep the game running while no
                // command comes.
                String line = lines.poll(10, TimeUnit.MILLISECONDS);
                try {
                    if (line == null) {
                        game.idle(10);
                    } else if (line.trim().equals("quit")) {
                        System.setProperty(ENDED, "quit");
                        return;
                    } else {
                        game = command(game, line);
                    }
                } catch (Exception e) {
                    // The exit may arrive wrapped in other exceptions, so the cause chain is
                    // searched; play then returns with ENDED unset and main reports the process
                    // ended.
                    if (exited(e)) return;
                    System.out.println("error: " + e);
                }
                // The shown count is remembered, so each new toast count prints the latest text
                // once.
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
                // getNextStartedActivity removes each intent it returns, so the loop prints every
                // started activity once and stops when none is left.
                for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    System.out.println("activity: " + describe(started));
                }
            }
        } finally {
            // Runs after quit, exit or an error alike, so what the game stored reaches the next
            // process.
            copy(data, stored);
        }
    }

    /** Plays one command line; returns the game, a new one after restart. */
    private static GameHarness command(GameHarness game, String line) throws Exception {
        // a[0] is the command; rest keeps everything after it with inner spaces, for type and
        // press. Missing or non-numeric arguments throw, and play prints them as an error.
        String[] a = line.trim().split("\\s+");
        String rest = line.trim().substring(a[0].length()).trim();
        switch (a[0]) {
            case "tap": game.tap(i(a[1]), i(a[2])); break;
            case "drag": game.drag(i(a[1]), i(a[2]), i(a[3]), i(a[4])); break;
            case "hold": game.hold(i(a[1]), i(a[2]), i(a[3])); break;
            case "back": game.back(); break;
            case "wait": game.idle(i(a[1])); break;
            case "shot": game.shot(a[1]); break;
            // state does nothing itself; the status line below and the dialog lines are its
            // output.
            case "state": break;
            case "type":
                if (!game.type(rest)) System.out.println("no dialog with a text field shows");
                break;
            case "press":
                if (!game.press(rest)) System.out.println("no dialog button \"" + rest + "\" shows");
                break;
            case "restart": game = game.restart(); break;
            default:
                // An unknown command returns without the status line.
                System.out.println("unknown command: " + line);
                return game;
        }
        System.out.println("ok " + a[0] + " state " + game.state() + (game.dialog() != null ? " (a dialog shows)" : ""));
        if (a[0].equals("state")) {
            for (String d : game.describeDialog()) System.out.println("dialog: " + d);
        }
        return game;
    }

    /** What an intent opens: its action, data, type and text; a chooser's title and the intent it wraps. */
    private static String describe(Intent intent) {
        String text = intent.getAction();
        if (intent.getDataString() != null) text += " data " + intent.getDataString();
        if (intent.getType() != null) text += " type " + intent.getType();
        if (intent.getCharSequenceExtra(Intent.EXTRA_TEXT) != null) {
            text += " text \"" + intent.getCharSequenceExtra(Intent.EXTRA_TEXT) + "\"";
        }
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // A chooser is described with the intent it wraps, by recursion.
            text += " title \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" wraps: "
                    + describe(intent.getParcelableExtra(Intent.EXTRA_INTENT));
        }
        return text;
    }

    /** True when e comes of the game's System.exit: its process has ended. */
    private static boolean exited(Throwable e) {
        for (; e != null; e = e.getCause()) {
            // String.valueOf turns a null message into "null", so startsWith cannot fail on it.
            if (e instanceof SecurityException && String.valueOf(e.getMessage()).startsWith(EXIT)) {
                System.out.println(e.getMessage());
                return true;
            }
        }
        return false;
    }

    /** Makes to hold what from holds, files and folders. */
    private static void copy(Path from, Path to) throws IOException {
        // The target's contents are deleted deepest first, the reverse sort putting files before
        // their folders; the target folder itself stays.
        if (Files.exists(to)) {
            try (Stream<Path> old = Files.walk(to)) {
                old.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(to)).map(Path::toFile).forEach(File::delete);
            }
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Each entry keeps its path relative to from; the walk lists a folder before its
                // contents, so the folder exists before its files are copied in.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }
}
