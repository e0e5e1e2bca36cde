/*
 * Runs the game's whole screen flow as a single canvas. A numeric gameState chooses what paintGame
 * draws, what updateGame advances and which screen gets each pointer event. Startup is a two-phase
 * staged loader in updateLoading that does one step per update call: first in state 1 behind the
 * logo, then in state 2 behind a loading bar. After that it routes to avatar choice, the main menu
 * or a first tutorial run. setGameState is the single switch point: it records the previous state
 * and runs entry work such as ads, sounds, leaderboard requests and label refreshes. Menu screens
 * are containers loaded from layout files, and their click handlers call back into setGameState;
 * two per-frame loaders, states 19 and 20, swap between menu and gameplay resources.
 */
package com.garlevel.honeybunny;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garlevel.ads.Analytics;
import com.garlevel.ads.CrossPromo;
import com.garlevel.ads.CrossPromotion;
import com.garlevel.conflity.ConflityBlast;
import com.garlevel.effectengine.ERect;
import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gamealive.GameAliveResponce;
import com.garlevel.gamealive.RestHelper;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localization.HoneyBunnyLocalization;
import com.garlevel.menu.BuyBooster;
import com.garlevel.menu.ChallengesMenu;
import com.garlevel.menu.GameOver;
import com.garlevel.menu.GameOverLevel;
import com.garlevel.menu.LoadingScreen;
import com.garlevel.menu.MenuBackground;
import com.garlevel.menu.PauseMenu;
import com.garlevel.menu.PowerUp;
import com.garlevel.menu.SaveMe;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.avatar.AvtarDesigner;
import com.garlevel.menu.avatar.AvtarSelection;
import com.garlevel.menu.winmenu.LeaderBoardItemControl;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.NinePatchPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.player.GallaryScreen;
import com.garlevel.server.ServerConstant;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.facebook.AccessToken;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only one instance can exist: the constructor is private and getInstance(Context) creates it
 * lazily. The anonymous event handlers and callbacks below reach back through the static
 * getInstance() or the honeyBunnyCanvas field rather than through a captured reference.
 */
public class HoneyBunnyCanvas extends GameCanvas {


    /**
     * Minimum time in ms that checkNWait lets pass since timeHolder. Every state-2 loader call
     * refreshes timeHolder at its start, so the check at step 9 sleeps nearly the full 1500 ms.
     */
    private static final int LOGO_WAIT_TIME = 1500;

    /**
     * Screen code read by every dispatch switch in this class. It starts at 0, the first logo
     * frame. Change it only through setGameState, so preGameState and the entry work stay in step
     * with it.
     */
    private int gameState = 0;
    /**
     * The state that was current before the last setGameState call. OnBackPressed uses it to
     * decide whether language, settings and avatar-designer screens return to the main menu. Entry
     * into states 5 and 10 also checks where the switch came from.
     */
    private int preGameState = 0;

    /**
     * Created in step 6 of the state-2 loader. Screens drawn before that step must not reach it,
     * and nor must the win/lost loaders, which run later in that same step.
     */
    public HoneyBunnyEngine honeyBunnyEngine;

    /**
     * Number of state-1 loader calls before the splash phase hands over. Steps 1 to 7 do work; the
     * remaining calls only advance the counter.
     */
    private static int maxLoadAtSplashCounter = 12;
    /**
     * Static step index for the state-1 loader. It starts at 0, so the first call does no work and
     * only advances the index.
     */
    private static int loadAtSplashCounter = 0;
    /**
     * Frames drawn on the logo screen. In state 0 it moves the game to state 1 once it passes 40,
     * that is on the 41st frame, and is then set back to 0.
     */
    private static int counterLogo = 0;
    /**
     * Set back to Constant.UPY on every state change; no other code in this class reads it.
     */
    private int splashScreenCounter = Constant.UPY;
    private int touchtocontinueCounter = 0;
    private boolean splashScreenUp = true;
    private boolean menuSplashScreenPaint = true;
    boolean init = false;

    int counter = 0;

    private long timeHolder;

    private boolean shownLogo = false;

    /**
     * Layout containers for the menus and result screens, built by the load...Container methods
     * during state-2 loading. Each stays null until its loader runs. Those loaders catch their own
     * exceptions, so a failed load leaves the field unchanged instead of stopping startup.
     */
    private ScrollableContainer mainMenuContainer;
    private ScrollableContainer settingsContainer;
    private ScrollableContainer challengesMenuContainer;
    private ScrollableContainer avatarContainer;
    private ScrollableContainer gameOverMenuContainer;
    /**
     * Drawn under the tinted level-lost container in state 15 and reset on each entry to that
     * state; it also gets presses first in state 15.
     */
    private GameOverLevel levelLost;
    Bitmap bufferedImage ;

    private ScrollableContainer gameOverContainer;

    private ScrollableContainer levelLostContainer;
    private ScrollableContainer levelWinContainer;


    // x, y, width and height of the share text box inside the share effect
    int shareTextBox[] = new int[4];

    /**
     * Loaded in step 7 of the state-2 loader. It is static so other classes can read it without
     * the canvas instance.
     */
    public static GTantra sparkLinesGt;

    /**
     * Built in loading step 6 with the game-over text. Its update runs every frame of state 10
     * while no tutorial overlay is up, and it gets presses on the game-over screen.
     */
    GameOver gameOver;
    /**
     * Built in step 6 and loaded in step 8 of the state-2 loader.
     */
    private GameOver levelWon;

    /**
     * Created in loading step 6. loadMenu and unloadMenu load and free its level screen as the
     * game moves between menu and gameplay.
     */
    public ChallengesMenu challengesMenu;

    /**
     * Created in state-1 step 1, so it exists before the first state-2 frame paints it.
     */
    private MenuBackground menuBackground;

    int splash_count = 0;
    /**
     * Step index of the state-2 loader and the fill value of its loading bar, from 0 to 10. It is
     * public, so other code can read the loading progress.
     */
    public int loadSpalsh;
    /**
     * Step index shared by the state-19 and state-20 loaders, and the fill value of their loading
     * bar. Entering either state sets it back to 0.
     */
    public int loadCount;

    /**
     * Counts frames spent in state 20. Once it passes 200, state 20 is entered again, which
     * restarts its loader from step 0.
     */
    int waitLoad = 0;

    LoadingScreen loadingScreen;

    /**
     * True selects the boy image, false the flipped girl image, on the result screens and in the
     * avatar ticks. It is restored from the AvatarSelected storage key in loadAvatarContainer and
     * written back whenever the player taps an avatar.
     */
    public static boolean bunnyAvatarSelected = true;

    /**
     * Record key for the high score. The value is stored as the decimal text of
     * HoneyBunnyEngine.highscore and parsed back at startup.
     */
    public static String RMS_HIGHSCORE = "HighScoreDB";

    /**
     * Set when the exit dialog is opened through rateUsAndExit.
     */
    public static boolean isExit;
    /**
     * Set by hideNotify and cleared by showNotify. If it is set when the in-game loader finishes,
     * the run opens in the pause menu instead of starting.
     */
    public static boolean isInterrupted;
    /**
     * Raise it to show the please-wait box. drawPleaseWaitPopup lowers it again after 21 painted
     * frames.
     */
    public static boolean isShowPleaseWait;
    public static boolean rateActivated;
    /**
     * rateNever and rateCounter are saved under the keys 'rate' and 'counter' when the player
     * confirms the exit dialog.
     */
    public static int rateCounter;
    public static boolean rateNever;
    public static boolean showLeaderBoard;
    /**
     * Chosen once per run, in step 1 of the in-game loader, before the engine loads.
     */
    public static int random;

    /**
     * The single instance. It is null until getInstance(Context) runs, and getInstance() throws
     * while it is null.
     */
    private static HoneyBunnyCanvas honeyBunnyCanvas = null;

    /**
     * Starts true. Any main-menu entry that does not come from state 2 sets it false, and nothing
     * in this class sets it back to true.
     */
    boolean isShowingShare = true;

    /**
     * Position and size of win-screen control 1, the score box, measured after layout by
     * updateLevelWinContainer. They are filled when the win container loads and again on each
     * entry to state 16, and are exposed through the getters below.
     */
    int controlX = 0;
    int controlY = 0;
    int ControlHt = 0;
    int ControlWt = 0;
    /**
     * The same measurements for win-screen control 2. The starting 130 and 650 values stand only
     * until the first win-container layout.
     */
    int controlX2 = 130;
    int controlY2 = 130;
    int ControlHt2 = 650;
    int ControlWt2 = 650;
    /**
     * Measured from game-over control 51 each time state 14 is entered. These starting values are
     * what callers see before the first game over.
     */
    int go_controlX2 = 110; // highscore box
    int go_controlY2 = 120; // highscore box
    int go_ControlHt2 = 620;
    int go_ControlWt2 = 620;

    private boolean splashScreenOver = false;

    int[] loadingState = { 20, 19 };

    /**
     * Remembers which leaderboard tab was last chosen on the game-over screen.
     * loadGameOverContainer restores that tab, and the tab handlers update the field.
     */
    boolean isFriendTabSelected = true;

    /**
     * Set by every OnBackPressed call, whatever the state, and cleared only at step 8 of the menu
     * loader. So a back press anywhere since the last menu load skips that load's ad.
     */
    boolean isBackpressed = false;

    /**
     * Frame counter for the please-wait box; drawPleaseWaitPopup sets it back to 0 when it hides
     * the box.
     */
    int count = 0;

    /**
     * Loads only the two logo images, because paintGame draws them from the very first frame in
     * states 0 and 1. It also copies the view's current size into Constant.WIDTH and
     * Constant.HEIGHT for the logo layout.
     */
    private HoneyBunnyCanvas(Context context) {
        super(context);
        // splash images are loaded here
        Constant.IMG_LOGO.loadImage();
        Constant.IMG_LOGO_SONY.loadImage();
        Constant.WIDTH = getWidth();
        Constant.HEIGHT = getHeight();
    }

    /**
     * Returns null until step 5 of the state-2 loader has built the settings container.
     */
    public ScrollableContainer getSettingsContainer() {
        return settingsContainer;
    }

    /**
     * Builds the instance on the first call only. Later calls ignore their context and return the
     * same object. The method is synchronized so two threads cannot each build one.
     */
    public static synchronized HoneyBunnyCanvas getInstance(Context context) {
        if (honeyBunnyCanvas == null) {
            honeyBunnyCanvas = new HoneyBunnyCanvas(context);
        }
        return honeyBunnyCanvas;
    }


    /**
     * For callers without a Context. It fails fast with a RuntimeException if the instance has not
     * been created yet.
     */
    public static HoneyBunnyCanvas getInstance() {
        if (honeyBunnyCanvas == null) {
            throw new RuntimeException("HoneyBunnyCanvas: getInstance called before init");
        }
        return honeyBunnyCanvas;
    }

    /**
     * Blocks the calling thread until LOGO_WAIT_TIME ms have passed since timeHolder. For example,
     * with 400 ms already gone it sleeps 1100 ms; past 1500 ms it returns at once. An interrupted
     * sleep is ignored, and the method simply returns early.
     */
    private void checkNWait() {

        if ((System.currentTimeMillis() - timeHolder) < LOGO_WAIT_TIME) {
            try {
                Thread.sleep(LOGO_WAIT_TIME - (System.currentTimeMillis() - timeHolder));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Step 1 of the menu loader calls this after the engine was unloaded in step 0. It rebuilds
     * the challenges level screen and then resets the menu, so the level list starts fresh.
     */
    private void loadMenu() {
        challengesMenu.loadchallagesScreen();

        challengesMenu.reset();
    }

    /**
     * Step 0 of the in-game loader calls this to free the challenges level screen and the menu
     * background before the engine loads.
     */
    private void unloadMenu() {
        challengesMenu.clearLevelsScreen();
        menuBackground.unload();
    }

    // Loads resources step by step, one step per call, while the logo and loading screens are shown
    private void updateLoading() {

        // While the screen is off the whole call is skipped. Neither step counter moves and
        // nothing loads until the activity reports the screen on again.
        if (!GameActivity.wasScreenOn) {
            return;
        }

        // Splash phase, shown behind the logo. Each call runs the work for the current
        // loadAtSplashCounter and then advances it, so step k runs on call k+1.
        if (gameState == 1) {
            timeHolder = System.currentTimeMillis();
            timeHolder = System.currentTimeMillis();

            switch (loadAtSplashCounter) {

                // Step 1 prepares Constant, builds the menu background and restores the high
                // score. The record holds decimal text: the bytes of "1234" parse to 1234. If no
                // record exists, the engine keeps its default value.
                case 1:
                    Constant.port();
                    menuBackground = new MenuBackground();
                    byte[] highscoreRecord = Util
                            .getRmsData(HoneyBunnyCanvas.RMS_HIGHSCORE);
                    if (highscoreRecord != null) {
                        HoneyBunnyEngine.highscore = Integer
                                .parseInt(new String(highscoreRecord));
                        System.out.println("HoneyBunnyEngine.highscore: "
                                + HoneyBunnyEngine.highscore);
                    }
                    break;
                // Steps 2 to 4 each initialise one sound group (0, 1 and 2), and step 5
                // initialises the rest. This spreads the audio load over several frames.
                case 2:
                    SoundManager.getInstance().initSounds(GameActivity.getInstance(), 0);
                    break;
                case 3:
                    SoundManager.getInstance().initSounds(GameActivity.getInstance(), 1);
                    break;
                case 4:
                    SoundManager.getInstance().initSounds(GameActivity.getInstance(), 2);
                    break;
                case 5:
                    SoundManager.getInstance().initAllSounds(GameActivity.getInstance());
                    break;

                // Step 6 starts sound 0 and loads the splash animation. The main menu later draws
                // anim 0 of animGroupSplash from it.
                case 6:

                    SoundManager.getInstance().playSound(0);
                    Constant.tantrasplash = new GTantra();
                    Constant.tantrasplash.Load(GTantra.getFileByteData("/splash_anim.GT", HoneyBunnyMidlet.getInstance()), true);
                    Constant.animGroupSplash = new GAnimGroup(Constant.tantrasplash);


                    break;
                // Step 7 builds the two game fonts: the ARIAL file for both on the lres resource
                // set, two NotoSans files otherwise. Every later text draw and container loader
                // reads GFONT, so this step must finish before state 2 starts.
                case 7:
                    FontStyleGenerator.getInst();
                    if(Resources.getResDirectory().equalsIgnoreCase("lres")){
                        Constant.GFONT = new GFont(0, "ARIAL_0.TTF",
                                GameActivity.getInstance());
                        Constant.GFONT_SOFTKEY = new GFont(0, "ARIAL_0.TTF",
                                GameActivity.getInstance());
                    } else {
                        Constant.GFONT = new GFont(0, "NOTOSANS-EXTRABOLDITALIC.TTF",
                                GameActivity.getInstance());
                        Constant.GFONT_SOFTKEY = new GFont(0, "NotoSans-Bold.ttf",
                                GameActivity.getInstance());
                    }
                    break;
            }
            // Calls made after step 7 match no case and only advance the counter until it reaches
            // maxLoadAtSplashCounter.
            loadAtSplashCounter++;
            // On the twelfth advance this thread sleeps 2 s and then hands control to the
            // localization singleton with argument 2. The counter is not reset here.
            if (loadAtSplashCounter >= maxLoadAtSplashCounter) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                HoneyBunnyLocalization.getInstance().languageSelected(2);

            }

        } else if (gameState == 2) {
            // Loading-bar phase. timeHolder is taken at the start of each call, and checkNWait in
            // step 9 measures from that moment.
            timeHolder = System.currentTimeMillis();

            // loadSpalsh is 0 on entry, so the first call only advances it. Steps 1 to 9 then run
            // on the next nine calls, and the bar fills one tenth per call.
            switch (loadSpalsh) {

                // Step 1 frees the logo images, which are no longer drawn, and loads the nine big
                // and nine small box pieces. The container loaders in steps 5 and 6 build
                // nine-patch boxes from these images.
                case 1:
                    Constant.IMG_LOGO.clear();
                    Constant.IMG_LOGO_SONY.clear();
                    Constant.BIG1.loadImage();
                    Constant.BIG2.loadImage();
                    Constant.BIG3.loadImage();
                    Constant.BIG4.loadImage();
                    Constant.BIG5.loadImage();
                    Constant.BIG6.loadImage();
                    Constant.BIG7.loadImage();
                    Constant.BIG8.loadImage();
                    Constant.BIG9.loadImage();

                    Constant.S1.loadImage();
                    Constant.S2.loadImage();
                    Constant.S3.loadImage();
                    Constant.S4.loadImage();
                    Constant.S5.loadImage();
                    Constant.S6.loadImage();
                    Constant.S7.loadImage();
                    Constant.S8.loadImage();
                    Constant.S9.loadImage();
                    break;
                // Step 2 fills the shop-card animation object already held in
                // Constant.ShopCardGtantra.
                case 2:
                    Constant.ShopCardGtantra.Load(GTantra.getFileByteData(
                            "/shop_card.GT", GameActivity.getInstance()), true);

                    break;
                // Step 3 loads button backgrounds. The result-screen loaders in step 6 resize them
                // into their image slots.
                case 3:
                    Constant.ICON_VIDEO_ADS.loadImage();
                    Constant.ICON_VIDEO_75ADS.loadImage();
                    Constant.ORANGE_BUTTON_BG.loadImage();
                    Constant.ICON_ORANGE_BUTTON_BG.loadImage();
                    Constant.ICON_GREEN_BUTTON_BG.loadImage();
                    break;
                // Step 4 loads the avatar, settings and star images, then asks FTU_Manager to load
                // its saved tutorial index. That index feeds the FTUE_DONE checks made when this
                // phase ends.
                case 4:
                    Constant.AVATAR_ICON.loadImage();
                    Constant.ICON_BUTTON_SETTING.loadImage();
                    Constant.IMG_Aunty.loadImage();
                    Constant.AVATAR_GIRL.loadImage();
                    Constant.AVATAR_BOY.loadImage();
                    Constant.IMG_TICK.loadImage();
                    Constant.GREEN_BUTTON_BG.loadImage();
                    Constant.ICON_BUTTON_BACK.loadImage();
                    Constant.ICON_BUTTON_MUSIC_ON.loadImage();
                    Constant.ICON_BUTTON_MUSIC_OFF.loadImage();
                    Constant.ICON_BUTTON_SOUND_ON.loadImage();
                    Constant.ICON_BUTTON_SOUND_OFF.loadImage();
                    Constant.IMG_FACEBOOK_LOGIN_BUTTON.loadImage();
                    Constant.ICON_HOME.loadImage();
                    Constant.IMG_STAR_1.loadImage();
                    Constant.IMG_STAR_2.loadImage();
                    Constant.IMG_STAR_3.loadImage();
                    Constant.IMG_STAR_G1.loadImage();
                    Constant.IMG_STAR_G2.loadImage();
                    Constant.IMG_STAR_G3.loadImage();

                    Constant.NEXT_IMG.loadImage();
                    FTU_Manager.getFtu_manager().loadFTUE_INDEX();
                    break;
                // Step 5 builds the avatar, settings, pause, main-menu and popup screens. The
                // ResourceManager font, image and box slots are shared, so each loader refills the
                // slots it needs right before loading its own layout file. Moving a loader ahead
                // of those fills would give it another screen's images.
                case 5:
                    Analytics.GAME_STARTED();
                    Constant.IMG_SHARE.loadImage();
                    loadAvatarContainer();
                    loadSettingsContainer();
                    PauseMenu.getInstance().load();
                    loadMainMenuContainer();
                    PowerUp.getInstance().load();
                    BuyBooster.getInstance().load();
                    SaveMe.getInstance().load();
                    AvtarSelection.getInstance().load();
                    GameScore.SpeedHelpCount_LOAD();
                    break;
                // Step 6 loads effects. The loading effect sits in its own try block, so if it
                // fails the star, share and arrow effects in the second block are still attempted.
                case 6:
                    try {
                        Constant.LOADING_EFFECTS_GROUP = com.garlevel.effectengine.Util.loadEffect(
                                GTantra.getFileByteData("/loading.effect", HoneyBunnyMidlet.getInstance()),
                                false, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("Quentin...........");
                    Constant.STAR_ANIM.Load(GTantra.getFileByteData("star_anim.GT", GameActivity.getInstance()), false);
                    try {
                        ResourceManager.getInstance().setGTantraResource(0, Constant.STAR_ANIM);
                        // The star and arrow effect groups load only while still null, so an
                        // existing group is kept. The share group is reloaded every time.
                        if (Constant.starEffectGroup == null) {
                            Constant.starEffectGroup = com.garlevel.effectengine.Util.loadEffect(
                                    GTantra.getFileByteData("/star.effect", HoneyBunnyMidlet.getInstance()),
                                    false, true);
                        }
                        Constant.shareEffectGroup = com.garlevel.effectengine.Util.loadEffect(
                                GTantra.getFileByteData("/share.effect", HoneyBunnyMidlet.getInstance()),
                                false, true);
                        // The share effect and the rectangle of shape 5 feed the share bubble on
                        // the main menu. shareTextBox stays all zero if this block throws.
                        Constant.shareEffect = Constant.shareEffectGroup.getEffect(1).clone();
                        ERect shareTextRect = com.garlevel.effectengine.Util.findShape(Constant.shareEffectGroup, 5);
                        shareTextBox[0] = shareTextRect.getX();
                        shareTextBox[1] = shareTextRect.getY();
                        shareTextBox[2] = shareTextRect.getWidth();
                        shareTextBox[3] = shareTextRect.getHeight();
                        // Image slots 0 and 1 get the hand image and slot 2 is emptied just before
                        // the arrow effect loads. The result-screen loaders further down overwrite
                        // these same slots.
                        ResourceManager.getInstance().setImageResource(0, Constant.IMG_HAND_1.getImage());
                        ResourceManager.getInstance().setImageResource(1, Constant.IMG_HAND_1.getImage());
                        ResourceManager.getInstance().setImageResource(2, null);
                        if (Constant.arrowEffectGroup == null) {
                            Constant.arrowEffectGroup = com.garlevel.effectengine.Util.loadEffect(
                                    GTantra.getFileByteData("/arrow.effect", HoneyBunnyMidlet.getInstance()),
                                    false, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The blast effect is set up and reset before the screens that reset it on
                    // every state change.
                    ConflityBlast.getInstace().initBlast();
                    ConflityBlast.getInstace().reset();
                    // The engine must exist before the win and lost loaders below. They read
                    // honeyBunnyEngine.levelGenerator to write the level labels.
                    honeyBunnyEngine = new HoneyBunnyEngine(null, null);
                    gameOver = new GameOver(Constant.GFONT, Constant.GAME_OVER_STR, null, null);
                    // gameOver is constructed before its container and levelLost after its
                    // container. The challenges menu comes before its container, and its level
                    // screen is loaded in step 8.
                    loadGameOverContainer();
                    levelWon = new GameOver(Constant.GFONT, Constant.GAME_LEVEL_WON_STR, null, null);
                    loadLevelWinContainer();
                    loadLevelLostContainer();
                    levelLost = new GameOverLevel(Constant.LEVEL_LOST_TEXT, null, null);
                    challengesMenu = new ChallengesMenu(Constant.getGameText(22), null, Constant.getGameText(27));
                    loadChallengesMenuContainer();
                    break;
                // Step 7 loads the spark animation through the view's own context.
                case 7:
                    sparkLinesGt = new GTantra();
                    sparkLinesGt.Load(
                            GTantra.getFileByteData("/spark.GT", context), true);
                    break;
                // Step 8 loads the promotion images and the challenges level screen, and loads the
                // level-won screen's resources.
                case 8:
                    Constant.more_games.loadImage();
                    Constant.CT.loadImage();
                    Constant.KS.loadImage();
                    Constant.WC.loadImage();
                    Constant.LZ.loadImage();
                    challengesMenu.loadchallagesScreen();
                    levelWon.load();
                    break;
                // Step 9 pads the phase so it lasts at least LOGO_WAIT_TIME. Because timeHolder
                // was taken at the start of this call, this is a sleep of close to 1.5 s.
                case 9:
                    checkNWait();
                    break;
                case 10:
                    loadSpalsh = 0;
                    break;
            }
            // After step 9 the counter reaches 10 and the phase ends. The thread sleeps 1 s, menu
            // music starts looping on sound 1, and a first screen is chosen.
            loadSpalsh++;
            if (loadSpalsh >= 10) {

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                loadSpalsh = 0;
                SoundManager.getInstance().playSound(1, true);

                // If no select_hero value is stored, no avatar was ever confirmed, so the avatar
                // screen, state 4, comes first.
                if (GlobalStorage.getInstance().getValue("select_hero") == null) {
                    setGameState(4);
                } else {
                    // If the tutorial is finished, ad 0 is requested and the thread sleeps 1.2 s
                    // before the main menu opens. Otherwise the first run starts at once as a
                    // quick-play run through the in-game loader, with the tutorial flagged to
                    // start.
                    if (FTU_Manager.FTUE_DONE) {
                        HoneyBunnyMidlet.apponAds.loadAd(0);
                        waitForAds(1200);
                        setGameState(5);
                    } else {
                        FTU_Manager.FTUE_START = true;
                        Constant.QuickPlayMode = true;
                        HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().setInLevelMode(false);
                        HoneyBunnyCanvas.getInstance().setGameState(20);
                    }
                }
            }
        }
    }


    /**
     * Builds the level-won screen from level_win.menuex, scaling a 1280x800 design to the view
     * size. Font slot 0, image slots 0 to 5 and box slots 0 and 1 are filled first. Both orange
     * slots get the same resized image: its height and 80 percent of its width, so a width of 300
     * becomes 240. Any exception is printed and leaves levelWinContainer as it was.
     */
    private void loadLevelWinContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
        // bg
        ResourceManager
                .getInstance()
                .setImageResource(
                        0,
                        GraphicsUtil
                                .getResizedBitmap(
                                        Constant.GREEN_BUTTON_BG.getImage(),
                                        Constant.GREEN_BUTTON_BG.getHeight(),
                                        Constant.GREEN_BUTTON_BG.getWidth() * 80 / 100));
        // next
        ResourceManager
                .getInstance()
                .setImageResource(
                        1,
                        GraphicsUtil
                                .getResizedBitmap(
                                        Constant.ORANGE_BUTTON_BG.getImage(),
                                        Constant.ORANGE_BUTTON_BG.getHeight(),
                                        Constant.ORANGE_BUTTON_BG.getWidth() * 80 / 100));
        ResourceManager
                .getInstance()
                .setImageResource(
                        2,
                        GraphicsUtil
                                .getResizedBitmap(
                                        Constant.ORANGE_BUTTON_BG.getImage(),
                                        Constant.ORANGE_BUTTON_BG.getHeight(),
                                        Constant.ORANGE_BUTTON_BG.getWidth() * 80 / 100));
        ResourceManager.getInstance().setImageResource(3,
                Constant.IMG_TICK.getImage());
        // Avatar
        ResourceManager.getInstance().setImageResource(4,
                Constant.AVATAR_BOY.getImage());
        ResourceManager.getInstance().setImageResource(5,
                Constant.AVATAR_BOY.getImage());

        // The big box takes Constant.colorCode as its fill colour and the small box a fixed ARGB
        // value. Only the big box is attached to a control in this method; both are registered as
        // box resources.
        NinePatchPNGBox bigBox = new NinePatchPNGBox(
                Constant.BIG1.getImage(), Constant.BIG2.getImage(),
                Constant.BIG4.getImage(), Constant.colorCode,
                Constant.BIG5.getImage(), Constant.BIG8.getImage(),
                Constant.BIG6.getImage(), Constant.BIG3.getImage(),
                Constant.BIG9.getImage(), Constant.BIG7.getImage());

        NinePatchPNGBox smallBox = new NinePatchPNGBox(Constant.S1.getImage(),
                Constant.S2.getImage(), Constant.S4.getImage(), 0xFFFAFAC2,
                Constant.S5.getImage(), Constant.S8.getImage(),
                Constant.S6.getImage(), Constant.S3.getImage(),
                Constant.S9.getImage(), Constant.S7.getImage());

        ResourceManager.getInstance().setPNGBoxResource(0,
                bigBox);
        ResourceManager.getInstance().setPNGBoxResource(1,
                smallBox);

        try {
            levelWinContainer = com.garlevel.miniframework.Util
                    .loadContainer(GTantra.getFileByteData("/level_win.menuex", HoneyBunnyMidlet.getInstance()),
                            1280, 800, getWidth(), getHeight(), true);

            // Control 1 is the score box, and it gets the big nine-patch as its frame.
            ScrollableContainer gameOverSubmit = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    levelWinContainer, 1);
            gameOverSubmit.setNinePatchCornerPngBox(bigBox); // scorebox bg

            // The labels and the controlX..ControlWt2 measurements are set once here at load.
            // setGameState(16) runs updateLevelWinContainer again on each win.
            updateLevelWinContainer();
            updateChallegeWonControl();


            Container global = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(levelWinContainer, 32);

            ScrollableContainer leaderBoard = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(levelWinContainer, 37);

            // Control 32 is coloured as the selected tab.
            global.setBgColor(0xFF1FA755);

            // Lays the container out again after the label and frame changes, so the new text
            // sizes are taken into account.
            com.garlevel.miniframework.Util.reallignContainer(levelWinContainer);
            // Handles only event id 4, from controls 4 and 15. Which control means Next depends on
            // GallaryScreen.CURRENT_MEDAL, matching the labels from updateLevelWinContainer. With
            // medal 3, control 4 is Home and 15 is Next; with any other medal, 4 is Next and 15 is
            // Retry. Each branch clears the medal only after testing it.
            levelWinContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                            case 4:
                                SoundManager.getInstance().playSound(3);
                                // Next clears the medal, counts one more run toward the power-up
                                // popup, advances the level and enters the in-game loader. Home
                                // clears the medal and enters the menu loader.
                                if (GallaryScreen.CURRENT_MEDAL != 3) {
                                    GallaryScreen.CURRENT_MEDAL = 0;
                                    Constant.POWER_UP_POPUP_COUNT ++;
                                    System.out.println("GAME_WIN_____ : NEXT LEVEL 4");
                                    HoneyBunnyCanvas
                                            .getInstance()
                                            .honeyBunnyEngine
                                            .getLevelGenerator()
                                            .nextLevel();

                                    HoneyBunnyCanvas.getInstance().setGameState(20);

                                } else {
                                    GallaryScreen.CURRENT_MEDAL = 0;
                                    System.out.println("GAME_WIN_____ : HOME 4");
                                    HoneyBunnyCanvas.getInstance().setGameState(19);
                                }
                                break;

                            case 15:
                                SoundManager.getInstance().playSound(3);
                                if (GallaryScreen.CURRENT_MEDAL == 3) {
                                    Constant.POWER_UP_POPUP_COUNT ++;
                                    GallaryScreen.CURRENT_MEDAL = 0;
                                    System.out.println("GAME_WIN_____ : NEXT LEVEL 15");
                                    HoneyBunnyCanvas
                                            .getInstance()
                                            .honeyBunnyEngine
                                            .getLevelGenerator()
                                            .nextLevel();

                                    HoneyBunnyCanvas.getInstance().setGameState(20);

                                } else {

                                    GallaryScreen.CURRENT_MEDAL = 0;
                                    System.out.println("GAME_WIN_____ : RETRY 15");
                                    // Retry resets the engine and the loading screen in place and
                                    // keeps the game music going. It then starts play directly,
                                    // skipping the loading state. With POWER_UP_POPUP_COUNT at 2
                                    // or more and a connection, the power-up screen (state 9)
                                    // opens; otherwise the count goes up by one and the run starts
                                    // (state 10). Starting from 0 that gives 10, 10, then 9 on the
                                    // third retry.
                                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.reset();
                                    LoadingScreen.reset();

                                    if (!SoundManager.getInstance().isPlaying(2)) {
                                        System.out.println("PLAYSOUND 111111111");
                                        SoundManager.getInstance().playSound(2, true);
                                    }
                                    if (Constant.POWER_UP_POPUP_COUNT >= 2 && GameActivity.checkInternetConnection()) {
                                        HoneyBunnyCanvas.getInstance().setGameState(9);
                                    } else {
                                        Constant.POWER_UP_POPUP_COUNT ++;
                                        HoneyBunnyCanvas.getInstance().setGameState(10);
                                    }
                                }

                                break;


                            default:
                                break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the level-lost screen from level_lost.menuex in the same way as the win screen. Slots
     * 1 and 2 hold the blue button, and slot 5 is not set. Exceptions are printed and leave
     * levelLostContainer unchanged.
     */
    private void loadLevelLostContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
        // next
        ResourceManager
                .getInstance()
                .setImageResource(
                        0,
                        GraphicsUtil
                                .getResizedBitmap(
                                        Constant.GREEN_BUTTON_BG.getImage(),
                                        Constant.GREEN_BUTTON_BG.getHeight(),
                                        Constant.GREEN_BUTTON_BG.getWidth() * 80 / 100));
        // retry bg
        ResourceManager
                .getInstance()
                .setImageResource(
                        1,
                        GraphicsUtil
                                .getResizedBitmap(
                                        Constant.BLUE_BUTTON_BG.getImage(),
                                        Constant.BLUE_BUTTON_BG.getHeight(),
                                        Constant.BLUE_BUTTON_BG.getWidth() * 80 / 100));
        // retry bg2
        ResourceManager
                .getInstance()
                .setImageResource(
                        2,
                        GraphicsUtil
                                .getResizedBitmap(
                                        Constant.BLUE_BUTTON_BG.getImage(),
                                        Constant.BLUE_BUTTON_BG.getHeight(),
                                        Constant.BLUE_BUTTON_BG.getWidth() * 80 / 100));
        ResourceManager.getInstance().setImageResource(3,
                Constant.IMG_TICK.getImage());
        // avatar boy
        ResourceManager.getInstance().setImageResource(4,
                Constant.AVATAR_BOY.getImage());

        NinePatchPNGBox bigBox = new NinePatchPNGBox(
                Constant.BIG1.getImage(), Constant.BIG2.getImage(),
                Constant.BIG4.getImage(), Constant.colorCode,
                Constant.BIG5.getImage(), Constant.BIG8.getImage(),
                Constant.BIG6.getImage(), Constant.BIG3.getImage(),
                Constant.BIG9.getImage(), Constant.BIG7.getImage());

        NinePatchPNGBox smallBox = new NinePatchPNGBox(Constant.S1.getImage(),
                Constant.S2.getImage(), Constant.S4.getImage(), 0xFFFAFAC2,
                Constant.S5.getImage(), Constant.S8.getImage(),
                Constant.S6.getImage(), Constant.S3.getImage(),
                Constant.S9.getImage(), Constant.S7.getImage());

        ResourceManager.getInstance().setPNGBoxResource(0,
                bigBox);
        ResourceManager.getInstance().setPNGBoxResource(1,
                smallBox);

        try {
            levelLostContainer = com.garlevel.miniframework.Util
                    .loadContainer(GTantra.getFileByteData("/level_lost.menuex", HoneyBunnyMidlet.getInstance()),
                            1280, 800, getWidth(), getHeight(), true);

            // Control 1 is the score box, framed with the big nine-patch just like on the win
            // screen.
            ScrollableContainer gameOverSubmit = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    levelLostContainer, 1);
            gameOverSubmit.setNinePatchCornerPngBox(bigBox); // scorebox bg

            updateLevelLostContainer();
            updateChallegeLostControl();

            // Control 27 is the global tab, coloured as selected.
            Container global = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(levelLostContainer, 27);

            ScrollableContainer leaderBoard = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(levelLostContainer, 32);

            global.setBgColor(0xFF1FA755);

            com.garlevel.miniframework.Util.reallignContainer(levelLostContainer);
            // Only event id 4 is handled. Control 4 clears the medal and enters the menu loader.
            // Control 15 logs a retry for the current level, resets engine and loader, keeps game
            // music going and picks state 9 or 10 with the same power-up counter rule as the win
            // screen.
            levelLostContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                            case 4:

                                GallaryScreen.CURRENT_MEDAL = 0;

                                SoundManager.getInstance().playSound(3);

                                HoneyBunnyCanvas.getInstance().setGameState(19);

                                break;


                            case 15:
                                GallaryScreen.CURRENT_MEDAL = 0;

                                SoundManager.getInstance().playSound(3);
                                Analytics.Challenge_Retry(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel());

                                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.reset();
                                LoadingScreen.reset();
                                if (!SoundManager.getInstance().isPlaying(2)) {
                                    System.out.println("PLAYSOUND 2222222222");
                                    SoundManager.getInstance().playSound(2, true);
                                }
                                if (Constant.POWER_UP_POPUP_COUNT >= 2 && GameActivity.checkInternetConnection()) {
                                    HoneyBunnyCanvas.getInstance().setGameState(9);
                                } else {
                                    Constant.POWER_UP_POPUP_COUNT ++;
                                    HoneyBunnyCanvas.getInstance().setGameState(10);
                                }

                                break;

                            default:
                                break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the lost screen for the current level. Hero image 13 gets the avatar icon but
     * stays hidden. Controls 19 and 29 read 'Level N', where N is the zero-based level index plus
     * one: index 4 shows 'Level 5'. The method also sets the Home and Retry labels, gives
     * container 4 a blue background and lays the screen out again.
     */
    private void updateLevelLostContainer() {
        ImageControl playerHeroImage = (ImageControl) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 13);
        if (bunnyAvatarSelected)
            playerHeroImage.setIcon(Constant.AVATAR_BOY.getImage());
        else
            playerHeroImage.setIcon(GraphicsUtil.getFlipImage(Constant.AVATAR_GIRL
                    .getImage()));
        playerHeroImage.setVisible(false);
        // level

        TextControl level = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 19);
        level.setText("Level " + (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel() + 1));
        level.setFont(Constant.GFONT);
        level.setSelectionFont(Constant.GFONT);
        level.setPallate(68);
        level.setSelectionPallate(68);

        // home

        TextControl home = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 5);
        home.setText(StringConstant.HOME);
        home.setFont(Constant.GFONT);
        home.setSelectionFont(Constant.GFONT);
        home.setPallate(8);
        home.setSelectionPallate(8);

        // retry
        TextControl retry = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 16);
        retry.setText(StringConstant.RETRY);
        retry.setFont(Constant.GFONT);
        retry.setSelectionFont(Constant.GFONT);
        retry.setPallate(8);
        retry.setSelectionPallate(8);

        TextControl levelTag = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 29);
        levelTag.setText("Level " + (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel() + 1));
        levelTag.setFont(Constant.GFONT);
        levelTag.setSelectionFont(Constant.GFONT);
        levelTag.setPallate(6);
        levelTag.setSelectionPallate(6);

        Container bgLeaderBoard = (Container) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 4);
        bgLeaderBoard.setBgImage(GraphicsUtil.getResizedBitmap(
                Constant.BLUE_BUTTON_BG.getImage(), Constant.BLUE_BUTTON_BG
                        .getHeight(), Constant.BLUE_BUTTON_BG.getWidth()
                        * 80 / 100));
        com.garlevel.miniframework.Util.reallignContainer(levelLostContainer);
    }

    /**
     * These getters expose box rectangles that are measured only after layout. Before the matching
     * screen has been laid out, callers get the field defaults.
     */
    public int getControlWt() {
        return ControlWt;
    }

    public int getControlHt() {
        return ControlHt;
    }

    public int getControlX() {
        return controlX;
    }

    public int getControlY() {
        return controlY;
    }

    /**
     * Game-over box 51, re-measured on each entry to state 14.
     */
    public int getGo_ControlHt2() {
        return go_ControlHt2;
    }

    public int getGo_ControlWt2() {
        return go_ControlWt2;
    }

    public int getGo_controlX2() {
        return go_controlX2;
    }

    public int getGo_controlY2() {
        return go_controlY2;
    }

    /**
     * Win-screen box 2, re-measured whenever updateLevelWinContainer runs.
     */
    public int getControlHt2() {
        return ControlHt2;
    }

    public int getControlWt2() {
        return ControlWt2;
    }

    public int getControlX2() {
        return controlX2;
    }

    public int getControlY2() {
        return controlY2;
    }

    /**
     * Rebuilds the win screen's labels and button roles from GallaryScreen.CURRENT_MEDAL and the
     * current level, then measures boxes 1 and 2. With medal 3, control 4 shows Home on blue and
     * 15 shows Next on green, inside a box of width weight 45. Otherwise 4 shows Next on green and
     * 15 shows Retry on blue, width weight 55. The event handler in loadLevelWinContainer assumes
     * this same split, so the two must change together.
     */
    private void updateLevelWinContainer() {
        ImageControl playerHeroImage = (ImageControl) com.garlevel.miniframework.Util.findControl(
                levelWinContainer, 13);
        if (bunnyAvatarSelected)
            playerHeroImage.setIcon(Constant.AVATAR_BOY.getImage());
        else
            playerHeroImage.setIcon(GraphicsUtil.getFlipImage(Constant.AVATAR_GIRL
                    .getImage()));
        playerHeroImage.setVisible(false);
        TextControl levelHeading = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelWinContainer, 19);
        // The level shown is the zero-based index plus one, so index 0 reads 'Level 1'.
        levelHeading.setText("Level "	+ (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel() + 1));
        levelHeading.setFont(Constant.GFONT);
        levelHeading.setSelectionFont(Constant.GFONT);
        levelHeading.setPallate(68);
        levelHeading.setSelectionPallate(68);

        TextControl levelText = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelWinContainer, 33);
        levelText.setText("Level "
                + (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator
                .getCurrentLevel() + 1));
        levelText.setFont(Constant.GFONT);
        levelText.setSelectionFont(Constant.GFONT);
        levelText.setPallate(6);
        levelText.setSelectionPallate(6);

        TextControl homeText = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelWinContainer, 5);
        homeText.setFont(Constant.GFONT);
        homeText.setSelectionFont(Constant.GFONT);
        homeText.setPallate(9);
        homeText.setSelectionPallate(9);
        Container homeNextContainer = (Container) com.garlevel.miniframework.Util
                .findControl(levelWinContainer, 4);
        System.out.println("MEDAL CURRENT LEVEL: "	+ HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel());
        System.out.println("MEDAL TYPE: "
                + GallaryScreen.LEVEL_MEDELS[HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel()]);
        // Medal 3 turns container 4 into the Home button with the blue background.
        if (GallaryScreen.CURRENT_MEDAL == 3) {
            System.out.println("GAME_WIN_____ : HOME @@@@");
            homeText.setText(StringConstant.HOME);
            homeNextContainer.setBgImage(GraphicsUtil.getResizedBitmap(Constant.BLUE_BUTTON_BG
                    .getImage(), Constant.BLUE_BUTTON_BG.getHeight(),
                    Constant.BLUE_BUTTON_BG.getWidth() * 80 / 100));
        } else {
            System.out.println("GAME_WIN_____ : Next @@@");
            homeText.setText(StringConstant.NEXT);
            homeNextContainer.setBgImage(GraphicsUtil.getResizedBitmap(Constant.GREEN_BUTTON_BG
                    .getImage(), Constant.GREEN_BUTTON_BG.getHeight(),
                    Constant.GREEN_BUTTON_BG.getWidth() * 80 / 100));
        }

        TextControl nextText = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelWinContainer, 16);
        nextText.setFont(Constant.GFONT);
        nextText.setSelectionFont(Constant.GFONT);
        nextText.setPallate(9);
        nextText.setSelectionPallate(9);
        Container nextRetryContainer = (Container) com.garlevel.miniframework.Util.findControl(levelWinContainer, 15);

        if (GallaryScreen.CURRENT_MEDAL == 3) {
            nextText.setText(StringConstant.NEXT);
            System.out.println("GAME_WIN_____ : Next $$$$$$$$");
            nextRetryContainer.setBgImage(GraphicsUtil
                    .getResizedBitmap(Constant.GREEN_BUTTON_BG.getImage(),
                            Constant.GREEN_BUTTON_BG.getHeight(),
                            Constant.GREEN_BUTTON_BG.getWidth() * 80 / 100));
        } else {
            nextText.setText(StringConstant.RETRY);
            System.out.println("GAME_WIN_____ : Retry @$$$$$$$$$$");
            nextRetryContainer.setBgImage(GraphicsUtil.getResizedBitmap(Constant.BLUE_BUTTON_BG
                    .getImage(), Constant.BLUE_BUTTON_BG.getHeight(),
                    Constant.BLUE_BUTTON_BG.getWidth() * 80 / 100));
        }

        // on the last level there is no next level to go to
        if (GallaryScreen.CURRENT_MEDAL == 3) {
            // Level index 119 is the last one: when index plus one equals 120, whichever container
            // holds Next is hidden, 15 under medal 3 and 4 otherwise. setSkipParentWrapSizeCalc
            // stops the hidden button from taking up space when the row is sized.
            if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator
                    .getCurrentLevel() + 1 == 120) {
                Container nextTextContainer = (Container) com.garlevel.miniframework.Util
                        .findControl(levelWinContainer, 15);
                nextTextContainer.setVisible(false);
                nextTextContainer.setSkipParentWrapSizeCalc(true);
            }
        } else {
            if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator
                    .getCurrentLevel() + 1 == 120) {
                Container homeTextContianer = (Container) com.garlevel.miniframework.Util
                        .findControl(levelWinContainer, 4);
                homeTextContianer.setVisible(false);
                homeTextContianer.setSkipParentWrapSizeCalc(true);
            }
        }
        Container mainContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                .findControl(levelWinContainer, 1);

        // The box is narrower when it shows Home plus Next than when it shows Next plus Retry.
        if (GallaryScreen.CURRENT_MEDAL == 3) {
            mainContainer.setWidthWeight(45);
            mainContainer.setHeightWeight(58);
        } else {
            mainContainer.setWidthWeight(55);
            mainContainer.setHeightWeight(58);

        }

        // Layout must run before getActualX/Y and the sizes are read. Otherwise the values would
        // describe the previous arrangement.
        com.garlevel.miniframework.Util.reallignContainer(levelWinContainer);

        Container gOverscoreControl = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(levelWinContainer, 1);
        controlX = com.garlevel.miniframework.Util.getActualX(gOverscoreControl);
        controlY = com.garlevel.miniframework.Util.getActualY(gOverscoreControl);
        ControlHt = gOverscoreControl.getHeight();
        ControlWt = gOverscoreControl.getWidth();

        Container gOverLeaderBoardControl = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(levelWinContainer, 2);
        controlX2 = com.garlevel.miniframework.Util.getActualX(gOverLeaderBoardControl);
        controlY2 = com.garlevel.miniframework.Util.getActualY(gOverLeaderBoardControl);
        ControlHt2 = gOverLeaderBoardControl.getHeight();
        ControlWt2 = gOverLeaderBoardControl.getWidth();
    }

    /**
     * Draws one frame for the current state, then the please-wait box, then the cross-promotion
     * layer on resource sets other than lres and mres. Some states also do work here: state 0
     * counts logo frames, and states 19 and 20 run one loader step per frame, so those loaders
     * move at the paint rate.
     */
    public void paintGame(Canvas canvas, Paint g) throws Exception {
        switch (gameState) {
            // States 0 and 1 draw the two logos on white. The first ends at the horizontal centre
            // and the second starts there, and both are centred vertically. With WIDTH 1280 and a
            // 300-wide first logo, x is 340 and its right edge is 640. Only state 0 moves on, to
            // state 1 after 41 frames.
            case 0:
            case 1:
                g.setColor(0xFFFFFFFF);
                GraphicsUtil.fillRect(0, 0, Constant.WIDTH,
                        Constant.HEIGHT, canvas, g);
                GraphicsUtil.drawBitmap(canvas,
                        Constant.IMG_LOGO.getImage(),
                        (Constant.WIDTH >> 1) - Constant.IMG_LOGO.getWidth(),
                        (Constant.HEIGHT >> 1)
                                - (Constant.IMG_LOGO.getHeight() >> 1), 0);
                GraphicsUtil.drawBitmap(canvas,
                        Constant.IMG_LOGO_SONY.getImage(),
                        (Constant.WIDTH >> 1), (Constant.HEIGHT >> 1)
                                - (Constant.IMG_LOGO_SONY.getHeight() >> 1), 0);
                counterLogo++;
                if (gameState != 1) {
                    if(counterLogo > 40) {
                        setGameState(1);
                        counterLogo = 0;
                    }
                }
                break;

            // State 2 draws the background and a bar filled to loadSpalsh tenths.
            case 2:
                menuBackground.paint(canvas, g);
                loadingPaint(canvas, g, loadSpalsh);
                break;

            // State 19 paints the bar for loadCount before loadGAME_LOADING_MENU advances it, so
            // each frame shows the step finished on the frame before.
            case 19:
                menuBackground.paint(canvas, g);
                loadingPaint(canvas, g, loadCount);
                loadGAME_LOADING_MENU();
                break;

            case 4:
                menuBackground.paint(canvas, g);
                avatarContainer.paintUI(canvas, g);
                break;

            case 6:
                menuBackground.paint(canvas, g);
                AvtarSelection.getInstance().paint(canvas, g);
                break;

            case 3:
                HoneyBunnyLocalization.getInstance().paint(canvas, g);
                break;

            case 5: {
                menuBackground.paint(canvas, g);

                // The splash star animation sits left of the menu: x is half the width of frame 7
                // plus 60 scaled units, and y is 90 scaled units below the vertical centre.
                GAnim starAnim = Constant.animGroupSplash.getAnim(0);
                int width = (Constant.tantrasplash
                        .getFrameWidth(7)) >> 1;
                starAnim.render(canvas, (width + Util.getScaleValue(60,
                        Constant.xScale)),
                        (Constant.HEIGHT >> 1) + Util.getScaleValue(90,
                                Constant.yScale), 0, true, g);
                mainMenuContainer.paintUI(canvas, g);

                if (isShowingShare) {
                    // share button with its speech bubble
                    Constant.GFONT.setColor(6);
                    int x, y;
                    // The bubble sits above the share icon. It is lifted by the icon height and
                    // the text box height (shareTextBox[3]), so the text box does not overlap
                    // the icon.
                    x = (Constant.SCREEN_WIDTH - Constant.ICON_ORANGE_BUTTON_BG.getWidth())
                            - Util.getScaleValue(60, Constant.xScale);
                    y = Constant.SCREEN_HEIGHT
                            - Util.getScaleValue(25, Constant.yScale)
                            - Constant.IMG_SHARE.getHeight() - shareTextBox[3];
                    // The share icon is bottom-aligned, 20 scaled units left of the orange button.
                    // pointerPressed tests exactly this rectangle, so both places must change
                    // together.
                    GraphicsUtil.drawBitmap(
                            canvas,
                            Constant.IMG_SHARE.getImage(),
                            Constant.SCREEN_WIDTH
                                    - Constant.ICON_ORANGE_BUTTON_BG.getWidth()
                                    - Util.getScaleValue(20, Constant.xScale)
                                    - Constant.IMG_SHARE.getWidth(),
                            (Constant.SCREEN_HEIGHT - Constant.IMG_SHARE
                                    .getHeight()), 0, g);
                    // The bubble effect is drawn at (x, y). The sentence is then wrapped into
                    // shareTextBox, offset by the box's x and y from that same origin.
                    Constant.shareEffect.paint(canvas, x, y, true, 0, g);
                    Constant.GFONT
                            .drawPage(
                                    canvas,
                                    "Liked the game? Help us by sharing.",
                                    (x
                                            + shareTextBox[0]),
                                    (y + shareTextBox[1]),
                                    shareTextBox[2],
                                    shareTextBox[3],
                                    272, g);
                }
                break;
            }

            // State 23 shows the booster shop over the frozen game, with the engine's rsk element
            // hidden.
            case 23:
                honeyBunnyEngine.setVisible_rsk(false);
                honeyBunnyEngine.paintUi(canvas, g);
                BuyBooster.getInstance().paint(canvas, g);
                break;

            // Challenges screen: background, the level screen, then the container on top.
            case 8:
                menuBackground.paint(canvas, g);
                challengesMenu.paint(canvas, g);
                challengesMenuContainer.paintUI(canvas, g);
                break;
            // Power-up picker drawn over the game background only.
            case 9:
                honeyBunnyEngine.paintBackground(canvas, g);

                PowerUp.getInstance().paint(canvas, g);
                break;

            // States 10, 13 and 21 draw the running game with the rsk element shown. The tutorial
            // overlay is added while isFTUEON is set.
            case 10:
            case 13:
            case 21:
                honeyBunnyEngine.setVisible_rsk(true);
                honeyBunnyEngine.paintUi(canvas, g);
                if (FTU_Manager.isFTUEON) {
                    FTU_Manager.getFtu_manager().paint(canvas, g);
                }
                break;

            case 11:
                honeyBunnyEngine.paintUi(canvas, g);
                break;

            // Settings drawn over the menu background, darkened by a tint of alpha 150.
            case 7:
                menuBackground.paint(canvas, g);

                Tint.getInstance().paintAplha(canvas, 150, g);
                settingsContainer.paintUI(canvas, g);
                break;

            // SaveMe popup drawn over the frozen game.
            case 12:
                honeyBunnyEngine.setVisible_rsk(false);
                honeyBunnyEngine.paintUi(canvas, g);

                SaveMe.getInstance().paint(canvas, g);
                break;


            // Game over: frozen game, tint of alpha 150, then the results container.
            case 14:
                honeyBunnyEngine.setVisible_rsk(false);
                honeyBunnyEngine.paintUi(canvas, g);


                Tint.getInstance().paintAplha(canvas, 150, g);
                gameOverContainer.paintUI(canvas, g);
                break;

            // levelLost draws beneath the tint and its container above it, so only the container
            // appears at full brightness.
            case 15:
                honeyBunnyEngine.setVisible_rsk(false);
                honeyBunnyEngine.paintUi(canvas, g);
                levelLost.paintUi(canvas, g);

                Tint.getInstance().paintAplha(canvas, 150, g);
                levelLostContainer.paintUI(canvas, g);
                break;
            case 16:
                honeyBunnyEngine.setVisible_rsk(false);
                honeyBunnyEngine.paintUi(canvas, g);

                Tint.getInstance().paintAplha(canvas, 150, g);
                levelWinContainer.paintUI(canvas, g);

                // Draws the chosen avatar at the bottom-left, 10 scaled units from the left and
                // bottom edges; the girl image is flipped. The blast effect is painted last so it
                // sits over everything.
                if (bunnyAvatarSelected)
                    GraphicsUtil.drawBitmap(
                            canvas,
                            Constant.AVATAR_BOY.getImage(),
                            (Util.getScaleValue(10, Constant.xScale)),
                            (Constant.SCREEN_HEIGHT - Constant.AVATAR_BOY
                                    .getHeight())
                                    - Util.getScaleValue(10, Constant.yScale), 0, g);
                else
                    GraphicsUtil.drawBitmap(
                            canvas,
                            GraphicsUtil.getFlipImage(Constant.AVATAR_GIRL
                                    .getImage()),
                            (Util.getScaleValue(10, Constant.xScale)),
                            (Constant.SCREEN_HEIGHT - Constant.AVATAR_GIRL
                                    .getHeight())
                                    - Util.getScaleValue(10, Constant.yScale), 0, g);

                ConflityBlast.getInstace().paint(canvas, g);

                break;

            // Both pause states, 17 and 18, draw the same way; they differ only in which mode
            // OnBackPressed and hideNotify chose.
            case 17:
                honeyBunnyEngine.setVisible_rsk(false);
                honeyBunnyEngine.paintUi(canvas, g);
                PauseMenu.getInstance().paint(canvas, g);
                break;

            case 18:
                honeyBunnyEngine.setVisible_rsk(false);
                honeyBunnyEngine.paintUi(canvas, g);
                PauseMenu.getInstance().paint(canvas, g);
                break;

            // If state 20 lasts more than 200 frames, it is entered again through setGameState.
            // That zeroes loadCount and waitLoad and restarts the in-game loader from step 0.
            case 20:
                waitLoad++;
                if (waitLoad > 200) {
                    if (gameState == 20)
                        setGameState(20);
                    else
                        setGameState(19);
                }
                menuBackground.paint(canvas, g);
                loadingPaint(canvas, g, loadCount);
                loadGAME_LOADING_INGAME();
                break;

            // State 22 shows only the animated background, which updateGame keeps advancing.
            case 22:
                menuBackground.paint(canvas, g);
                break;
        }
        // The please-wait box is drawn after every state, so it can appear on any screen.
        drawPleaseWaitPopup(canvas, g);

        if(!Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
            if(!Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
                CrossPromo.getCrossPromotion().paint(canvas, g);
            }
        }
    }

    /**
     * Busy-waits for 2 s, yielding between time checks rather than sleeping. The caller is held
     * for the full time and no interrupt can cut it short.
     */
    public void waitFlashTime() {
        long time = System.currentTimeMillis();
        while (true) {
            if ((System.currentTimeMillis() - time) >= (2 * 1000)) {
                break;
            } else {
                Thread.yield();
            }
        }
    }

    // Draws the loading bar; counter runs from 0 to 10
    private void loadingPaint(Canvas canvas, Paint g, int counter) {
        // Turns steps into pixels using integer division. SCREEN_WIDTH 1280 gives 128 px per step,
        // so step 4 fills 512 px. With a width of 1285, step 10 fills 1280 px and the last 5 px
        // stay empty.
        counter = counter * (Constant.SCREEN_WIDTH / 10);
        // The bar is filled full-width and clipped to the progress width. save and restore keep
        // that clip from affecting anything drawn afterwards.
        canvas.save();
        int loadingHeight = Util
                .getScaleValue(20, Constant.yScale);
        int loadingY = Constant.SCREEN_HEIGHT - loadingHeight
                - Util.getScaleValue(4, Constant.yScale);
        canvas.clipRect(0, loadingY, counter, loadingY + loadingHeight);
        g.setColor(0xFF2CC682);
        GraphicsUtil.fillRect(0, loadingY,
                Constant.SCREEN_WIDTH, loadingHeight, canvas, g);
        canvas.restore();

        Constant.GFONT.setColor(9);
        // The Loading label is centred horizontally and placed above the bar, with a gap of 10
        // scaled units.
        Constant.GFONT.drawString(canvas,
                StringConstant.LOADING,
                (Constant.WIDTH - Constant.GFONT.getStringWidth(StringConstant.LOADING)) >> 1,
                Constant.SCREEN_HEIGHT - loadingHeight
                        - com.garlevel.miniframework.Util.getScaleValue(10, Constant.yScale)
                        - Constant.GFONT.getStringHeight(StringConstant.LOADING), 0, g);
    }


    /**
     * Advances logic for the current state once per paint call, before drawing. It does nothing
     * while the screen is off.
     */
    public void updateGame() {
        if (!GameActivity.wasScreenOn) {
            return;
        }
        switch (gameState) {
            case 5:
            case 8:
            case 22:
                menuBackground.update();
                break;

            case 9:
                PowerUp.getInstance().update();
                break;

            // While the tutorial overlay is up, neither the engine nor gameOver updates, so the
            // run stands still.
            case 10:
                if (!FTU_Manager.isFTUEON) {
                    honeyBunnyEngine.update();
                    gameOver.update();
                }
                break;

            // On result screens the game music resumes once 3 s have passed since
            // Constant.timeTaken, which setGameState stamps on entry to 14, 15 and 16. After
            // timeTaken is zeroed the test passes on every later frame; the isPlaying check keeps
            // the sound from restarting.
            case 14:
            case 15:
            case 16:
                if (System.currentTimeMillis() - Constant.timeTaken > 3000) {
                    Constant.timeTaken = 0;
                    if (!SoundManager.getInstance().isPlaying(2)) {
                        SoundManager.getInstance().ResumeSound(2);
                    }
                }

                break;
        }
    }

    /**
     * Routes a press to the screen for the current state. Presses in states 0, 1, 2, 11, 13, 19,
     * 20 and 22 are ignored.
     */
    @Override
    public void pointerPressed(int xPos, int yPos, int pointerNumber) {
        if (Constant.pointerDebug) {
            System.out.println("Pointer pressed Canvas " + xPos + "," + yPos + "," + pointerNumber);
        }
        switch (gameState) {

            case 3:
                HoneyBunnyLocalization.getInstance().pointerPressed(xPos, yPos);
                break;

            case 9:
                PowerUp.getInstance().pointerPressed(xPos, yPos);
                break;

            case 4: {
                avatarContainer.pointerPressed(xPos, yPos);

            }

            break;

            case 6: {
                AvtarSelection.getInstance().pointerPressed(xPos, yPos);
            }

            break;

            // On game over and level lost, the screen object gets the press before its container.
            case 14: {
                gameOver.callPointerPressed(xPos, yPos, pointerNumber);
                gameOverContainer.pointerPressed(xPos, yPos);

            }

            break;

            case 15: {
                levelLost.callPointerPressed(xPos, yPos, pointerNumber);
                levelLostContainer.pointerPressed(xPos, yPos);

            }
            break;
            case 16: {
                levelWinContainer.pointerPressed(xPos, yPos);

            }
            break;
            case 8:
                challengesMenu.pointerPressed(xPos, yPos);
                challengesMenuContainer.pointerPressed(xPos, yPos);
                break;

            // On the main menu, a press inside the share icon's rectangle opens sharing as well as
            // reaching the container. The test runs even after isShowingShare has gone false.
            case 5:
                mainMenuContainer.pointerPressed(xPos, yPos);


                if (Util.isInRect(
                        (Constant.SCREEN_WIDTH - Constant.ICON_ORANGE_BUTTON_BG.getWidth())
                                - Util.getScaleValue(20, Constant.xScale)
                                - Constant.IMG_SHARE.getWidth(),
                        (Constant.SCREEN_HEIGHT - Constant.IMG_SHARE
                                .getHeight()), Constant.IMG_SHARE.getWidth(),
                        Constant.IMG_SHARE.getHeight(), xPos, yPos)) {
                    share();

                }


                break;
            case 12:
                SaveMe.getInstance().pointerPressed(xPos, yPos);
                break;

            case 17:
                PauseMenu.getInstance().pointerPressed(xPos, yPos);
                break;

            case 18:
                PauseMenu.getInstance().pointerPressed(xPos, yPos);
                break;

            case 23: {
                BuyBooster.getInstance().pointerPressed(xPos, yPos);
                break;
            }
            // While FTUE_START is set, every press is dropped. With the tutorial overlay up,
            // presses are dropped until its time is over. The first press after that closes the
            // overlay, sets IS_TOUCH, and goes to both the tutorial and the engine.
            case 21:
            case 10:
                if (FTU_Manager.FTUE_START) {
                    break;
                }
                if (FTU_Manager.isFTUEON) {
                    if (FTU_Manager.getFtu_manager().isTimeOver()) {
                        FTU_Manager.IS_TOUCH = true;
                        FTU_Manager.isFTUEON = false;
                        FTU_Manager.getFtu_manager().pointerPressed(xPos, yPos);
                        honeyBunnyEngine.callPointerPressed(xPos, yPos, pointerNumber);


                    }
                } else
                    honeyBunnyEngine.callPointerPressed(xPos, yPos, pointerNumber);

                break;

            case 7:
                settingsContainer.pointerPressed(xPos, yPos);
                break;

            default:

                break;
        }
    }

    /**
     * Opens the system chooser with a plain-text send intent that holds a subject line and a store
     * link for this package. It is started from GameActivity.
     */
    private void share() {


        Intent sharingDoubleIntent = new Intent(
                android.content.Intent.ACTION_SEND);

        sharingDoubleIntent.setType("text/plain");

        sharingDoubleIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Play Honey Bunny Game!");

        sharingDoubleIntent
                .putExtra(
                        Intent.EXTRA_TEXT,
                        "Honey Bunny. Download from Google Play : "
                                + "https://play.google.com/store/apps/details?id="
                                + "com.garlevel.honeybunny");

        GameActivity.getInstance().startActivity(
                Intent.createChooser(sharingDoubleIntent, "Share via"));
    }

    /**
     * Drag routing follows pointerPressed with a few differences. State 21 drags are ignored.
     * State 10 drags are dropped while FTUE_START is set or the tutorial overlay is up. State 22
     * accepts the event but does nothing.
     */
    @Override
    public void pointerDragged(int xPos, int yPos, int pointerNumber) {
        if (Constant.pointerDebug) {
            System.out.println("Pointer dragged Canvas " + xPos + "," + yPos + "," + pointerNumber);
        }
        if (this.getGameState() == 3) {
            HoneyBunnyLocalization.getInstance().pointerDragged(xPos, yPos);
        } else if (this.getGameState() == 9) {
            PowerUp.getInstance().pointerDragged(xPos, yPos);
        } else if (this.getGameState() == 10) {
            if (FTU_Manager.FTUE_START) {
                return;
            }
            if (!FTU_Manager.isFTUEON) {
                honeyBunnyEngine.pointerDragged(xPos, yPos, pointerNumber);
            }
        } else if (getGameState() == 8) {
            challengesMenu.pointerDragged(xPos, yPos);
            challengesMenuContainer.pointerDragged(xPos, yPos);
        }  else if (getGameState() == 14) {
            gameOverContainer.pointerDragged(xPos, yPos);
        }  else if (getGameState() == 15) {
            levelLostContainer.pointerDragged(xPos, yPos);
        } else if (getGameState() == 22) {
            // nothing to drag on the quick play flash screen
        } else if (getGameState() == 6) {
            AvtarSelection.getInstance().pointerDragged(xPos, yPos);
        } else if (getGameState() == 5) {
            mainMenuContainer.pointerDragged(xPos, yPos);
        } else if (getGameState() == 12) {
            SaveMe.getInstance().pointerDragged(xPos, yPos);
        } else if (getGameState() == 23) {
            BuyBooster.getInstance().pointerDragged(xPos, yPos);
        } else if (this.getGameState() == 4) {
            avatarContainer.pointerDragged(xPos, yPos);
        } else if (getGameState() == 7) {

            settingsContainer.pointerDragged(xPos, yPos);
        } else if (getGameState() == 17
                || getGameState() == 18) {

            PauseMenu.getInstance().pointerDragged(xPos, yPos);
        } else if (getGameState() == 16) {
            levelWinContainer.pointerDragged(xPos, yPos);
        }
    }

    /**
     * Release routing adds the tutorial screen in state 11. On the game-over and level-won screens
     * it also passes the release to the cross-promotion layer, on the same resource sets where
     * paintGame draws it.
     */
    @Override
    public void pointerReleased(int xPos, int yPos, int pointerNumber) {
        if (Constant.pointerDebug) {
            System.out.println("Pointer release Canvas " + xPos + "," + yPos + "," + pointerNumber);
        }
        if (getGameState() == 3) {
            HoneyBunnyLocalization.getInstance().pointerReleased(xPos, yPos);
        } else if (getGameState() == 9) {
            PowerUp.getInstance().pointerReleased(xPos, yPos);
        } else if (getGameState() == 11) {
            FTU_Manager.getFtu_manager().pointerReleased(xPos, yPos);

        } else if (getGameState() == 10) {
            if (FTU_Manager.FTUE_START) {
                return;
            }
            if (!FTU_Manager.isFTUEON) {
                honeyBunnyEngine.pointerReleased(xPos, yPos, pointerNumber);
            }
        } else if (getGameState() == 8) {

            challengesMenu.pointerReleased(xPos, yPos);
            challengesMenuContainer.pointerReleased(xPos, yPos);
        } else if (getGameState() == 22) {
            // nothing to release on the quick play flash screen
        } else if (getGameState() == 6) {
            AvtarSelection.getInstance().pointerReleased(xPos, yPos);
        } else if (this.getGameState() == 5) {
            mainMenuContainer.pointerReleased(xPos, yPos);
        } else if (getGameState() == 12) {
            SaveMe.getInstance().pointerReleased(xPos, yPos);
        } else if (getGameState() == 23) {
            BuyBooster.getInstance().pointerReleased(xPos, yPos);
        } else if (this.getGameState() == 4) {
            avatarContainer.pointerReleased(xPos, yPos);
        } else if (getGameState() == 7) {

            settingsContainer.pointerReleased(xPos, yPos);
        } else if (getGameState() == 17
                || getGameState() == 18) {

            PauseMenu.getInstance().pointerReleased(xPos, yPos);
        } else if (getGameState() == 14) {

            gameOverContainer.pointerReleased(xPos, yPos);

            if(!Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
                if(!Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
                    CrossPromo.getCrossPromotion().pointerReleased(xPos, yPos);
                }
            }

        } else if (getGameState() == 15) {

            levelLostContainer.pointerReleased(xPos, yPos);

        } else if (getGameState() == 16) {

            levelWinContainer.pointerReleased(xPos, yPos);

            if(!Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")) {
                if(!Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
                    CrossPromo.getCrossPromotion().pointerReleased( xPos,  yPos);
                }
            }

        }
    }

    /**
     * Switches screens. The old state is saved in preGameState first. Entry work for the target
     * state then runs while gameState still holds the old value, and only then is gameState
     * assigned, so anything called from the entry work still sees the old screen. The parameter is
     * spelled gameSate.
     */
    public void setGameState(int gameSate) {
        this.preGameState = gameState;

        splashScreenCounter = Constant.UPY;
        // The power-up screen, SaveMe and both pause states switch to the left-bottom ad layout.
        if (gameSate == 9) {
            GameActivity.getInstance().enable_left_bottom_layout_ad();

        }
        // Entering SaveMe sets the tutorial index back to 0 if the tutorial is not finished, and
        // it stops the game music.
        if (gameSate == 12) {
            System.out.println("FTUE_GAME_ERIVE: "+ FTU_Manager.FTUE_DONE);
            if (!FTU_Manager.FTUE_DONE) {
                FTU_Manager.FTUE_INDEX = 0;
            }

            GameActivity.getInstance().enable_left_bottom_layout_ad();
            SoundManager.getInstance().stopSound(2);

        }
        // Level lost: stamps timeTaken for updateGame's 3 s music delay, plays sound 20, refreshes
        // the lost labels and resets levelLost before the container is prepared for display.
        if (gameSate == 15) {
            ConflityBlast.getInstace().reset();
            Constant.timeTaken = System.currentTimeMillis();
            GameActivity.getInstance().enableAdvertise();
            SoundManager.getInstance().playSound(20);

            updateLevelLostContainer();
            levelLost.reset();

            com.garlevel.miniframework.Util.prepareDisplay(levelLostContainer);
        } else if (gameSate == 16) {
            ConflityBlast.getInstace().reset();
            Constant.timeTaken = System.currentTimeMillis();
            GameActivity.getInstance().enableAdvertise();
            if (GallaryScreen.CURRENT_MEDAL == 3) {
                SoundManager.getInstance().playSound(19);
            } else
                SoundManager.getInstance().playSound(23);

            HoneyBunnyCanvas.getInstance().honeyBunnyEngine
                    .getLevelGenerator().updateLevel();

            updateLevelWinContainer();

        } else if (gameSate == 5) {
            // the share bubble is only shown on the first main menu after loading
            if (preGameState != 2)
                isShowingShare = false;
            // Main menu: the blast is reset and ads are enabled. Failures while preparing the menu
            // for display are swallowed, so the switch still happens.
            ConflityBlast.getInstace().reset();
            try {
                GameActivity.getInstance().enableAdvertise();
                com.garlevel.miniframework.Util.prepareDisplay(mainMenuContainer);
            } catch (Exception e) {
            }
        } else if (gameSate == 17) {
            // Both pause states reset the pause menu before it is shown.
            GameActivity.getInstance().enable_left_bottom_layout_ad();
            PauseMenu.getInstance().reset();

        } else if (gameSate == 18) {
            GameActivity.getInstance().enable_left_bottom_layout_ad();
            PauseMenu.getInstance().reset();
        } else if (gameSate == 8) {
            // Challenges: the menu is reset and its container prepared.
            ConflityBlast.getInstace().reset();
            GameActivity.getInstance().enableAdvertise();
            challengesMenu.reset();
            com.garlevel.miniframework.Util.prepareDisplay(challengesMenuContainer);
        } else if (gameSate == 14) {
            ConflityBlast.getInstace().reset();
            Constant.timeTaken = System.currentTimeMillis();

            System.out.println("State ............. Game OVER...........");
            // While online, game over starts the global leaderboard request, which fills the
            // global page when it answers. Offline, the global list becomes a single
            // connection-error row and the page is filled with it at once.
            if (GameActivity.checkInternetConnection()  )  {
                updateStarLeaderboard();
            } else {
                ServerConstant.IS_GLOBAL_DATA_FETCHED = true;
                ServerConstant.GloblesArrayList.clear();
                LeaderBoardItemControl errorRow = new LeaderBoardItemControl(700);
                errorRow.isError(true);
                errorRow.setErrorMsg(StringConstant.INTERNET_CONNECTION);
                ServerConstant.GloblesArrayList.add(errorRow);
                addLeaderBoardItems_Global();
            }

            GameActivity.getInstance().enableAdvertise();

            System.out.println("ADMOBG: Showing ads.........."+8+ " DIS: " + HoneyBunnyEngine.distance);

            com.garlevel.miniframework.Util.prepareDisplay(gameOverContainer);
            // The friend page follows the same online and offline rule as the global page, using
            // the distance leaderboard.
            if (GameActivity.checkInternetConnection()) {
                updateDistanceLB();
            } else {
                ServerConstant.IS_FRIEND_DATA_FETCHED = true;
                ServerConstant.FriendArrayList.clear();
                LeaderBoardItemControl errorRow = new LeaderBoardItemControl(700);
                errorRow.isError(true);
                errorRow.setErrorMsg(StringConstant.INTERNET_CONNECTION);
                ServerConstant.FriendArrayList.add(errorRow);
                addLeaderBoardItems_Friend();
            }

            // A new best is stored before the labels are written, so the high-score label already
            // shows it. For example, with a best of 900 and a run of 1200, both become 1200 and
            // the record holds the text "1200".
            if (HoneyBunnyEngine.highscore < HoneyBunnyEngine.distance) {
                HoneyBunnyEngine.highscore = HoneyBunnyEngine.distance;
                Util.updateRecord(HoneyBunnyCanvas.RMS_HIGHSCORE, ("" + HoneyBunnyEngine.highscore).getBytes());
            }
            // Writes the score and high-score labels, then lays the container out before measuring
            // box 51 into the go_* fields.
            if (gameOverContainer != null) {
                TextControl score = (TextControl) com.garlevel.miniframework.Util.findControl(gameOverContainer, 54);
                score.setText("" + HoneyBunnyEngine.distance);
                score.setFont(Constant.GFONT);
                score.setSelectionFont(Constant.GFONT);
                score.setPallate(74);
                score.setSelectionPallate(74);

                TextControl highScore = (TextControl) com.garlevel.miniframework.Util.findControl(gameOverContainer, 55);
                highScore.setText("" + StringConstant.HIGH_SCORE
                        + HoneyBunnyEngine.highscore);
                highScore.setFont(Constant.GFONT);
                highScore.setSelectionFont(Constant.GFONT);
                highScore.setPallate(77);
                highScore.setSelectionPallate(77);
                updateLeaderboardControl();
                com.garlevel.miniframework.Util.reallignContainer(gameOverContainer);

                ScrollableContainer gOverscoreControl = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(gameOverContainer, 51);
                go_controlX2 = com.garlevel.miniframework.Util.getActualX(gOverscoreControl);
                go_controlY2 = com.garlevel.miniframework.Util.getActualY(gOverscoreControl);
                go_ControlHt2 = gOverscoreControl.getHeight();
                go_ControlWt2 = gOverscoreControl.getWidth();

            }

            SoundManager.getInstance().playSound(21);

        } else if (gameSate == 10) {
            System.out.println("PreveState 20? : " + preGameState);
            GameActivity.getInstance().disableAdvertise();

            // Each entry to play resets SaveMe. Coming back from the booster shop with
            // addSpeedBooster set spends one speed booster and clears the flag, so one purchase is
            // counted only once.
            SaveMe.getInstance().resetSaveMe();
            if(preGameState==12)
                SaveMe.getInstance().resetSaveMe();
            else
            if(preGameState == 23){
                if(BuyBooster.addSpeedBooster){
                    BuyBooster.addSpeedBooster=false;
                    GameScore. speedUsed();

                }
            }
        } else if (gameSate == 6) {
            // The avatar designer runs without ads.
            GameActivity.getInstance().disableAdvertise();
        } else if (gameSate == 19 || gameSate == 20) {
            // Both loading states restart their step counter and their frame wait at 0 on entry.
            loadCount = 0;
            waitLoad = 0;
        } else if (gameSate == 11) {
            // Entering the tutorial state stamps its start time in FTU_Manager.
            FTU_Manager.getFtu_manager().setTimeTake(System.currentTimeMillis());
        }

        gameState = gameSate;

        // Counts a finished game for the cross promotion: a main menu not reached from state 2, a
        // win, a game over or a SaveMe popup.
        if(gameState==5 && preGameState != 2){
            CrossPromotion.GAMEID++;
        }
        else if(gameState == 16 ){
            CrossPromotion.GAMEID++;
        }
        else if(gameState == 14 ){
            CrossPromotion.GAMEID++;
        }
        else if(gameState == 12 ){
            CrossPromotion.GAMEID++;
        }

        // GAMEID cycles through 0 to 3. A counted entry at 3 raises it to 4, and this resets it to
        // 0.
        if(CrossPromotion.GAMEID>=4){
            CrossPromotion.GAMEID =0;
        }


    }

    public int getPreGameState() {
        return preGameState;
    }

    public int getGameState() {
        return gameState;
    }

    public ChallengesMenu getChallengesMenu() {
        return challengesMenu;
    }

    /**
     * Runs one step per frame of state 20. Step 0 enables ads and frees the menu, step 1 loads the
     * engine, and steps 2 to 10 only move the bar. On the eleventh frame loadCount passes 10 and
     * the run begins.
     */
    private void loadGAME_LOADING_INGAME() {
        switch (loadCount) {
            case 0:
                GameActivity.getInstance().enableAdvertise();
                honeyBunnyCanvas.unloadMenu();
                break;
            case 1:
                // random comes from Util.getRandomNumber(0, 15) once the tutorial is done, and is
                // fixed at 80 for the tutorial run. It is set before engine.load() runs.
                if(FTU_Manager.FTUE_DONE) {
                    random = Util.getRandomNumber(0, 15);
                }else{
                    random =80;
                }
                Log.e("Random ","----------- "+random);
                honeyBunnyCanvas.honeyBunnyEngine.load();
                break;
        }
        loadCount++;

        // After the last step the engine and loading screen are reset and loadCount goes back to 0
        // before the next state is chosen.
        if (loadCount > 10) {
            honeyBunnyCanvas.honeyBunnyEngine.reset();

            LoadingScreen.reset();
            loadCount = 0;
            // If not interrupted, menu music gives way to looping game music, and the same
            // power-up counter rule as the retry buttons chooses state 9 or 10.
            if(!isInterrupted) {
                SoundManager.getInstance().stopMainMenuSound();
                System.out.println("PLAYSOUND 44444444");
                if (!SoundManager.getInstance().isPlaying(2)) {
                    SoundManager.getInstance().playSound(2, true);
                }
                if (Constant.POWER_UP_POPUP_COUNT >= 2 && GameActivity.checkInternetConnection()) {
                    honeyBunnyCanvas.setGameState(9);
                } else {
                    Constant.POWER_UP_POPUP_COUNT ++;
                    honeyBunnyCanvas.setGameState(10);
                }
            }else{
                // If the app was hidden while loading, the music stays off and the run opens
                // paused for its mode: 18 in level mode, 17 in quick play.
                System.out.println("Stop Sound 2222222222 ");
                SoundManager.getInstance().stopSound();
                if(honeyBunnyEngine.levelGenerator.isInLevelMode()){
                    honeyBunnyCanvas.setGameState(18);

                }else{

                    honeyBunnyCanvas.setGameState(17);
                }
            }
        }
    }

    /**
     * Runs one step per frame of state 19. Step 0 enables ads and unloads the engine, step 1
     * reloads the menu, step 3 resets the blast, and step 8 may request an ad. The other steps
     * only move the bar.
     */
    private void loadGAME_LOADING_MENU() {
        switch (loadCount) {
            case 0:
                GameActivity.getInstance().enableAdvertise();
                honeyBunnyCanvas.honeyBunnyEngine.unload();
                break;
            case 1:
                honeyBunnyCanvas.loadMenu();
                break;
            case 3:
                ConflityBlast.getInstace().reset();
                break;

            case 8:
                // Runs only when isBackpressed is false. OnBackPressed sets it to true; it is
                // cleared here, so only this return skips the ad.
                if (!isBackpressed) {
                    HoneyBunnyMidlet.apponAds.loadAd(1);
                    waitForAds(1000);
                }
                isBackpressed = false;

                break;
        }
        loadCount++;

        // Game music is swapped for looping menu music and the main menu opens. Because
        // preGameState is then 19, the share bubble is switched off.
        if (loadCount > 10) {

            SoundManager.getInstance().stopSound(2);

            SoundManager.getInstance().playSound(1, true);
            honeyBunnyCanvas.setGameState(5);
        }
    }


    /**
     * Frame entry point: a logic update, then a draw with a new Paint. Any exception is printed
     * and the frame simply ends.
     */
    @Override
    public void paint(Canvas canvas) {
        try {
            updateGame();
            Paint paint = new Paint();
            paintGame(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the startup loaders. It catches Error, not Exception, and shows the error's message in
     * an alert.
     */
    @Override
    public void update() {
        try {
            updateLoading();
        } catch (Error e) {
            e.printStackTrace();
            HoneyBunnyMidlet.getInstance();
            HoneyBunnyMidlet.showInfoAlert(e.getMessage());
        }
    }

    /**
     * Marks that exit was requested and shows the exit dialog; the app closes only if the player
     * confirms.
     */
    public void rateUsAndExit() {
        isExit = true;

        makeAndShowDialogBox().show();

    }

    /**
     * Builds the exit dialog but does not show it. Its texts come from game-text entries 6, 61, 62
     * and 63. The positive button saves the rate flags and destroys the app, and the negative
     * button just closes the dialog. The key listener returns false, so keys keep their default
     * handling.
     */
    public AlertDialog makeAndShowDialogBox() {
        return new AlertDialog.Builder(HoneyBunnyMidlet.getInstance()).setTitle(
                Constant.getGameText(6)).setMessage(Constant
                .getGameText(61)).setPositiveButton(
                Constant.getGameText(62),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        GlobalStorage.getInstance().addValue("rate", rateNever);
                        GlobalStorage.getInstance().addValue("counter", rateCounter);
                        HoneyBunnyMidlet.getInstance().destroyApp(true);
                    }
                }).setNegativeButton(Constant.getGameText(63),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                return false;
            }
        }).create();

    }

    /**
     * When the app is hidden, isInterrupted is set and all sound stops. A running game (state 10)
     * moves to the pause state for its mode, so it is paused on return.
     */
    @Override
    public void hideNotify() {
        isInterrupted =true;
        System.out.println("JETCANVA hideNotify......................");
        System.out.println("Stop Sound 44444444444 ");
        SoundManager.getInstance().stopSound();
        if(gameState == 10){
            System.out.println("JETCANVA hideNotify 1111111111111111");
            if(honeyBunnyEngine.getLevelGenerator().isInLevelMode()){
                System.out.println("JETCANVA hideNotify 22222222222222222");
                setGameState(18);

            }else{
                System.out.println("JETCANVA hideNotify 3333333333333");
                setGameState(17);
            }
        }
    }

    /**
     * If the user is not present, this returns early and isInterrupted stays set. SaveMe (12) is
     * left silent.
     */
    @Override
    public void showNotify() {
        System.out.println("JETCANVA ShowNotify......................");
        if (!GameActivity.isUserPresent) {
            return;
        }
        isInterrupted =false;

        if (getInstance().getGameState() == 12) {

            return;
        }

        // in-game states play the game music, menu states play the menu music
        if (getInstance().getGameState() >= 9) {
            System.out.println("PLAYSOUND 666666666");
            if(!SoundManager.getInstance().isPlaying(2)) {
                SoundManager.getInstance().playSound(2, true);
            }
        } else if (!SoundManager.getInstance().isPlaying(1)) {
            SoundManager.getInstance().playSound(1, true);
        }
    }

    /**
     * Returns null if loading throws, after printing the trace.
     */
    public Bitmap loadImage(String path) {
        try {
            ImageLoadInfo imageLoadInfo = new ImageLoadInfo(path, (byte) 0);
            return imageLoadInfo.getImage();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefixes the path with '/' before reading it. Returns null if reading or building the font
     * fails.
     */
    public GFont loadGFont(String path, String name) {
        try {
            byte[] fontFileData = GTantra.getFileByteData("/" + path, GameActivity.getInstance());
            return new GFont(fontFileData, name, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public void displayToast(String string) {
        Toast.makeText(HoneyBunnyMidlet.getInstance(), string, Toast.LENGTH_LONG).show();
    }

    /**
     * Network types 0 and 1 are ConnectivityManager's mobile and wifi types. Either one connected
     * or connecting returns true. A null NetworkInfo counts as not connected.
     */
    public final boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) HoneyBunnyMidlet
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(0);
        NetworkInfo wifiInfo = cm.getNetworkInfo(1);
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING
                || wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)
            return true;
        else
            return false;
    }

    /**
     * Builds the avatar screen from AvatarMenu.menuex after restoring the designer data and the
     * stored avatar choice. Font slot 0, image slots 8 to 11 and both box slots are filled first.
     * Exceptions are printed and leave avatarContainer unchanged.
     */
    public void loadAvatarContainer() {
        AvtarDesigner.loadAvtarRms();
        if (GlobalStorage.getInstance().getValue("AvatarSelected") != null) {
            bunnyAvatarSelected = (Boolean) GlobalStorage.getInstance().getValue("AvatarSelected");
        }
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
        ResourceManager.getInstance().setImageResource(8,
                Constant.AVATAR_GIRL.getImage());
        ResourceManager.getInstance().setImageResource(9,
                Constant.AVATAR_BOY.getImage());
        ResourceManager.getInstance().setImageResource(10,
                Constant.GREEN_BUTTON_BG.getImage());
        ResourceManager.getInstance().setImageResource(11,
                Constant.IMG_TICK.getImage());

        NinePatchPNGBox bigBox = new NinePatchPNGBox(
                Constant.BIG1.getImage(), Constant.BIG2.getImage(),
                Constant.BIG4.getImage(), Constant.colorCode,
                Constant.BIG5.getImage(), Constant.BIG8.getImage(),
                Constant.BIG6.getImage(), Constant.BIG3.getImage(),
                Constant.BIG9.getImage(), Constant.BIG7.getImage());

        NinePatchPNGBox smallBox = new NinePatchPNGBox(Constant.S1.getImage(),
                Constant.S2.getImage(), Constant.S4.getImage(), 0xFFFAFAC2,
                Constant.S5.getImage(), Constant.S8.getImage(),
                Constant.S6.getImage(), Constant.S3.getImage(),
                Constant.S9.getImage(), Constant.S7.getImage());

        ResourceManager.getInstance().setPNGBoxResource(0,
                bigBox);
        ResourceManager.getInstance().setPNGBoxResource(1,
                smallBox);

        try {
            avatarContainer = com.garlevel.miniframework.Util
                    .loadContainer(GTantra.getFileByteData("/AvatarMenu.menuex", HoneyBunnyMidlet.getInstance()),
                            1280, 800, getWidth(), getHeight(), true);
            com.garlevel.miniframework.Util.reallignContainer(avatarContainer);

            // tick marks over the two avatars
            final ImageControl bunnyTick = (ImageControl) com.garlevel.miniframework.Util.findControl(
                    avatarContainer, 47);
            final ImageControl honeyTick = (ImageControl) com.garlevel.miniframework.Util.findControl(
                    avatarContainer, 48);
            // Exactly one tick shows, the one over the stored choice.
            if (bunnyAvatarSelected) {
                bunnyTick.setVisible(true);
                honeyTick.setVisible(false);
            } else {
                bunnyTick.setVisible(false);
                honeyTick.setVisible(true);
            }

            TextControl honeyName = (TextControl) com.garlevel.miniframework.Util.findControl(
                    avatarContainer, 51);
            honeyName.setText("HONEY");
            honeyName.setFont(Constant.GFONT);
            honeyName.setSelectionFont(Constant.GFONT);
            honeyName.setPallate(77);
            honeyName.setSelectionPallate(77);

            TextControl bunnyName = (TextControl) com.garlevel.miniframework.Util.findControl(
                    avatarContainer, 52);
            bunnyName.setText("BUNNY");
            bunnyName.setFont(Constant.GFONT);
            bunnyName.setSelectionFont(Constant.GFONT);
            bunnyName.setPallate(77);
            bunnyName.setSelectionPallate(77);

            com.garlevel.miniframework.Util.reallignContainer(avatarContainer);
            // Controls 45 and 46 pick the girl and boy avatars. Each tap stores the choice, marks
            // select_hero as done and moves the tick. Control 49 continues to the next screen.
            avatarContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                            case 45:
                                SoundManager.getInstance().playSound(3);
                                bunnyAvatarSelected = false;
                                GlobalStorage.getInstance().addValue("AvatarSelected", bunnyAvatarSelected);
                                GlobalStorage.getInstance().addValue("select_hero", "done");
                                bunnyTick.setVisible(false);
                                honeyTick.setVisible(true);
                                break;

                            case 46:
                                SoundManager.getInstance().playSound(3);
                                bunnyAvatarSelected = true;
                                GlobalStorage.getInstance().addValue("AvatarSelected", bunnyAvatarSelected);
                                GlobalStorage.getInstance().addValue("select_hero", "done");
                                bunnyTick.setVisible(true);
                                honeyTick.setVisible(false);
                                break;

                            case 49:
                                SoundManager.getInstance().playSound(3);
                                System.out.println("Continu.........");
                                // Taps on 45 and 46 already store select_hero, so the character
                                // analytics event fires only if Continue is pressed without
                                // tapping an avatar on a first visit.
                                if (GlobalStorage.getInstance().getValue("select_hero") == null) {
                                    Analytics.CharacterSelected(bunnyAvatarSelected);
                                }
                                GlobalStorage.getInstance().addValue("select_hero", "done");
                                // With the tutorial finished, Continue opens the main menu.
                                // Otherwise it starts the tutorial run in quick-play mode through
                                // the in-game loader.
                                if (FTU_Manager.FTUE_DONE) {
                                    System.out.println("ADMOBG: Showing ads..........2");
                                    HoneyBunnyCanvas.getInstance().setGameState(5);
                                } else {
                                    FTU_Manager.FTUE_START = true;
                                    Constant.QuickPlayMode = true;
                                    HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator()
                                            .setInLevelMode(false);
                                    HoneyBunnyCanvas.getInstance().setGameState(20);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the game-over screen from game_over.menuex. It empties both leaderboard lists, fills
     * font slot 0, image slots 8 to 11 and both box slots, writes the labels, and restores the
     * last chosen tab. Exceptions are printed and leave gameOverContainer unchanged.
     */
    public void loadGameOverContainer() {
        AnimGroupHandler.loadUIAnimGrouphandler();

        // Both leaderboard lists start empty, so no rows from an earlier load reach the new pages.
        ServerConstant.GloblesArrayList.removeAll(ServerConstant.GloblesArrayList);
        ServerConstant.FriendArrayList.removeAll(ServerConstant.FriendArrayList);
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
        // bg
        ResourceManager.getInstance().setImageResource(
                8,
                GraphicsUtil.getResizedBitmap(Constant.GREEN_BUTTON_BG.getImage(),
                        Constant.GREEN_BUTTON_BG.getHeight(),
                        Constant.GREEN_BUTTON_BG.getWidth()*80/100));
        // avatar
        ResourceManager.getInstance().setImageResource(9,
                Constant.AVATAR_BOY.getImage());
        // blue bg
        ResourceManager.getInstance().setImageResource(10,
                GraphicsUtil.getResizedBitmap(Constant.BLUE_BUTTON_BG.getImage(),
                        Constant.BLUE_BUTTON_BG.getHeight(),
                        Constant.BLUE_BUTTON_BG.getWidth()*80/100));
        // tick
        ResourceManager.getInstance().setImageResource(11,
                Constant.IMG_TICK.getImage());

        NinePatchPNGBox bigBox = new NinePatchPNGBox(
                Constant.BIG1.getImage(), Constant.BIG2.getImage(),
                Constant.BIG4.getImage(), Constant.colorCode,
                Constant.BIG5.getImage(), Constant.BIG8.getImage(),
                Constant.BIG6.getImage(), Constant.BIG3.getImage(),
                Constant.BIG9.getImage(), Constant.BIG7.getImage());

        NinePatchPNGBox smallBox = new NinePatchPNGBox(Constant.S1.getImage(),
                Constant.S2.getImage(), Constant.S4.getImage(), 0xFFFAFAC2,
                Constant.S5.getImage(), Constant.S8.getImage(),
                Constant.S6.getImage(), Constant.S3.getImage(),
                Constant.S9.getImage(), Constant.S7.getImage());

        ResourceManager.getInstance().setPNGBoxResource(0,
                bigBox);
        ResourceManager.getInstance().setPNGBoxResource(1,
                smallBox);

        try {
            gameOverContainer = com.garlevel.miniframework.Util
                    .loadContainer(GTantra.getFileByteData("/game_over.menuex",
                                    HoneyBunnyMidlet.getInstance()), 1280, 800,
                            getWidth(), getHeight(), true);

            ImageControl playerHeroImage = (ImageControl) com.garlevel.miniframework.Util.findControl(
                    gameOverContainer, 56);
            if (bunnyAvatarSelected)
                playerHeroImage.setIcon(Constant.AVATAR_BOY.getImage());
            else
                playerHeroImage.setIcon(GraphicsUtil.getFlipImage(Constant.AVATAR_GIRL
                        .getImage()));

            TextControl homeText = (TextControl) com.garlevel.miniframework.Util.findControl(
                    gameOverContainer, 50);
            homeText.setText(StringConstant.HOME);
            homeText.setFont(Constant.GFONT);
            homeText.setSelectionFont(Constant.GFONT);
            homeText.setPallate(9);
            homeText.setSelectionPallate(9);

            TextControl playAgain = (TextControl) com.garlevel.miniframework.Util.findControl(
                    gameOverContainer, 53);
            playAgain.setText(StringConstant.PLAY_AGAIN);
            playAgain.setFont(Constant.GFONT);
            playAgain.setSelectionFont(Constant.GFONT);
            playAgain.setPallate(9);
            playAgain.setSelectionPallate(9);

            TextControl score = (TextControl) com.garlevel.miniframework.Util.findControl(
                    gameOverContainer, 76);
            score.setText(StringConstant.SCORE);
            score.setFont(Constant.GFONT);
            score.setSelectionFont(Constant.GFONT);
            score.setPallate(73);
            score.setSelectionPallate(73);

            TextControl scoreTF = (TextControl) com.garlevel.miniframework.Util.findControl(
                    gameOverContainer, 54);
            scoreTF.setText("" + HoneyBunnyEngine.distance);
            scoreTF.setFont(Constant.GFONT);
            scoreTF.setSelectionFont(Constant.GFONT);
            scoreTF.setPallate(74);
            scoreTF.setSelectionPallate(74);

            TextControl highScore = (TextControl) com.garlevel.miniframework.Util.findControl(
                    gameOverContainer, 55);
            highScore.setText(StringConstant.HIGH_SCORE + HoneyBunnyEngine.highscore);
            highScore.setFont(Constant.GFONT);
            highScore.setSelectionFont(Constant.GFONT);
            highScore.setPallate(77);
            highScore.setSelectionPallate(77);

            updateLeaderboardControl();

            final Container friendContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(gameOverContainer, 70);

            final Container GlobalContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(gameOverContainer, 71);

            final Container friendPageContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(gameOverContainer, 72);

            final Container GlobalPageContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(gameOverContainer, 73);


            // The selected tab shows its page on a green background, and the other tab turns grey
            // with its page hidden.
            if(isFriendTabSelected){
                friendPageContainer.setVisible(true);
                GlobalPageContainer.setVisible(false);

                friendContainer.setBgColor(0xFF1FA755);
                GlobalContainer.setBgColor(0xFF545655);

            }else{
                friendPageContainer.setVisible(false);
                GlobalPageContainer.setVisible(true);

                friendContainer.setBgColor(0xFF545655);
                GlobalContainer.setBgColor(0xFF1FA755);

            }

            com.garlevel.miniframework.Util.reallignContainer(gameOverContainer);

            // Only event id 4 is handled. Control 49 goes to the menu loader, 52 retries, and 70
            // and 71 switch between the friend and global pages, updating isFriendTabSelected.
            gameOverContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                            case 49:
                                System.out.println("GAME_OVER_____ : HOME");

                                HoneyBunnyCanvas.getInstance().setGameState(19);

                                break;

                            case 52:
                                System.out.println("GAME_OVER_____ : RETRY");
                                // Retry logs the current level, resets engine and loading screen,
                                // swaps menu music for game music and applies the power-up counter
                                // rule to choose state 9 or 10.
                                Analytics.Challenge_Retry(honeyBunnyEngine.levelGenerator.getCurrentLevel());

                                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.reset();
                                LoadingScreen.reset();
                                SoundManager.getInstance().stopMainMenuSound();
                                System.out.println("PLAYSOUND 7777777777");
                                if(!SoundManager.getInstance().isPlaying(2)) {

                                    SoundManager.getInstance().playSound(2, true);
                                }
                                if (Constant.POWER_UP_POPUP_COUNT >= 2 && GameActivity.checkInternetConnection()) {
                                    honeyBunnyCanvas.setGameState(9);
                                } else {
                                    Constant.POWER_UP_POPUP_COUNT ++;
                                    honeyBunnyCanvas.setGameState(10);
                                }

                                break;

                            case 70:

                                SoundManager.getInstance().playSound(3);
                                isFriendTabSelected = true;

                                friendPageContainer.setVisible(true);
                                GlobalPageContainer.setVisible(false);

                                friendContainer.setBgColor(0xFF1FA755);
                                GlobalContainer.setBgColor(0xFF545655);

                                break;
                            case 71:


                                SoundManager.getInstance().playSound(3);
                                isFriendTabSelected = false;


                                friendPageContainer.setVisible(false);
                                GlobalPageContainer.setVisible(true);

                                friendContainer.setBgColor(0xFF545655);
                                GlobalContainer.setBgColor(0xFF1FA755);

                                break;
                            default:
                                break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the leaderboard heading (24) and the global tab (29) on the lost screen.
     */
    public void updateChallegeLostControl() {
        TextControl leaderboarControl = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 24);
        leaderboarControl.setText(StringConstant.LEADERBOARDS);
        leaderboarControl.setFont(Constant.GFONT);
        leaderboarControl.setSelectionFont(Constant.GFONT);
        leaderboarControl.setPallate(67);
        leaderboarControl.setSelectionPallate(67);

        TextControl globalControl = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelLostContainer, 29);
        globalControl.setText(StringConstant.GLOBAL);
        globalControl.setFont(Constant.GFONT);
        globalControl.setSelectionFont(Constant.GFONT);
        globalControl.setPallate(6);
        globalControl.setSelectionPallate(6);
    }

    /**
     * Sets the leaderboard heading (29) and the global tab (33) on the win screen.
     */
    public void updateChallegeWonControl() {
        TextControl leaderboarControl = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelWinContainer, 29);
        leaderboarControl.setText(StringConstant.LEADERBOARDS);
        leaderboarControl.setFont(Constant.GFONT);
        leaderboarControl.setSelectionFont(Constant.GFONT);
        leaderboarControl.setPallate(67);
        leaderboarControl.setSelectionPallate(67);

        TextControl globalControl = (TextControl) com.garlevel.miniframework.Util.findControl(
                levelWinContainer, 33);
        globalControl.setText(StringConstant.GLOBAL);
        globalControl.setFont(Constant.GFONT);
        globalControl.setSelectionFont(Constant.GFONT);
        globalControl.setPallate(6);
        globalControl.setSelectionPallate(6);
    }

    /**
     * Refreshes the hero image and the leaderboard texts on the game-over screen. Control 74, the
     * friends tab, is labelled with the TODAY text.
     */
    private void updateLeaderboardControl() {
        ImageControl playerHeroImage = (ImageControl) com.garlevel.miniframework.Util.findControl(
                gameOverContainer, 56);
        if (bunnyAvatarSelected)
            playerHeroImage.setIcon(Constant.AVATAR_BOY.getImage());
        else
            playerHeroImage.setIcon(GraphicsUtil.getFlipImage(Constant.AVATAR_GIRL.getImage()));

        TextControl leaderboarControl = (TextControl) com.garlevel.miniframework.Util.findControl(
                gameOverContainer, 60);
        leaderboarControl.setText(StringConstant.LEADERBOARDS);
        leaderboarControl.setFont(Constant.GFONT);
        leaderboarControl.setSelectionFont(Constant.GFONT);
        leaderboarControl.setPallate(67);
        leaderboarControl.setSelectionPallate(67);

        TextControl friendsControl = (TextControl) com.garlevel.miniframework.Util.findControl(
                gameOverContainer, 74);
        friendsControl.setText(StringConstant.TODAY);
        friendsControl.setFont(Constant.GFONT);
        friendsControl.setSelectionFont(Constant.GFONT);
        friendsControl.setPallate(6);
        friendsControl.setSelectionPallate(6);

        TextControl globalControl = (TextControl) com.garlevel.miniframework.Util.findControl(
                gameOverContainer, 75);
        globalControl.setText(StringConstant.GLOBAL);
        globalControl.setFont(Constant.GFONT);
        globalControl.setSelectionFont(Constant.GFONT);
        globalControl.setPallate(6);
        globalControl.setSelectionPallate(6);
    }

    /**
     * Hides settings control 14 and drops it from size calculations, then lays the screen out
     * again. It does nothing before settings are loaded, and failures are swallowed.
     */
    public void hideFacebook() {
        try {
            if (settingsContainer != null) {
                Container facebookContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(settingsContainer, 14);
                facebookContainer.setVisible(false);
                facebookContainer.setSkipParentWrapSizeCalc(true);
                com.garlevel.miniframework.Util.reallignContainer(settingsContainer);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the settings screen from settings.menuex after filling font slot 0 and image slots 0
     * to 7. The big nine-patch frames control 1, and control 13 gets the rate-us text. Exceptions
     * are printed and leave settingsContainer unchanged.
     */
    public void loadSettingsContainer() {
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
        ResourceManager.getInstance().setImageResource(0, Constant.GREEN_BUTTON_BG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.ICON_ORANGE_BUTTON_BG.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.ICON_BUTTON_BACK.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.ICON_BUTTON_MUSIC_ON.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.ICON_BUTTON_MUSIC_OFF.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.ICON_BUTTON_SOUND_ON.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.ICON_BUTTON_SOUND_OFF.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.IMG_FACEBOOK_LOGIN_BUTTON.getImage());
        try {
            settingsContainer = com.garlevel.miniframework.Util
                    .loadContainer(GTantra.getFileByteData("/settings.menuex", HoneyBunnyMidlet.getInstance()),
                            1280, 800, getWidth(), getHeight(), true);

            NinePatchPNGBox bigBox = new NinePatchPNGBox(
                    Constant.BIG1.getImage(), Constant.BIG2.getImage(),
                    Constant.BIG4.getImage(), Constant.colorCode,
                    Constant.BIG5.getImage(), Constant.BIG8.getImage(),
                    Constant.BIG6.getImage(), Constant.BIG3.getImage(),
                    Constant.BIG9.getImage(), Constant.BIG7.getImage());

            new NinePatchPNGBox(Constant.S1.getImage(),
                    Constant.S2.getImage(), Constant.S4.getImage(), 0xFFFAFAC2,
                    Constant.S5.getImage(), Constant.S8.getImage(),
                    Constant.S6.getImage(), Constant.S3.getImage(),
                    Constant.S9.getImage(), Constant.S7.getImage());

            ScrollableContainer settingsBox = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(
                    settingsContainer, 1);
            settingsBox.setNinePatchCornerPngBox(bigBox);

            TextControl rateUs = (TextControl) com.garlevel.miniframework.Util.findControl(
                    settingsContainer, 13);
            rateUs.setFont(Constant.GFONT);
            rateUs.setSelectionFont(Constant.GFONT);
            rateUs.setPallate(72);
            rateUs.setText(StringConstant.RATE_US);

            // the login button is not needed while a valid facebook session exists
            if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
                hideFacebook();
            }
            com.garlevel.miniframework.Util.reallignContainer(settingsContainer);
            // Only event id 4 is handled. Control 8 acts like the back key. Control 12 opens this
            // package's store page through a view intent, and a failure only prints a trace.
            // Control 14 starts login through a web view, asking for public_profile and
            // user_friends.
            settingsContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                            case 8:
                                OnBackPressed();
                                break;

                            case 12:
                                SoundManager.getInstance().playSound(3);
                                try {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                            + GameActivity.getInstance().getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    HoneyBunnyCanvas.context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case 14:
                                SoundManager.getInstance().playSound(3);
                                LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
                                LoginManager.getInstance().logInWithReadPermissions(GameActivity.getInstance(),
                                        Arrays.asList(new String[]{"public_profile", "user_friends"}));
                                break;

                            default:
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the main menu from mainmenu.menuex. It loads the login and profile images and fills
     * font slot 0 and image slots 0 to 6, then sets the profile picture and name and the Play and
     * Challenges labels. Exceptions are printed and leave mainMenuContainer unchanged.
     */
    public void loadMainMenuContainer() {
        Constant.IMG_FACEBOOK_LOGIN_BUTTON.loadImage();
        Constant.IMG_PROFILE_PIC.loadImage();
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
        ResourceManager.getInstance().setImageResource(0, Constant.GREEN_BUTTON_BG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.ICON_ORANGE_BUTTON_BG.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.AVATAR_ICON.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.ICON_BUTTON_SETTING.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.ICON_BUTTON_SETTING.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.IMG_PROFILE_PIC.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.IMG_FACEBOOK_LOGIN_BUTTON.getImage());
        try {
            mainMenuContainer = com.garlevel.miniframework.Util
                    .loadContainer(GTantra.getFileByteData("/mainmenu.menuex", HoneyBunnyMidlet.getInstance()),
                            1280, 800, getWidth(), getHeight(), true);

            ImageControl profileImage = (ImageControl) com.garlevel.miniframework.Util.findControl(
                    mainMenuContainer, 13);
            profileImage.setIcon(AvtarDesigner.getAvtar());
            System.out.println("Profile name: " + ServerConstant.USER_PROFILE.getName());

            TextControl profileName = (TextControl) com.garlevel.miniframework.Util.findControl(
                    mainMenuContainer, 14);
            profileName.setFont(Constant.GFONT);
            profileName.setSelectionFont(Constant.GFONT);
            profileName.setPallate(26);
            profileName.setText(ServerConstant.USER_PROFILE.getName());

            TextControl playText = (TextControl) com.garlevel.miniframework.Util.findControl(
                    mainMenuContainer, 3);
            playText.setFont(Constant.GFONT);
            playText.setSelectionFont(Constant.GFONT);
            playText.setPallate(9);
            playText.setText(StringConstant.PLAY);

            TextControl challengesText = (TextControl) com.garlevel.miniframework.Util.findControl(
                    mainMenuContainer, 5);
            challengesText.setFont(Constant.GFONT);
            challengesText.setSelectionFont(Constant.GFONT);
            challengesText.setPallate(9);
            challengesText.setText(StringConstant.CHALLENGES);

            com.garlevel.miniframework.Util.reallignContainer(mainMenuContainer);
            // Only event id 4 is handled. Control 4 enters challenges in level mode, 6 starts a
            // quick-play run through the in-game loader, 7 opens avatar choice, 8 opens settings,
            // 10 opens the exit dialog, and 12 restores the previous avatar design and opens the
            // designer.
            mainMenuContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        switch (event.getSource().getId()) {
                            case 4:
                                Analytics.Challenges_Button_Clicked();
                                SoundManager.getInstance().playSound(3);
                                Constant.QuickPlayMode = false;
                                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().setInLevelMode(true);
                                HoneyBunnyCanvas.getInstance().setGameState(8);
                                break;

                            case 10:
                                HoneyBunnyCanvas.getInstance().rateUsAndExit();
                                break;

                            case 12:
                                SoundManager.getInstance().playSound(3);
                                AvtarDesigner.setAvtarSelcted(AvtarDesigner.prev_avtar);
                                setGameState(6);
                                break;

                            case 6:
                                Analytics.Run_Button_Clicked();
                                SoundManager.getInstance().playSound(3);
                                Constant.QuickPlayMode = true;
                                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.getLevelGenerator().setInLevelMode(false);
                                HoneyBunnyCanvas.getInstance().setGameState(20);
                                break;

                            case 7:
                                SoundManager.getInstance().playSound(3);
                                setGameState(4);
                                break;

                            case 8:
                                SoundManager.getInstance().playSound(3);
                                setGameState(7);
                                break;

                            default:
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other screens, this one is laid out from a 480x320 design rather than 1280x800.
     */
    public void loadChallengesMenuContainer() {
        try {
            challengesMenuContainer = com.garlevel.miniframework.Util
                    .loadContainer(GTantra.getFileByteData("/challeges.menuex", HoneyBunnyMidlet.getInstance()),
                            480, 320, getWidth(), getHeight(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds game-over page 73 from GloblesArrayList. The page is always emptied, but rows are
     * added back only on resource sets other than lres and mres, so on those the page stays empty.
     */
    public void addLeaderBoardItems_Global() {
        System.out.println("add Leaderboard .................. " + ServerConstant.GloblesArrayList);
        ScrollableContainer globalPageContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                .findControl(gameOverContainer, 73);
        globalPageContainer.removeAll();
        if (!Resources.getResDirectory().equals("lres") && !Resources.getResDirectory().equals("mres")) {
            for (int i = 0; i < ServerConstant.GloblesArrayList.size(); i++) {
                globalPageContainer.addChildren((LeaderBoardItemControl) ServerConstant.GloblesArrayList.get(i));
            }
        }
        com.garlevel.miniframework.Util.reallignContainer((ScrollableContainer) com.garlevel.miniframework.Util
                .findControl(gameOverContainer, 73));
        System.out.println("End add Leaderboard ..................");
    }

    /**
     * Rebuilds game-over page 72 from FriendArrayList. Any exception is swallowed and can leave
     * the page half filled.
     */
    public void addLeaderBoardItems_Friend() {
        try {
            ScrollableContainer friendPageContainer = (ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(gameOverContainer, 72);
            friendPageContainer.removeAll();
            for (int i = 0; i < ServerConstant.FriendArrayList.size(); i++) {
                friendPageContainer.addChildren((LeaderBoardItemControl) ServerConstant.FriendArrayList.get(i));
            }
            com.garlevel.miniframework.Util.reallignContainer((ScrollableContainer) com.garlevel.miniframework.Util
                    .findControl(gameOverContainer, 72));
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the leaderboard page from STAR_PER_LEVEL_LIST: page 32 on the lost screen when
     * isLost is set, page 37 on the win screen otherwise. Exceptions are swallowed.
     */
    public void addLeaderBoardItems_STAR(boolean isLost) {
        int i = 0;
        try {
            if (isLost) {
                ScrollableContainer leaderBoard = (ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(levelLostContainer, 32);
                leaderBoard.removeAll();
                for (; i < ServerConstant.STAR_PER_LEVEL_LIST.size(); i++) {
                    leaderBoard.addChildren((LeaderBoardItemControl) ServerConstant.STAR_PER_LEVEL_LIST.get(i));
                }
                com.garlevel.miniframework.Util.reallignContainer((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(levelLostContainer, 32));
            } else {
                ScrollableContainer leaderBoard = (ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(levelWinContainer, 37);
                leaderBoard.removeAll();
                for (; i < ServerConstant.STAR_PER_LEVEL_LIST.size(); i++) {
                    leaderBoard.addChildren((LeaderBoardItemControl) ServerConstant.STAR_PER_LEVEL_LIST.get(i));
                }
                com.garlevel.miniframework.Util.reallignContainer((ScrollableContainer) com.garlevel.miniframework.Util
                        .findControl(levelWinContainer, 37));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Back-key handling. The flag is raised before the switch, whatever the state. Language,
     * designer and settings screens return to the menu only when they were opened from it
     * (preGameState 5). A running game pauses, result screens go to the menu loader with the medal
     * cleared, and the pause states resume play.
     */
    public void OnBackPressed() {
        isBackpressed = true;
        SoundManager.getInstance().playSound(3);
        switch (getInstance().getGameState()) {
            case 3:
            case 6:
            case 7:
                if (getInstance().getPreGameState() == 5) {
                    getInstance().setGameState(5);
                }
                break;

            // From avatar choice with the tutorial unfinished, back does the same as Continue and
            // starts the tutorial run.
            case 4:
                if (FTU_Manager.FTUE_DONE) {
                    getInstance().setGameState(5);
                    break;
                }
                FTU_Manager.FTUE_START = true;
                Constant.QuickPlayMode = true;
                getInstance().honeyBunnyEngine.getLevelGenerator().setInLevelMode(false);
                getInstance().setGameState(20);
                break;

            case 5:
                getInstance().rateUsAndExit();
                break;

            case 8:
                getInstance().setGameState(5);
                break;

            case 9:
                setGameState(10);
                break;

            // Back during play stops all sound and pauses in the state for the current mode: 18 in
            // level mode, 17 in quick play.
            case 10:
                System.out.println("Stop Sound 33333333333333 ");
                SoundManager.getInstance().stopSound();
                if (getInstance().honeyBunnyEngine.levelGenerator.isInLevelMode()) {
                    getInstance().setGameState(18);
                } else {
                    getInstance().setGameState(17);
                }
                break;

            case 12:
                SaveMe.getInstance().OnBackpressed();
                break;

            case 14:
            case 15:
            case 16:
                GallaryScreen.CURRENT_MEDAL = 0;
                getInstance().setGameState(19);
                break;

            // Resuming from pause restarts game music if needed and closes the interactive help if
            // it is showing.
            case 17:
            case 18:
                if (!SoundManager.getInstance().isPlaying(2)) {
                    SoundManager.getInstance().playSound(2, true);
                }
                getInstance().setGameState(10);
                if (getInstance().honeyBunnyEngine.interactiveHelp.isVisible()) {
                    getInstance().honeyBunnyEngine.interactiveHelp.stopVisible();
                }
                break;

            case 21:
                getInstance().setGameState(10);
                if (getInstance().honeyBunnyEngine.interactiveHelp.isVisible()) {
                    getInstance().honeyBunnyEngine.interactiveHelp.stopVisible();
                }
                break;

            case 23:
                BuyBooster.getInstance().OnBackpressed();
                break;

            default:
                break;
        }
    }

    /**
     * Refreshes the main menu's profile picture and name, then lays the menu out again. It does
     * nothing before the menu exists, and exceptions are printed.
     */
    public void updateProfile() {
        System.out.println("Update profile................ " + AvtarDesigner.getAvtarSelcted());
        try {
            if (mainMenuContainer != null) {
                ImageControl profileImage = (ImageControl) com.garlevel.miniframework.Util.findControl(
                        mainMenuContainer, 13);
                profileImage.setIcon(AvtarDesigner.getAvtar());

                TextControl profileName = (TextControl) com.garlevel.miniframework.Util.findControl(
                        mainMenuContainer, 14);
                profileName.setFont(Constant.GFONT);
                profileName.setSelectionFont(Constant.GFONT);
                profileName.setPallate(26);
                profileName.setText(ServerConstant.USER_PROFILE.getName());
                com.garlevel.miniframework.Util.reallignContainer(mainMenuContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends this level's star count to the per-level star board and rebuilds the win or lost
     * leaderboard page from the reply. Errors thrown while starting the request are swallowed.
     */
    public void updateStarPerLevelLB(final boolean isLost) {
        try {
            ServerConstant.USER_PROFILE.setLevelStarCount(GameScore.starCounterChalleages);
            ServerConstant.USER_PROFILE.setLeaderboard_id(ServerConstant.PER_LEVEL_STAR_LB_ID);
            System.out.println("Update LB With filter ================== " + GameScore.starCounterChalleages);

            RestHelper.getInst().updateAndGetLeaderboardWIthFilter(new GameAliveResponce() {

                        @Override
                        public void handleResponce(JSONObject response, VolleyError error) {
                            System.out.println("VOLLEY updateAndGetLeaderboardWIthFilter " + response);
                            // The list is emptied before parsing. If Result is not OK it stays
                            // empty, and the page is still rebuilt, empty.
                            ServerConstant.STAR_PER_LEVEL_LIST.removeAll(ServerConstant.STAR_PER_LEVEL_LIST);
                            try {
                                if (response.getString("Result").equalsIgnoreCase("OK")) {
                                    // 'mine' holds this player's rank, id, and optional value,
                                    // name and picture. A missing name falls back to "Me" and a
                                    // missing value to 0.
                                    JSONObject mineUserObj = response.getJSONObject("mine");
                                    int user_rank = mineUserObj.getInt("rank");
                                    int userId = mineUserObj.getInt("userId");
                                    int value = 0;
                                    if (mineUserObj.has("value"))
                                        value = mineUserObj.getInt("value");
                                    String user_name = "Me";
                                    if (mineUserObj.has("name"))
                                        user_name = mineUserObj.getString("name");
                                    String imagrURL = null;

                                    if (mineUserObj.has("picture_url"))
                                        imagrURL = mineUserObj.getString("picture_url");
                                    JSONArray higherRes = response.getJSONArray("higher");
                                    boolean isMeFound = false;
                                    // Each 'higher' entry becomes a row with id rank+1000, so rank
                                    // 7 gets id 1007. A missing name becomes "name_" plus the
                                    // rank, for example "name_3".
                                    for (int i = 0; i < higherRes.length(); i++) {
                                        JSONObject entryObj = higherRes.getJSONObject(i);
                                        int userScore = entryObj.getInt("value");
                                        int entryRank = entryObj.getInt("rank");
                                        int entryUserId = entryObj.getInt("userId");
                                        String entryName = "name_" + entryRank;
                                        String entryImageUrl = null;
                                        if (entryObj.has("picture_url"))
                                            entryImageUrl = entryObj.getString("picture_url");
                                        if (entryObj.has("name"))
                                            entryName = entryObj.getString("name");
                                        int avatar_id = 0;
                                        if (entryObj.has("avatar_id"))
                                            avatar_id = entryObj.getInt("avatar_id");

                                        // An entry with this player's userId becomes the self row,
                                        // built from the 'mine' data rather than from the entry.
                                        if (userId == entryUserId) {
                                            LeaderBoardItemControl selfItem = new LeaderBoardItemControl(700);
                                            selfItem.setId(user_rank + 1000);
                                            selfItem.setName(user_name);
                                            selfItem.setPhotoUrl(imagrURL);
                                            selfItem.setRank(user_rank);
                                            selfItem.setSelf(true);
                                            selfItem.setDistance(value);
                                            selfItem.isError(false);
                                            ServerConstant.STAR_PER_LEVEL_LIST.add(selfItem);
                                            isMeFound = true;
                                        } else {
                                            LeaderBoardItemControl item = new LeaderBoardItemControl(700);
                                            item.setName(entryName);
                                            item.setId(entryRank + 1000);
                                            item.setAvtarID(avatar_id);
                                            item.setPhotoUrl(entryImageUrl);
                                            item.setRank(entryRank);
                                            item.setSelf(false);
                                            item.setDistance(userScore);
                                            item.isError(false);
                                            ServerConstant.STAR_PER_LEVEL_LIST.add(item);
                                        }
                                    }
                                    // If this player is not among the entries, the self row is
                                    // appended after them.
                                    if (isMeFound == false) {
                                        LeaderBoardItemControl selfItem = new LeaderBoardItemControl(700);
                                        selfItem.setId(user_rank + 1000);
                                        selfItem.setName(user_name);
                                        selfItem.setPhotoUrl(imagrURL);
                                        selfItem.setRank(user_rank);
                                        selfItem.setSelf(true);
                                        selfItem.setDistance(value);
                                        selfItem.isError(false);
                                        ServerConstant.STAR_PER_LEVEL_LIST.add(selfItem);
                                    }

                                }
                                addLeaderBoardItems_STAR(isLost);
                                System.out.println("VOLLEY updateAndGetLeaderboardWIthFilter: "
                                        + ServerConstant.STAR_PER_LEVEL_LIST.size());
                            } catch (Exception e) {
                                // Any parsing failure replaces the rows with a single server-error
                                // row and rebuilds the page.
                                ServerConstant.STAR_PER_LEVEL_LIST.clear();
                                LeaderBoardItemControl errorRow = new LeaderBoardItemControl(700);
                                errorRow.isError(true);
                                errorRow.setErrorMsg("Error from Server");
                                ServerConstant.STAR_PER_LEVEL_LIST.add(errorRow);
                                addLeaderBoardItems_STAR(isLost);
                                System.out.println("VOLLEY: exception in getLeadarBoard_User_nearby: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    },
                    new GameAliveResponce() {

                        @Override
                        public void handleResponce(JSONObject response, VolleyError error) {
                            // A network failure replaces the rows with a single connection-error
                            // row and rebuilds the page.
                            System.out.println("VOLLEY updateAndGetLeaderboardWIthFilter " + error);
                            ServerConstant.STAR_PER_LEVEL_LIST.clear();
                            LeaderBoardItemControl errorRow = new LeaderBoardItemControl(700);
                            errorRow.isError(true);
                            errorRow.setErrorMsg(StringConstant.INTERNET_CONNECTION);
                            ServerConstant.STAR_PER_LEVEL_LIST.add(errorRow);
                            addLeaderBoardItems_STAR(isLost);
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Sends this run's distance to the distance board and rebuilds the friend page from the reply,
     * using the same row rules as the per-level board. Errors thrown while starting the request
     * are swallowed.
     */
    public void updateDistanceLB() {
        try {
            ServerConstant.USER_PROFILE.setDistance(HoneyBunnyEngine.distance);
            ServerConstant.USER_PROFILE.setLeaderboard_id(ServerConstant.DISTANCE_LB_ID);
            System.out.println("Update LB Distance ================== " + HoneyBunnyEngine.distance);


            RestHelper.getInst().updateAndGetLeaderboard(new GameAliveResponce() {

                        @Override
                        public void handleResponce(JSONObject response, VolleyError error) {
                            System.out.println("VOLLEY updateLeaderboad " + response);
                            // IS_FRIEND_DATA_FETCHED stays false while the list is being rebuilt.
                            // It turns true once the page is filled, or when parsing fails with
                            // the error row in place.
                            ServerConstant.IS_FRIEND_DATA_FETCHED = false;
                            try {

                                ServerConstant.FriendArrayList.removeAll(ServerConstant.FriendArrayList);
                                if (response.getString("Result").equalsIgnoreCase("OK")) {
                                    JSONObject mineUserObj = response.getJSONObject("mine");
                                    int user_rank = mineUserObj.getInt("rank");
                                    int userId = mineUserObj.getInt("userId");
                                    int value = 0;
                                    if (mineUserObj.has("value"))
                                        value = mineUserObj.getInt("value");
                                    String user_name = "Me";
                                    if (mineUserObj.has("name"))
                                        user_name = mineUserObj.getString("name");
                                    String imagrURL = null;

                                    if (mineUserObj.has("picture_url"))
                                        imagrURL = mineUserObj.getString("picture_url");
                                    JSONArray higherRes = response.getJSONArray("higher");
                                    boolean isMeFound = false;
                                    for (int i = 0; i < higherRes.length(); i++) {
                                        JSONObject entryObj = higherRes.getJSONObject(i);
                                        int userScore = entryObj.getInt("value");
                                        int entryRank = entryObj.getInt("rank");
                                        int entryUserId = entryObj.getInt("userId");
                                        String entryName = "name_" + entryRank;
                                        String entryImageUrl = null;
                                        if (entryObj.has("picture_url"))
                                            entryImageUrl = entryObj.getString("picture_url");
                                        if (entryObj.has("name"))
                                            entryName = entryObj.getString("name");
                                        int avatar_id = 0;
                                        if (entryObj.has("avatar_id"))
                                            avatar_id = entryObj.getInt("avatar_id");

                                        if (userId == entryUserId) {
                                            LeaderBoardItemControl selfItem = new LeaderBoardItemControl(700);
                                            selfItem.setId(user_rank + 1000);
                                            selfItem.setName(user_name);
                                            selfItem.setPhotoUrl(imagrURL);
                                            selfItem.setRank(user_rank);
                                            selfItem.setSelf(true);
                                            selfItem.setDistance(value);
                                            selfItem.isError(false);


                                            ServerConstant.FriendArrayList.add(selfItem);
                                            isMeFound = true;
                                        } else {
                                            LeaderBoardItemControl item = new LeaderBoardItemControl(700);
                                            item.setName(entryName);
                                            item.setId(entryRank + 1000);
                                            item.setAvtarID(avatar_id);
                                            item.setPhotoUrl(entryImageUrl);
                                            item.setRank(entryRank);
                                            item.setSelf(false);
                                            item.setDistance(userScore);

                                            item.isError(false);
                                            ServerConstant.FriendArrayList.add(item);
                                        }
                                    }
                                    if (isMeFound == false) {
                                        LeaderBoardItemControl selfItem = new LeaderBoardItemControl(700);
                                        selfItem.setId(user_rank + 1000);
                                        selfItem.setName(user_name);
                                        selfItem.setPhotoUrl(imagrURL);
                                        selfItem.setRank(user_rank);
                                        selfItem.setSelf(true);
                                        selfItem.setDistance(value);

                                        selfItem.isError(false);
                                        ServerConstant.FriendArrayList.add(selfItem);
                                    }


                                }
                                addLeaderBoardItems_Friend();
                                ServerConstant.IS_FRIEND_DATA_FETCHED = true;
                                System.out.println("VOLLEY UPDATE_GET_LB: " + ServerConstant.FriendArrayList.size());
                            } catch (Exception e) {
                                ServerConstant.IS_FRIEND_DATA_FETCHED = true;
                                ServerConstant.FriendArrayList.clear();
                                LeaderBoardItemControl errorRow = new LeaderBoardItemControl(700);

                                errorRow.isError(true);
                                errorRow.setErrorMsg("Error from Server");
                                ServerConstant.FriendArrayList.add(errorRow);
                                addLeaderBoardItems_Friend();
                                System.out.println("VOLLEY: exception in getLeadarBoard_User_nearby: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    },
                    new GameAliveResponce() {

                        @Override
                        public void handleResponce(JSONObject response, VolleyError error) {
                            // On a network failure the list is cleared and marked as fetched; this
                            // handler does not call addLeaderBoardItems_Friend.
                            System.out.println("VOLLEY updateLeaderboad " + error);
                            ServerConstant.IS_FRIEND_DATA_FETCHED = true;

                            ServerConstant.FriendArrayList.clear();
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Sends a value to the star-collect board and rebuilds the global page from the reply. Row ids
     * here are rank+2000, so they stay apart from the 1000-based ids of the other boards. Errors
     * thrown while starting the request are swallowed.
     */
    public void updateStarLeaderboard() {

        try {


            System.out.println("Update LB Star================== " +GameScore.starCounterChalleages);
            ServerConstant.USER_PROFILE.setStarCount(HoneyBunnyEngine.distance);
            ServerConstant.USER_PROFILE.setLeaderboard_id(ServerConstant.STAR_COLLECT_LB_ID);
            RestHelper.getInst().updateAndGetLeaderboard(new GameAliveResponce() {

                        @Override
                        public void handleResponce(JSONObject response, VolleyError error) {
                            System.out.println("VOLLEY updateLeaderboad " + response);

                            // IS_GLOBAL_DATA_FETCHED stays false during the rebuild. A parsing
                            // failure replaces the rows with one server-error row and still marks
                            // the fetch done.
                            ServerConstant.IS_GLOBAL_DATA_FETCHED = false;
                            if (ServerConstant.GloblesArrayList.size() > 0)
                                ServerConstant.GloblesArrayList.removeAll(ServerConstant.GloblesArrayList);
                            try {

                                if (response.getString("Result").equalsIgnoreCase("OK")) {
                                    JSONObject mineUserObj = response.getJSONObject("mine");
                                    int user_rank = mineUserObj.getInt("rank");
                                    int userId = mineUserObj.getInt("userId");
                                    int value = 0;
                                    if (mineUserObj.has("value"))
                                        value = mineUserObj.getInt("value");
                                    String user_name = "Me";
                                    if (mineUserObj.has("name"))
                                        user_name = mineUserObj.getString("name");
                                    String imagrURL = null;

                                    if (mineUserObj.has("picture_url"))
                                        imagrURL = mineUserObj.getString("picture_url");
                                    JSONArray higherRes = response.getJSONArray("higher");
                                    boolean isMeFound = false;
                                    for (int i = 0; i < higherRes.length(); i++) {
                                        JSONObject entryObj = higherRes.getJSONObject(i);
                                        int userScore = entryObj.getInt("value");
                                        int entryRank = entryObj.getInt("rank");
                                        int entryUserId = entryObj.getInt("userId");
                                        String entryName = "name_" + entryRank;
                                        String entryImageUrl = null;
                                        if (entryObj.has("picture_url"))
                                            entryImageUrl = entryObj.getString("picture_url");
                                        if (entryObj.has("name"))
                                            entryName = entryObj.getString("name");
                                        int avatar_id = 0;
                                        if (entryObj.has("avatar_id"))
                                            avatar_id = entryObj.getInt("avatar_id");

                                        if (userId == entryUserId) {
                                            LeaderBoardItemControl selfItem = new LeaderBoardItemControl(700);
                                            selfItem.setId(user_rank + 2000);
                                            selfItem.setName(user_name);
                                            selfItem.setPhotoUrl(imagrURL);
                                            selfItem.setRank(user_rank);
                                            selfItem.setSelf(true);
                                            selfItem.setDistance(value);
                                            selfItem.isError(false);
                                            ServerConstant.GloblesArrayList.add(selfItem);
                                            isMeFound = true;
                                        } else {
                                            LeaderBoardItemControl item = new LeaderBoardItemControl(700);
                                            item.setName(entryName);
                                            item.setId(entryRank + 2000);
                                            item.setAvtarID(avatar_id);
                                            item.setPhotoUrl(entryImageUrl);
                                            item.setRank(entryRank);
                                            item.setSelf(false);
                                            item.setDistance(userScore);

                                            item.isError(false);
                                            ServerConstant.GloblesArrayList.add(item);
                                        }
                                    }
                                    if (isMeFound == false) {
                                        LeaderBoardItemControl selfItem = new LeaderBoardItemControl(700);
                                        selfItem.setId(user_rank + 2000);
                                        selfItem.setName(user_name);
                                        selfItem.setPhotoUrl(imagrURL);
                                        selfItem.setRank(user_rank);
                                        selfItem.setSelf(true);
                                        selfItem.setDistance(value);
                                        selfItem.isError(false);
                                        ServerConstant.GloblesArrayList.add(selfItem);
                                    }

                                }
                                addLeaderBoardItems_Global();
                                ServerConstant.IS_GLOBAL_DATA_FETCHED = true;
                                System.out.println("VOLLEY UPDATE_GET_LB: " + ServerConstant.GloblesArrayList.size());
                            } catch (Exception e) {
                                ServerConstant.IS_GLOBAL_DATA_FETCHED = true;
                                ServerConstant.GloblesArrayList.clear();
                                LeaderBoardItemControl errorRow = new LeaderBoardItemControl(700);

                                errorRow.isError(true);
                                errorRow.setErrorMsg("Error From Server");
                                ServerConstant.GloblesArrayList.add(errorRow);
                                addLeaderBoardItems_Global();
                                System.out.println("VOLLEY: exception in getLeadarBoard_User_nearby: " + e.getMessage());
                            }
                        }
                    },
                    new GameAliveResponce() {

                        @Override
                        public void handleResponce(JSONObject response, VolleyError error) {
                            // On a network failure the global list is cleared and marked as
                            // fetched; this handler does not call addLeaderBoardItems_Global.
                            System.out.println("VOLLEY updateLeaderboad " + error);
                            ServerConstant.IS_GLOBAL_DATA_FETCHED = true;
                            ServerConstant.GloblesArrayList.clear();
                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * While isShowPleaseWait is set, this draws a rounded box sized to the text plus 30 scaled
     * units each way, centred horizontally and 10 scaled units above the bottom edge. It lowers
     * the flag on the 21st frame, when count goes past 20.
     */
    public void drawPleaseWaitPopup(Canvas canvas, Paint paint) {
        if (isShowPleaseWait) {
            count++;
            paint.setColor(0xFF3B54B2);
            Constant.GFONT.setColor(9);
            int boxWidth = Constant.GFONT.getStringWidth(StringConstant.PLEASE_WAIT) + Util.getScaleValue(30, Constant.xScale);
            int boxHeight = Constant.GFONT.getStringHeight(StringConstant.PLEASE_WAIT) + Util.getScaleValue(30, Constant.yScale);
            int boxX = (Constant.SCREEN_WIDTH - boxWidth) >> 1;
            int boxY = Constant.SCREEN_HEIGHT - boxHeight - Util.getScaleValue(10, Constant.xScale);
            GraphicsUtil.fillRoundRect(boxX, boxY, boxWidth, boxHeight, 10, 10, canvas, paint);
            Constant.GFONT.drawString(canvas, StringConstant.PLEASE_WAIT,
                    boxX + ((boxWidth - Constant.GFONT.getStringWidth(StringConstant.PLEASE_WAIT)) >> 1),
                    boxY + ((boxHeight - Constant.GFONT.getStringHeight(StringConstant.PLEASE_WAIT)) >> 1), 0, paint);
            if (count > 20) {
                count = 0;
                isShowPleaseWait = false;
            }
        }
    }

    /**
     * Sleeps the calling thread. The loaders call it from the update and paint paths, so those
     * loops stall for the whole wait.
     */
    public static void waitForAds(long millis)  {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadWonLevelGameMenuContainer() {
    }

    public void showLeaderBoard(int score) {
    }

    public void submitHighSCore(int score) {
    }

    private class LoadingStateClass implements Runnable {
        int gameLoadingState;

        public LoadingStateClass(int gameLoadingState) {
            this.gameLoadingState = gameLoadingState;
            new Thread(this).start();
        }

        @Override
        public void run() {
            setLoadingState();
        }

        public void setLoadingState() {
            switch (gameLoadingState) {

                default:
                    break;
            }
        }

        public void setUnloadingState(int i) {
            switch (i) {

                default:
                    break;
            }

        }
    }

}
