/*
 * Runs one play session of the runner game, owning the hero, the scrolling background, the score
 * panel and the help overlay, and handing level data and the camera position to the shared
 * RunnerManager. Each update advances camX by the frame-rate-scaled speed, derives distance from
 * it, then updates the hero and the runner world; paint draws the same parts back to front. The
 * runner manager reports hits and shapes entering or leaving the screen through the listener
 * methods, which turn pickups into hero powers, obstacles into crashes and the end marker into a
 * stop. camX, distance, speed and collision mode are static, so all instances share them, and
 * several methods reach the live engine through HoneyBunnyCanvas.getInstance(). load() registers
 * the listener and loads the level before play; reset() restores a fresh run.
 */
package com.garlevel.honeybunny;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.conflity.ConflityBlast;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.adaptor.CustomEventListener;
import com.garlevel.honeybunny.adaptor.DragMovementListener;
import com.garlevel.honeybunny.background.Background;
import com.garlevel.honeybunny.background.BgPart;
import com.garlevel.honeybunny.background.Layer;
import com.garlevel.honeybunny.model.Chopper;
import com.garlevel.honeybunny.model.Star;
import com.garlevel.menu.HeartLineWalker;
import com.garlevel.menu.InteractiveHelp;
import com.garlevel.menu.LevelGenerator;
import com.garlevel.menu.PowerUp;
import com.garlevel.runner.RunnerListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.util.GameThread;
import com.garlevel.util.TouchNevigation;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class HoneyBunnyEngine extends CustomCanvas implements DragMovementListener, GAnimListener, CustomEventListener,
        RunnerListener {

    /**
     * World scroll offset in pixels. updateSpeed advances it, the end marker pushes it further,
     * and blastOnScreen subtracts it from shape x to get screen x.
     */
    public static int camX = 0;
    /**
     * Run length shown to the player: camX divided by Constant.KM_PER_DISTANCE on each update, and
     * compared against highscore in paint.
     */
    public static int distance = 0;
    /**
     * Raw per-frame scroll step; read it through getGameSpeed(), which rescales it to the measured
     * frame rate.
     */
    private static int gameSpeed = Constant.SPEED_GAME_MIN;
    Layer[] layer;

    /**
     * Index of the background part to build next; createBgPart wraps it to 0 once it reaches 3.
     */
    public int bgUsedCounter = 0;
    /**
     * Cache of the three background parts, filled lazily by createBgPart and unloaded in unload().
     */
    BgPart[] bgs = new BgPart[3];
    /**
     * Set once the level-mode end marker enters the screen; while it is true, updateSpeed stops
     * moving camX.
     */
    public boolean end = false;
    /**
     * Best distance to beat in quick play; paint only celebrates when it is above 1 and distance
     * has passed it.
     */
    public static int highscore = 0;

    /**
     * Latches the new-high-score sound so it starts on one frame rather than on every frame.
     */
    public static boolean isSoundPlay = false;
    /**
     * Collision mode. It is 1 on a normal run, 2 while a picked-up or granted power is active, and
     * 0 after checkGameOverCondition handles a crash in mode 1. It selects both the speed formula
     * and how a hit is resolved.
     */
    private static int heroCollision = 1;
    /**
     * Blast effects created by blastOnScreen, one per cleared shape, drawn by paint in state 21.
     */
    private Vector blastListPoint = new Vector();
    private static Vector movingStarList = new Vector();
    /**
     * Heart walkers drawn over the play field by paintMovingStars; shared statically and exposed
     * through getHeartLineWalker.
     */
    private static Vector heartLineWalker = new Vector();
    private int counter;

    public LevelGenerator levelGenerator;
    public HoneyBunnyHero honeyBunnyHero;

    public InteractiveHelp interactiveHelp;
    private GameScore gameScore;
    public Background background;

    /**
     * Registers itself for drag and soft-key events before building its parts. The first
     * background part is built from bgUsedCounter, which is still 0 here, so Background starts
     * with part 0.
     */
    public HoneyBunnyEngine(Object invokingObject, Object invokingObjectData) {
        super(invokingObject, invokingObjectData);
        TouchNevigation.getInstance().setDragMovementListener(this);
        this.setListener(this);

        levelGenerator = new LevelGenerator();
        honeyBunnyHero = new HoneyBunnyHero();
        background = Background.getInstance(createBgPart(bgUsedCounter));
        gameScore = new GameScore();
        interactiveHelp = InteractiveHelp.getInstance(Constant.GFONT, Constant.GFONT_SOFTKEY, 5);

    }

    /**
     * Returns every shared static and every owned part to a fresh-run state, then reloads the
     * level data. Level mode reloads the generator's current level from /level1.rd; quick play
     * loads the quick-play layout with argument 59. A load exception is printed, and reset still
     * returns normally.
     */
    public void reset() {
        camX = 0;
        distance = 0;

        end = false;
        Constant.CHOPPER_ALIVE = -1;
        heroCollision = 1;
        setGameSpeed(Constant.SPEED_GAME_MIN);
        setGameSpeed(Constant.SPEED_GAME_MIN);
        honeyBunnyHero.reset();
        background.reset();
        gameScore.reset();
        Star.starColliedCondter = 0;
        interactiveHelp.reset();
        RunnerManager.getManager().reset();
        HoneyBunnyCanvas.getInstance().gameOver.reset();
        try {
            if (levelGenerator.isInLevelMode()) {
                RunnerManager.getManager().loadLevel(
                        levelGenerator.getCurrentLevel(),
                        new ByteArrayInputStream(GTantra.getFileByteData("/level1.rd",
                                HoneyBunnyMidlet.getInstance())));

            } else {

                RunnerManager.getManager().loadQuickPlayLevel(
                        new ByteArrayInputStream(GTantra.getFileByteData("/level1.rd",
                                HoneyBunnyMidlet.getInstance())), 59);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws only the background, without shapes, hero or HUD.
     */
    public void paintBackground(Canvas g, Paint p) {
        background.paint(g, p);
    }

    /**
     * Draws back to front: background, runner shapes, hero, help overlay, score, heart walkers,
     * then the quick-play high-score effects and finally the blasts, so blasts sit on top.
     */
    protected void paint(Canvas g, Paint p) {
        background.paint(g, p);
        RunnerManager.getManager().paint(g, p);

        // The hero is not drawn in game states 14, 15 and 16. update skips the hero in the same
        // states, so drawing and logic stay in step.
        if ((HoneyBunnyCanvas.getInstance().getGameState() != 14)
                && (HoneyBunnyCanvas.getInstance().getGameState() != 15)
                && (HoneyBunnyCanvas.getInstance().getGameState() != 16)) {
            honeyBunnyHero.paint(g, p);
        }

        interactiveHelp.paint(g, p);

        gameScore.paint(g, HoneyBunnyCanvas.sparkLinesGt, p);
        paintMovingStars(g, p);
        if (!HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.isInLevelMode()) {

            Constant.GFONT_SOFTKEY.setColor(10);
            Constant.GFONT_SOFTKEY.drawString(g, StringConstant.NEW_HIGH_SCORE, Constant.WIDTH >> 1,
                    HoneyBunnyCanvas.getInstance().gameOver.highScoreStrheight, 17, p);

            // Example: with highscore 120 and distance 121 the burst is drawn. A highscore of 0 or
            // 1 never triggers it, so a run with no real record shows nothing.
            if (highscore > 1 && highscore < distance) {

                ConflityBlast.getInstace().paint(g, p);
            }

            // isSoundPlay is set before playing, so the sound starts once and later frames above
            // the record stay silent.
            if (highscore > 1 && highscore < distance && !isSoundPlay) {
                isSoundPlay = true;
                SoundManager.getInstance().playSound(23);
            }
        }
        // Blasts are drawn only in state 21, which blastOnScreen sets, and not while power 2 is
        // active. Each blast paints only while its own animation continues.
        if (HoneyBunnyCanvas.getInstance().getGameState() == 21
                && honeyBunnyHero.getHeroPawor() != 2) {
            for (int i = 0; i < blastListPoint.size(); i++) {
                Blast blast = (Blast) blastListPoint.elementAt(i);
                if (blast.isAnimationBlastContinue()) {
                    blast.paintBlast(g, p);
                }
            }

        }

    }


    /**
     * Advances one frame of play. Nothing moves while the speed bar blinks and
     * FTU_Manager.FTUE_SPEED_BOOSTER is off, or while the help overlay is moving or showing a
     * pop-up, so the world is paused during those prompts.
     */
    public void update() {

        /** FTUE CODE **/
        if (GameScore.blinkSpeedBar && !FTU_Manager.FTUE_SPEED_BOOSTER) {
            return;
        }

        if ((!interactiveHelp.isMovingObject()) && (!interactiveHelp.isPopUpBoxvisible())) {
            // Speed runs first, so camX is final before distance, score and the runner manager
            // read it this frame.
            updateSpeed();
            // Integer division: with KM_PER_DISTANCE of 10, a camX of 1234 gives distance 123.
            distance = camX / Constant.KM_PER_DISTANCE;
            gameScore.update(camX);
            if ((HoneyBunnyCanvas.getInstance().getGameState() != 14)
                    && (HoneyBunnyCanvas.getInstance().getGameState() != 15)
                    && (HoneyBunnyCanvas.getInstance().getGameState() != 16)) {
                honeyBunnyHero.update();
            }

            interactiveHelp.update();

            // The runner manager gets the camera rectangle starting at camX and the hero's
            // bounding box; this engine was registered as its listener in load().
            RunnerManager.getManager().update(HoneyBunnyEngine.camX, 0, Constant.WIDTH, Constant.HEIGHT,
                    honeyBunnyHero.getHero_XPos(), honeyBunnyHero.getHero_Ypos(), honeyBunnyHero.getWidth(),
                    honeyBunnyHero.getHeight());

        }

    }

    /**
     * Moves the camera by the current scaled speed, then raises the raw speed as camX grows, so
     * the new value applies from the next frame. The divisor also grows with camX, which slows the
     * rise. Mode 2 uses a divisor of 500 plus the extra term and mode 1 uses 1000 plus it. In mode
     * 0, or while power 2 is active, the speed is left unchanged.
     */
    private void updateSpeed() {

        if (!levelGenerator.isInLevelMode()) {
            camX = camX + getGameSpeed();
            if (heroCollision == 2 && honeyBunnyHero.getHeroPawor() != 2) {

                // Example in quick play with mode 2, INCRISE_SPEED 20 and camX 3000: speed =
                // (3000/1500)*5 = 10, so the raw speed becomes SPEED_GAME_MIN + 3000/510 =
                // SPEED_GAME_MIN + 5.
                int speed = (camX / 1500) * (100 / Constant.INCRISE_SPEED);
                setGameSpeed(Constant.SPEED_GAME_MIN + (camX / (500 + speed)));

            } else if (heroCollision == 1 && honeyBunnyHero.getHeroPawor() != 2) {

                // Example with mode 1, INCRISE_SPEED 20 and camX 5000: speed = 5*5 = 25, so the
                // raw speed becomes SPEED_GAME_MIN + 5000/1025 = SPEED_GAME_MIN + 4.
                int speed = (camX / 1000) * (100 / Constant.INCRISE_SPEED);
                setGameSpeed(Constant.SPEED_GAME_MIN + (camX / (1000 + speed)));
            }
            background.update(getGameSpeed());
        } else {

            // Level mode uses the smaller factor 70. Once the end marker has set end, the camera
            // and background stop.
            if (!end) {
                camX = camX + getGameSpeed();
                if (heroCollision == 2 && honeyBunnyHero.getHeroPawor() != 2) {

                    // With INCRISE_SPEED above 70, 70/INCRISE_SPEED is 0 in integer math, so the
                    // divisor stays at 500 or 1000.
                    int speed = (camX / 1000) * (70 / Constant.INCRISE_SPEED);
                    setGameSpeed(Constant.SPEED_GAME_MIN + (camX / (500 + speed)));

                } else if (heroCollision == 1 && honeyBunnyHero.getHeroPawor() != 2) {

                    int speed = (camX / 1000) * (70 / Constant.INCRISE_SPEED);
                    setGameSpeed(Constant.SPEED_GAME_MIN + (camX / (1000 + speed)));
                }

                background.update(getGameSpeed());
            } else {
                camX = camX;
            }
        }

    }

    /**
     * Fire also closes the help overlay, but the key still reaches the hero and the score, so no
     * press is swallowed here.
     */
    protected void keyPressed(int keyCode, int keyAction) {
        if (Util.isFirePressed(keyCode, keyAction)) {
            interactiveHelp.stopVisible();
        }
        honeyBunnyHero.keyPressed(keyCode, keyAction);
        gameScore.keyPressed(keyCode, keyAction);

    }

    public void keyReleased(int keyCode, int keyAction) {
        honeyBunnyHero.keyReleased(keyCode, keyAction);
    }


    public void pointerDragged(int x, int y, int pointerId) {
    }

    /**
     * While the speed bar blinks for the booster prompt and no help is shown, only the score panel
     * sees the tap, so the hero cannot react.
     */
    protected void pointerPressed(int x, int y, int pointerId) {

        /** FTUE CODE **/
        if (GameScore.blinkSpeedBar && !FTU_Manager.FTUE_SPEED_BOOSTER
                && !(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible())) {
            gameScore.pointerPressed(x, y);
            return;
        }

        if (interactiveHelp.isVisible()) {

            // The hit area is the whole screen minus a bottom strip two character heights tall.
            // Example: with HEIGHT 320 and a character height of 12, taps in the top 296 pixels
            // close the help, and taps in the strip below fall through to the hero and score.
            if (Util.isInRect(0, 0, Constant.WIDTH,
                    Constant.HEIGHT - (Constant.GFONT_SOFTKEY.getCharHeight('A') << 1), x, y)) {
                interactiveHelp.stopVisible();
                return;
            }

        }

        honeyBunnyHero.pointerPressed(x, y, pointerId);
        gameScore.pointerPressed(x, y);

    }

    /**
     * Applies the same filters as pointerPressed, so a tap that closed the help or went to the
     * booster prompt sends no release to the hero.
     */
    protected void pointerReleased(int x, int y, int pointerId) {
        /** FTUE CODE **/
        if (GameScore.blinkSpeedBar && !FTU_Manager.FTUE_SPEED_BOOSTER
                && !(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible())) {
            return;
        }

        if (interactiveHelp.isVisible()) {

            if (Util.isInRect(0, 0, Constant.WIDTH,
                    Constant.HEIGHT - (Constant.GFONT_SOFTKEY.getCharHeight('A') << 1), x, y)) {
                return;
            }

        }

        honeyBunnyHero.pointerReleased(x, y, pointerId);

    }

    public void dragEventOccured(int dragDirection) {

    }

    public void dragEventOccuredLinear(int dragDirection) {

    }

    public void itemClicked(int itemIndex) {

    }


    /**
     * Soft key 1 leaves play, to state 18 in level mode or 17 in quick play; other keys do
     * nothing.
     */
    public void listenSoftKeys(int key) {
        if (key == 1) {
            if (levelGenerator.isInLevelMode()) {
                HoneyBunnyCanvas.getInstance().setGameState(18);
            } else {
                HoneyBunnyCanvas.getInstance().setGameState(17);
            }
        }
    }

    public void listenMenu(int menuIndex) {

    }

    /**
     * Loads hero and score art first. It then registers this engine as the runner listener and
     * loads a layout from /level1.rd: the generator's current level in level mode, or level index
     * HoneyBunnyCanvas.random in quick play. Loading errors are printed and not rethrown.
     */
    public void load() {
        honeyBunnyHero.load();
        gameScore.load(Constant.GFONT_SOFTKEY, HoneyBunnyCanvas.sparkLinesGt);
        Constant.IMG_PAUSE.loadImage();

        try {
            if (levelGenerator.isInLevelMode()) {
                RunnerManager.getManager().setListener(this);
                ByteArrayInputStream levelData = new ByteArrayInputStream(
                        GTantra.getFileByteData("/level1.rd", HoneyBunnyMidlet.getInstance()));
                RunnerManager.getManager().loadLevel(levelGenerator.getCurrentLevel(), levelData);

            } else {

                RunnerManager.getManager().setListener(this);
                ByteArrayInputStream levelData = new ByteArrayInputStream(
                        GTantra.getFileByteData("/level1.rd", HoneyBunnyMidlet.getInstance()));
                RunnerManager.getManager().loadLevel(HoneyBunnyCanvas.random, levelData);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Frees the hero, background, pause icon, every cached background part and the score art;
     * parts that were never built are still null and are skipped.
     */
    public void unload() {
        honeyBunnyHero.unload();
        background.unload();
        Constant.IMG_PAUSE.clear();
        for (int i = 0; i < bgs.length; i++) {
            if (bgs[i] != null) {
                bgs[i].unload();
            }
        }

        gameScore.unload();
    }

    public void animationOver(GAnim gAnim) {
    }

    public void frameChanged(GAnim gAnim) {
    }

    /**
     * Returns the frame-rate-scaled step, not the stored raw value.
     */
    public static int getGameSpeed() {
        return getOptimizedValue(gameSpeed);
    }

    // Scales a per-frame value to the recorded frame rate (capped at 60 FPS).
    public static int getOptimizedValue(int v) {
        // Worked examples with v = 6: 44 FPS gives 6*22/44 = 3, 30 FPS gives 4, and 90 FPS is
        // capped to 60 and gives 2. With optimization off, the raw value comes back unchanged.
        if (GameThread.enableOptimization) {
            float neutralFps = 22f;
            float fps = GameThread.recordedFPS;
            if (fps > 60) {
                fps = 60;
            }
            int scaled = (int) ((v * neutralFps) / fps);
            // A non-zero input that scales down to zero keeps its raw value, so a small step is
            // never lost: v = 1 at 60 FPS scales to 0, and 1 is returned.
            if (!(v == 0 || scaled != 0)) {
                return v;
            }
            // A frame rate of zero or below falls through to the raw value. With fps = 0, the float
            // division gives infinity, and the cast would otherwise yield a huge step.
            if (!(fps <= 0)) {
                return scaled;
            }

        }
        return v;
    }

    /**
     * Stores the raw step; callers read it back scaled through getGameSpeed.
     */
    public static void setGameSpeed(int gameSpeed) {
        HoneyBunnyEngine.gameSpeed = gameSpeed;
    }

    public static Vector getMovingStarList() {
        return movingStarList;
    }

    public static Vector getHeartLineWalker() {
        return heartLineWalker;
    }

    /**
     * Walks heartLineWalker from last to first, so the earliest-added walkers are painted last and
     * end up on top.
     */
    public void paintMovingStars(Canvas g, Paint p) {
        for (int i = heartLineWalker.size() - 1; i >= 0; i--) {
            HeartLineWalker heart = ((HeartLineWalker) heartLineWalker.elementAt(i));
            heart.paint(g, p, true);

        }
    }

    /**
     * Handles a hit reported by the runner manager; power 2 turns every step off. Otherwise, in
     * mode 1, any non-star shape is removed at once. A non-star, non-rectangle hit starts the
     * hero's circle effect once, except a shielded hit in mode 2. The shape's user data then picks
     * the outcome, and sound 15 is stopped.
     */
    public void shapeCollisionOcurrent(AddedShape addedShape) {

        if ((honeyBunnyHero.getHeroPawor() != 2)
                && !(addedShape.getShape() instanceof Star)) {

            if (getHeroCollision() == 1) {
                RunnerManager.getManager().removeAddedShape(addedShape);
            }

        }

        if ((honeyBunnyHero.getHeroPawor() != 2)
                && (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() != 4
                || getHeroCollision() != 2)
                && !(addedShape.getShape() instanceof Star)
                && !(addedShape.getShape() instanceof RectangleShape)
                && !(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.isIscircleEffect())) {
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIscircleEffect(true);
        }

        if (honeyBunnyHero.getHeroPawor() != 2) {

            // Obstacles go to checkGameOverCondition, which either crashes a normal run or ends
            // the current power.
            if ("drum".equals(addedShape.getShape().getUserData())) {
                checkGameOverCondition();
            } else if ("box".equals(addedShape.getShape().getUserData())) {
                checkGameOverCondition();
            } else if ("airmine".equals(addedShape.getShape().getUserData())) {
                checkGameOverCondition();
            } else if ("bike".equals(addedShape.getShape().getUserData())) {
                // Power pickups share one pattern: show the help card for the power, switch to
                // mode 2, set the power code (bike 0, ship 1, gravity 3, shield 4), release the up
                // key and clear the screen with blastOnScreen. Give_HeroPower repeats the same
                // steps for chosen boosters.
                Constant.IMG_ICONS_STORAGE[0] = Constant.IMG_ICON_POWER_BIKE;
                String imgIconText[] = new String[]{Constant
                        .getGameText(53)};
                interactiveHelp.provideInformationObjects(Constant.IMG_ICONS_STORAGE,
                        honeyBunnyHero.getAnimGroupShipBike().getAnim(0),
                        honeyBunnyHero.getTantraBike().getFrameHeight(1),
                        honeyBunnyHero.getTantraBike().getFrameWidth(1), imgIconText,
                        Constant.getGameText(35), 0, 0);
                setHeroCollision(2);
                honeyBunnyHero.setHeroPawor(0);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();

            } else if ("ship".equals(addedShape.getShape().getUserData())) {
                Constant.IMG_ICONS_STORAGE[0] = Constant.IMG_ICON_POWER_SHIP;
                String imgIconText[] = new String[]{Constant
                        .getGameText(40)};
                interactiveHelp.provideInformationObjects(Constant.IMG_ICONS_STORAGE,
                        honeyBunnyHero.getAnimGroupShipBike().getAnim(6),
                        honeyBunnyHero.getTantraBike().getFrameHeight(11),
                        honeyBunnyHero.getTantraBike().getFrameWidth(11), imgIconText,
                        Constant.getGameText(38), 1, 0);
                setHeroCollision(2);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
                honeyBunnyHero.setHeroPawor(1);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();

            } else if ("gravity".equals(addedShape.getShape().getUserData())) {
                Constant.IMG_ICONS_STORAGE[0] = Constant.IMG_ICON_POWER_GRAVITY;
                String imgIconText[] = new String[]{Constant
                        .getGameText(43)};
                interactiveHelp.provideInformationObjects(Constant.IMG_ICONS_STORAGE,
                        honeyBunnyHero.getAnimGroupGravity().getAnim(4),
                        honeyBunnyHero.getTantraGravity().getFrameHeight(0),
                        honeyBunnyHero.getTantraGravity().getFrameWidth(0), imgIconText,
                        Constant.getGameText(41), 3, 0);
                setHeroCollision(2);
                honeyBunnyHero.setHeroPawor(3);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();

            } else if ("shield".equals(addedShape.getShape().getUserData())) {
                // The shield shows no help card and restarts the hero's shield timer.
                setHeroCollision(2);
                honeyBunnyHero.setHeroPawor(4);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();
                honeyBunnyHero.resetShieldTimer();
            }  else if ("Rectangle".equals(addedShape.getShape().getUserData())) {

                // Rectangle, rect_2 and rect_3 are tutorial markers. Each releases the up key and,
                // until FTU_Manager.FTUE_DONE, restarts the tutorial timer and turns the tutorial
                // on; each sets FTUE_STATE to 0, 1 or 2 only when FTUE_INDEX matches that marker.
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
                System.out.println("FTUE_COLLISION......................" + FTU_Manager.FTUE_INDEX);
                if (!FTU_Manager.FTUE_DONE) {

                    if (FTU_Manager.FTUE_INDEX == 0) {
                        FTU_Manager.FTUE_STATE = 0;
                    }
                    FTU_Manager.getFtu_manager().setTimeTake(System.currentTimeMillis());
                    FTU_Manager.FTUE_START = false;
                    FTU_Manager.isFTUEON = true;
                }

            } else if ("rect_2".equals(addedShape.getShape().getUserData())) {

                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
                System.out.println("FTUE_COLLISION......................" + FTU_Manager.FTUE_INDEX);
                // The FTUE_STATE check means that once state 1 is reached, another hit on this
                // marker no longer restarts the timer.
                if (!FTU_Manager.FTUE_DONE && FTU_Manager.FTUE_STATE != 1) {

                    if (FTU_Manager.FTUE_INDEX == 1) {
                        FTU_Manager.FTUE_STATE = 1;
                    }
                    FTU_Manager.getFtu_manager().setTimeTake(System.currentTimeMillis());
                    FTU_Manager.FTUE_START = false;
                    FTU_Manager.isFTUEON = true;
                }

            } else if ("rect_3".equals(addedShape.getShape().getUserData())) {

                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
                System.out.println("FTUE_COLLISION......................" + FTU_Manager.FTUE_INDEX);
                if (!FTU_Manager.FTUE_DONE && FTU_Manager.FTUE_STATE != 2) {

                    if (FTU_Manager.FTUE_INDEX == 2) {
                        FTU_Manager.FTUE_STATE = 2;
                    }
                    FTU_Manager.getFtu_manager().setTimeTake(System.currentTimeMillis());
                    FTU_Manager.FTUE_START = false;
                    FTU_Manager.isFTUEON = true;
                }

            }

            // Runs after the outcome above for any hit made without power 2.
            SoundManager.getInstance().stopSound(15);

        }

    }

    public void levelOver() {
    }

    public void shapeRemovedFromScreen(AddedShape addedShape) {
        // Counts choppers leaving the screen. A CHOPPER_ALIVE of -1 means none are tracked and is
        // left as is; each chopper that leaves lowers it, and reaching -1 stops sound 7. Example:
        // starting at 1, the first chopper gives 0 and the second gives -1, which silences the
        // sound.
        if (Constant.CHOPPER_ALIVE != -1) {
            if (addedShape.getShape() instanceof Chopper) {
                Constant.CHOPPER_ALIVE--;
                if (Constant.CHOPPER_ALIVE == -1) {
                    SoundManager.getInstance().stopSound(7);
                }
            }

        }
    }

    public void shapeEnteredInScreen(AddedShape runnerAShape) {
        // Only the end marker matters here; it flags the score as ending in both modes.
        if ("end".equals(runnerAShape.getShape().getUserData())) {
                GameScore.isGameEnding = true;
            try {
                if (levelGenerator.isInLevelMode()) {

                    // The !end guard adds IMG_END's width to camX only once, even if the marker is
                    // reported again; end then freezes camX in updateSpeed.
                    if (!end) {
                        camX = camX + Constant.IMG_END.getWidth();
                    }
                    SoundManager.getInstance().stopSound(9);
                    end = true;

                    // Power 2 ends at the finish: the speed-used flag is cleared, setSpeedPawor(1)
                    // is called, and the circle effect starts if it is not already on.
                    if (honeyBunnyHero.getHeroPawor() == 2) {

                        GameScore.isSpeedUsed = false;
                        honeyBunnyHero.setSpeedPawor(1);
                        if (!(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.isIscircleEffect())) {
                            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIscircleEffect(true);
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public LevelGenerator getLevelGenerator() {
        return levelGenerator;
    }

    public static int getHeroCollision() {
        return heroCollision;
    }

    public static void setHeroCollision(int heroCollision) {
        HoneyBunnyEngine.heroCollision = heroCollision;
    }

    /**
     * Resolves an obstacle hit on the canvas's engine. The crash sounds and screen clear run in
     * mode 0 or 1, and in mode 2 unless power 4 or 2 is active. Then mode 1 becomes 0, with blast
     * point 3 and the smoke trail reset; in any other mode the active power is ended instead.
     * Example: in mode 2 on the bike (power 0), a drum plays sound 4, clears the screen and calls
     * setBikePawor(4); on the shield, the crash is skipped and setShieldPawor(5) and sound 10
     * follow.
     */
    public static void checkGameOverCondition() {

        if ((HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() != 4
                && HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() != 2
                && getHeroCollision() == 2) || getHeroCollision() != 2) {
            System.out.println("Stop Sound 11111111111 ");
            // Sound 2 is paused rather than stopped, and only if it is playing.
            if (SoundManager.getInstance().isPlaying(2)) {
                SoundManager.getInstance().pauseSound(2);
            }
            SoundManager.getInstance().stopSound(15);
            SoundManager.getInstance().playSound(4);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();
        }
        if (getHeroCollision() == 1) {
            setHeroCollision(0);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setBlastPoint(3);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.trailSmokeCounter=0;
        } else {
            System.out.println("HEROGG 2222222222222222" + HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor());
            if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() == 0) {
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setBikePawor(4);
            } else if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() == 1) {
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setBikePawor(5);
            } else if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() == 3) {
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setGravityPawor(9);
            } else if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getHeroPawor() == 4) {
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setShieldPawor(5);
                SoundManager.getInstance().playSound(10);
            }

        }

    }

    /**
     * Returns background part bgNo with its images loaded and every other part unloaded, so at
     * most one part holds images. A bgNo of 3 or above wraps to 0 and resets bgUsedCounter, so 3
     * gives part 0. A negative number is not wrapped and fails on the array index. A cached part
     * is reloaded and reused; otherwise its layers are built below.
     */
    public BgPart createBgPart(int bgNo) {

        if (bgNo >= 3) {
            bgUsedCounter = 0;
            bgNo = 0;
        }
        for (int k = 0; k < 3; k++) {

            if (bgs[k] != null) {
                bgs[k].unload();
            }
        }

        if (bgs[bgNo] != null) {
            bgs[bgNo].load();

            return bgs[bgNo];
        } else {
            layer = null;
        }
        bgs[bgNo] = new BgPart();

        switch (bgNo) {
            case 0:
                // Part 0 has three layers, the first scrolling at SPEED_BG_LAYAR_0 and the others
                // fixed. Layer 1's joint image is placed so that its bottom edge sits on GROUNDY.
                layer = new Layer[3];
                layer[0] = new Layer(Constant.BGIMAGE_[0][0], Constant.SPEED_BG_LAYAR_0);
                layer[1] = new Layer(Constant.BGIMAGE_[0][1], 0);
                layer[2] = new Layer(Constant.BGIMAGE_[0][2], 0);
                layer[0].setY(0);
                layer[1].setJointImageY(Constant.GROUNDY - Constant.BGIMAGE_[0][3].getHeight());
                layer[1].setY(0);
                layer[1].setJointImage(Constant.BGIMAGE_[0][3]);
                break;
            case 1:
                // Part 1 has the same three-layer layout as part 0, without a joint image.
                layer = new Layer[3];
                layer[0] = new Layer(Constant.BGIMAGE_[1][0], Constant.SPEED_BG_LAYAR_0);
                layer[1] = new Layer(Constant.BGIMAGE_[1][1], 0);
                layer[2] = new Layer(Constant.BGIMAGE_[1][2], 0);
                layer[0].setY(0);
                layer[1].setY(0);
                break;
            case 2:
                // Part 2 has only two layers, both fixed.
                layer = new Layer[2];
                layer[0] = new Layer(Constant.BGIMAGE_[2][0], 0);
                layer[1] = new Layer(Constant.BGIMAGE_[2][1], 0);
                layer[1].setY(0);
                break;
        }
        // layer holds the array just built; the part keeps it and loads its images before being
        // returned.
        bgs[bgNo].setLayers(layer);
        bgs[bgNo].load();

        return bgs[bgNo];
    }

    /**
     * Clears the screen: every on-screen shape except stars and the end marker becomes a blast at
     * its screen position and is removed from the runner. It then enters state 21, in which paint
     * draws the blasts, and sets CHOPPER_ALIVE to -1, so shapeRemovedFromScreen stops counting
     * choppers.
     */
    public void blastOnScreen() {

        // The old list is emptied first, so blasts from an earlier clear are not drawn again.
        HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastListPoint.removeAllElements();
        Vector onscreenObjectVector = RunnerManager.getManager().getOnScreenObjects();
        for (int i = 0; i < onscreenObjectVector.size(); i++) {
            AddedShape object = (AddedShape) onscreenObjectVector.elementAt(i);

            if (!isStar(object) && !"end".equals(object.getShape().getUserData())) {
                // World x minus camX gives the screen x; a shape at 1500 with camX 1200 blasts at
                // 300.
                HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastListPoint.addElement(new Blast(1,
                        (object.getX() - HoneyBunnyEngine.camX), object.getY(), object.getShape().getWidth(),
                        object.getShape().getHeight(), honeyBunnyHero.getTantraEffect()));

                RunnerManager.getManager().removeAddedShape(object);
            }
        }
        HoneyBunnyCanvas.getInstance().setGameState(21);
        Constant.CHOPPER_ALIVE = -1;

    }

    /**
     * A star, or a shape group whose first member is a star, survives a clear; an empty group does
     * not count as a star.
     */
    private boolean isStar(AddedShape object) {
        if ((object.getShape() instanceof Star)) {
            return true;

        }
        if (object.getShape() instanceof ShapeGroup) {
            Vector objectsGroup = ((ShapeGroup) object.getShape()).getShapeGroup();
            if (objectsGroup.size() > 0 && (((AddedShape) objectsGroup.firstElement()).getShape() instanceof Star)) {
                return true;

            }

        }
        return false;
    }

    /**
     * Grants a booster chosen in PowerUp. The flags are tested in the order bike, ship, gravity,
     * shield, so only the first one that is set is used and cleared. Its index, 0 to 3, goes to
     * Analytics.WatchVideoBoosters, and the pickup steps for that power follow. The state ends at
     * 10 whether or not any flag was set, after blastOnScreen has set 21.
     */
    public void Give_HeroPower() {

        System.out.println("power_bike_selected: "+PowerUp.power_bike_selected);
        System.out.println("power_ship_selected: "+PowerUp.power_ship_selected);
        System.out.println("power_gravity_selected: "+PowerUp.power_gravity_selected);
        System.out.println("power_shield_selected: "+PowerUp.power_shield_selected);


        HoneyBunnyCanvas.getInstance().setGameState(21);
        if (PowerUp.power_bike_selected) {

            Analytics.WatchVideoBoosters(0);

            PowerUp.power_bike_selected = false;

            Constant.IMG_ICONS_STORAGE[0] = Constant.IMG_ICON_POWER_BIKE;
            String imgIconText[] = new String[]{Constant
                    .getGameText(53)};
            interactiveHelp.provideInformationObjects(Constant.IMG_ICONS_STORAGE,
                    honeyBunnyHero.getAnimGroupShipBike().getAnim(0),
                    honeyBunnyHero.getTantraBike().getFrameHeight(1),
                    honeyBunnyHero.getTantraBike().getFrameWidth(1),
                    imgIconText, Constant.getGameText(35), 0, 0);
            setHeroCollision(2);
            honeyBunnyHero.setHeroPawor(0);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();


        } else if (PowerUp.power_ship_selected) {
            Analytics.WatchVideoBoosters(1);
            PowerUp.power_ship_selected = false;

            Constant.IMG_ICONS_STORAGE[0] = Constant.IMG_ICON_POWER_SHIP;
            String imgIconText[] = new String[]{Constant
                    .getGameText(40)};
            interactiveHelp.provideInformationObjects(Constant.IMG_ICONS_STORAGE,
                    honeyBunnyHero.getAnimGroupShipBike().getAnim(6),
                    honeyBunnyHero.getTantraBike().getFrameHeight(11),
                    honeyBunnyHero.getTantraBike().getFrameWidth(11), imgIconText,
                    Constant.getGameText(38), 1, 0);
            setHeroCollision(2);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
            honeyBunnyHero.setHeroPawor(1);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();


        } else if (PowerUp.power_gravity_selected) {

            Analytics.WatchVideoBoosters(2);

            PowerUp.power_gravity_selected = false;

            Constant.IMG_ICONS_STORAGE[0] = Constant.IMG_ICON_POWER_GRAVITY;
            String imgIconText[] = new String[]{Constant
                    .getGameText(43)};
            interactiveHelp.provideInformationObjects(Constant.IMG_ICONS_STORAGE,
                    honeyBunnyHero.getAnimGroupGravity().getAnim(4),
                    honeyBunnyHero.getTantraGravity().getFrameHeight(0),
                    honeyBunnyHero.getTantraGravity().getFrameWidth(0), imgIconText,
                    Constant.getGameText(41), 3, 0);
            setHeroCollision(2);
            honeyBunnyHero.setHeroPawor(3);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();


        } else if (PowerUp.power_shield_selected) {

            Analytics.WatchVideoBoosters(3);

            PowerUp.power_shield_selected = false;

            setHeroCollision(2);
            honeyBunnyHero.setHeroPawor(4);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
            HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();


        }

        HoneyBunnyCanvas.getInstance().setGameState(10);

    }

    /**
     * Puts the collision mode back to 1, so the next hit crashes normally, and resumes play in
     * state 10.
     */
    public void revive() {
        heroCollision = 1;
        HoneyBunnyCanvas.getInstance().setGameState(10);

    }

}
