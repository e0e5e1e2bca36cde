/*
 * Robolectric tests of the challenge grid, challenge progress and the leaderboard row. setUp
 * rebuilds the canvas's engine and challenge menu, and reload() builds another menu after
 * re-reading storage, as after a restart. Results are read from GallaryScreen's static fields, the
 * canvas game state and the engine's level generator.
 */
package com.garlevel.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.menu.ChallengesMenu;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.winmenu.LeaderBoardItemControl;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GallaryScreenTest {

    private Context app;
    private HoneyBunnyCanvas canvas;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Resources.init(app);
        GlobalStorage.getInstance().init(app);
        canvas = HoneyBunnyCanvas.getInstance(app);
        // The check skips port() when the static background array already holds images from an
        // earlier setUp.
        if (Constant.BGIMAGE_[0] == null) {
            Constant.port(); // the engine's backgrounds; once, since it rescales in place
        }
        canvas.honeyBunnyEngine = new HoneyBunnyEngine(null, null);
        canvas.challengesMenu = reload();
    }

    /** A new challenge menu that reads the saved progress back, as the game does after a restart. */
    private ChallengesMenu reload() {
        GlobalStorage.getInstance().init(app);
        ChallengesMenu menu = new ChallengesMenu(null, null, null);
        menu.gallaryScreen = new GallaryScreen(app, Constant.WIDTH, Constant.HEIGHT);
        menu.loadchallagesScreen();
        menu.reset();
        return menu;
    }

    private void tap(GallaryScreen grid, int index) {
        // Five pixels in from the tile's corner keeps the point on that tile.
        int x = grid.tileX(index) + 5, y = grid.tileY(index) + 5;
        grid.pointerPressed(x, y);
        grid.pointerReleased(x, y);
    }

    @Test
    public void tapStartsAnOpenLevelOnly() {
        GallaryScreen grid = canvas.challengesMenu.gallaryScreen;
        // With three open challenges, indexes 0 to 2 are open and index 3 is the first locked one.
        GallaryScreen.MAX_UNLOCAKED_CHALLANGES = 3;
        GallaryScreen.selectedIndex = 0;

        // A tap on the locked tile must leave selection, current level and game state as they
        // were.
        tap(grid, 3);
        assertEquals(0, GallaryScreen.selectedIndex);
        assertEquals(0, canvas.honeyBunnyEngine.getLevelGenerator().getCurrentLevel());
        assertTrue(canvas.getGameState() != 20);

        tap(grid, 2);
        assertEquals(2, GallaryScreen.selectedIndex);
        assertEquals(2, canvas.honeyBunnyEngine.getLevelGenerator().getCurrentLevel());
        assertEquals(20, canvas.getGameState());
    }

    @Test
    public void winningTheHighestOpenLevelOpensTheNextAndKeepsTheBestMedal() {
        ChallengesMenu menu = canvas.challengesMenu;
        // setUp leaves one challenge open, so challenge 1 is the highest open one.
        assertEquals(1, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);

        GallaryScreen.CURRENT_MEDAL = 2;
        menu.updateChallange(1);
        // A second win of challenge 1 with a lower medal, 1 after 2, opens nothing more and keeps
        // medal 2 in LEVEL_MEDELS[0].
        GallaryScreen.CURRENT_MEDAL = 1;
        menu.updateChallange(1);
        assertEquals(2, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
        assertEquals(2, GallaryScreen.LEVEL_MEDELS[0]);

        // The returned menu is not kept; the checks read the static fields after the reload.
        reload();
        assertEquals(2, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
        assertEquals(2, GallaryScreen.LEVEL_MEDELS[0]);
        assertEquals(0, GallaryScreen.LEVEL_MEDELS[1]);
    }

    @Test
    public void leaderboardRowIsLaidOutInsideItsLoadedRectangle() {
        AnimGroupHandler.loadUIAnimGrouphandler();
        LeaderBoardItemControl row = new LeaderBoardItemControl(700);
        // Each rectangle is read as {x, y, width, height}, and the row's own rectangle gives its
        // preferred width.
        int[] full = AnimGroupHandler.LEADERBOARD_COLLISION_FULL;
        assertTrue(row.getPreferredWidth() > 0 && row.getPreferredHeight() > 0);
        assertEquals(full[2], row.getPreferredWidth());
        for (int[] r : new int[][] { AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO, AnimGroupHandler.LEADERBOARD_COLLISION_NAME,
                AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY, AnimGroupHandler.LEADERBOARD_COLLISION_RANK }) {
            assertTrue(r[2] > 0 && r[3] > 0 && r[0] >= 0 && r[1] >= 0);
            assertTrue(r[0] + r[2] <= full[2] && r[1] + r[3] <= full[3]);
        }
    }
}
