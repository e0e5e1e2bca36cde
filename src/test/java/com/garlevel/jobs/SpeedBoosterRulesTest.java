/*
 * Calls GameScore.starLimitCounter directly, with no game running, to check when a star adds to
 * the bar. 100 calls fill it to 100, with starCounter keeping pace. Further calls while
 * blinkSpeedBar or isSpeedUsed is set leave the bar at 100.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;

import com.garlevel.honeybunny.GameScore;

import org.junit.Before;
import org.junit.Test;

/** The rule the speed booster rests on: each collected star fills its bar by one, up to full. */
public class SpeedBoosterRulesTest {

    @Before
    public void emptyBar() {
        // The counters are static, so the bar and the level's star count are zeroed before each
        // test.
        new GameScore().reset();
        GameScore.starCounterChalleages = 0;
    }

    @Test
    public void starsFillTheBarOnlyWhileItIsNeitherFullNorInUse() {
        for (int i = 0; i < 100; i++) {
            GameScore.starLimitCounter();
        }
        assertEquals(100, GameScore.starBarFillCounter);
        assertEquals(100, GameScore.starCounter);

        GameScore.blinkSpeedBar = true; // full, waiting to be used
        GameScore.starLimitCounter();
        GameScore.blinkSpeedBar = false;
        GameScore.isSpeedUsed = true; // boosting
        GameScore.starLimitCounter();
        assertEquals(100, GameScore.starBarFillCounter);
        assertEquals("the level's own count goes on", 102, GameScore.starCounterChalleages);
    }
}
