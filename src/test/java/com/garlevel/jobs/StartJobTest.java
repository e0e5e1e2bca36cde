/*
 * Launches the game as a new player and records each state it passes through until the hero pick
 * (4). It then checks what loading built and samples the pick screen's pixels for the continue
 * button. Finally it taps that button and looks for the analytics log of the default hero.
 * GameHarness.launch starts with no stored hero, as the null select_hero check shows.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.garlevel.GameHarness;
import com.garlevel.honeybunny.Constant;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Start: the logo (0), the logo while loading (1) and the splash loading (2) lead a new player to
 * the hero pick (4), where continuing without a pick counts the default hero. A returning
 * player's way to the main menu (5) starts the endless-run and game-over tests
 * (GameHarness.launchReturningPlayer).
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void logoAndLoadingLeadANewPlayerToTheHeroPick() throws Exception {
        GameHarness game = GameHarness.launch();
        // A state is added only when it differs from the last one recorded, so the list holds the
        // distinct states in order, polled every 20 ms for up to two minutes.
        List<Integer> states = new ArrayList<>();
        states.add(game.state());
        for (long end = System.currentTimeMillis() + 120000; game.state() != 4
                && System.currentTimeMillis() < end; ) {
            game.idle(20);
            if (states.get(states.size() - 1) != game.state()) {
                states.add(game.state());
            }
        }
        assertEquals(Arrays.asList(0, 1, 2, 4), states);
        assertNull("no hero picked yet", GlobalStorage.getInstance().getValue("select_hero"));
        // loading built what the pick screen and the first run use
        assertNotNull(Constant.GFONT);
        assertNotNull(game.canvas().honeyBunnyEngine);
        game.idle(200);
        // the pick screen is painted: its green CONTINUE button (49) at the bottom
        int button = game.shot(null).getPixel(560, 740);
        assertTrue("continue button is green", Color.green(button) > Color.red(button) + 40
                && Color.green(button) > Color.blue(button) + 40);

        game.tap(640, 715); // continue (49) without a pick: the default hero is counted
        // The tap is judged by the FlurryAgent log that Robolectric captures: one event for
        // character 0, and no Challenge_Retry event.
        assertTrue(game.waitFor(() -> ShadowLog.getLogsForTag("FlurryAgent").stream()
                .anyMatch(log -> log.msg.equals("Character_Selected {Character_Selected=0}")), 5000));
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream()
                .noneMatch(log -> log.msg.startsWith("Challenge_Retry")));
    }
}
