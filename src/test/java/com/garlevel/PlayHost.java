package com.garlevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game in Robolectric and lets a person play by commands on standard input, one a
 * line: tap X Y, drag X1 Y1 X2 Y2, hold X Y MS, back, wait MS, shot FILE, state, quit.
 * Run by the README's start command; not a test (surefire does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHost {

    @Test
    public void play() throws Exception {
        GameHarness game = GameHarness.launch();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("ready: tap X Y | drag X1 Y1 X2 Y2 | hold X Y MS | back | wait MS | shot FILE | state | quit");
        while (true) {
            String line = lines.poll(10, TimeUnit.MILLISECONDS);
            if (line == null) {
                game.idle(10);
                continue;
            }
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                    case "tap": game.tap(i(a[1]), i(a[2])); break;
                    case "drag": game.drag(i(a[1]), i(a[2]), i(a[3]), i(a[4])); break;
                    case "hold": game.hold(i(a[1]), i(a[2]), i(a[3])); break;
                    case "back": game.back(); break;
                    case "wait": game.idle(i(a[1])); break;
                    case "shot": game.shot(a[1]); break;
                    case "state": break;
                    case "quit": return;
                    default: System.out.println("unknown command: " + line); continue;
                }
                System.out.println("ok " + a[0] + " state " + game.state());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }
}
