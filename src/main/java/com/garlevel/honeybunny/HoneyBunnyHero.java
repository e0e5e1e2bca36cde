/*
 * Drives the player character of a side-scrolling runner: it loads sprite sheets and animation
 * groups, moves the hero vertically each frame, draws the animation that matches its state and
 * reacts to key and touch input. Both update and paint branch on
 * HoneyBunnyEngine.getHeroCollision(). With 2, one of five power modes (bike, ship, speed,
 * gravity, shield) steers motion and drawing; otherwise a jetpack climbs while up is held and
 * sinks when it is released. The class listens to many of its animations, and animationOver
 * advances each mode's state, ends a power by setting collision back to 1 and sends the game to
 * end states. load must run before reset, and reset before update or paint, because they use the
 * sheets, blast and particle vector those create.
 */
package com.garlevel.honeybunny;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.server.ServerConstant;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;
import com.garlevel.util.TouchNevigation;
import com.garlevel.util.Util;

import java.util.Vector;

/**
 * Implements GAnimListener so that animations registered in load call back into frameChanged and
 * animationOver.
 */
public class HoneyBunnyHero extends CustomShape implements GAnimListener {

	/**
	 * Hero
	 */

	private int hero_XPos;
	/**
	 * Top-left of the hero in screen pixels; on the ground the Y value is Constant.GROUNDY minus
	 * getHeight(), and jetpack climbing stops at Constant.UPY.
	 */
	private int hero_Ypos;

	private GAnimGroup animGroupHero;	// hero's all animations but not for power.

	private GTantra tantraHero;


	/**
	 * Set by heroKeyMovement and cleared by every key or pointer release; power endings and
	 * setBlastPoint also clear it so a held press does not carry into the next mode.
	 */
	private boolean isUpKeyPressed = false;

	/**
	 * Indices into animGroupHero passed to getAnim; HERO_SHADOW also serves as the animation index
	 * for DrawAnimationFrame when the shadow is drawn still.
	 */
	private final int HERO_WALKING = 0;
	private final int HERO_UP_FROM_GROUND = 1;
	private final int HERO_DOWN_ON_GROUND = 2;
	private final int HERO_TOUTCH_GROUND = 3;
	private final int HERO_FALL = 4;
	private final int HERO_JET_PACK_FALL = 5;
	private final int HERO_JET_GROUND = 6;
	private final int HERO_JET_FIRE = 7;
	private final int HERO_JET_FIER_BUBBLE_BLAST = 8;
	private final int HERO_SHADOW = 9;
	private final int HERO_FLY = 10;
	private final int HERO_GOING_DOWN_ON_GROUND = 11;

	/**
	 * Jetpack sub-state outside power mode: WALKING becomes UP_FROM_GROUND when airborne with up
	 * released, that animation's end gives FLY, landing from FLY or UP_FROM_GROUND gives
	 * DOWN_ON_GROUND, and that animation's end returns to WALKING.
	 */
	private int heroNoPaworType = HERO_FLY;


	/**
	 * Bike jump arc; reset builds it, and heroKeyMovement re-initialises it from the current
	 * position with half the screen height and 90 before each bike jump.
	 */
	private ProjectileMotion parabolicPath;

	/**
	 * Shared by bike and ship: true while an arc is running; the bike clears it on landing and the
	 * ship on the third completion of SHIPE_FLYING_SPARK after a tap.
	 */
	private boolean isJump = false;

	/**
	 * Vector of Point flame particles: update appends three per thrusting frame and moves or drops
	 * them, heroCollisionAndNoncollisionPaint draws them.
	 */
	private Vector fireBubbleHolder;

	/**
	 * power
	 */

	public static final int EFFECT_BLAST = 0;
	public static final int EFFECT_SMOKE = 1;
	public static final int EFFECT_RING = 2;
	public static final int EFFECT_BLAST_AFTER = 3;
	/**
	 * Indices into animGroupShipBike; bike ids (0-4 and 10) and ship ids (5-9 and 11) share one
	 * group loaded from tantraBike, so the values never overlap.
	 */
	public final int BIKE_RUN = 0;
	private final int BIKE_UP = 1;
	private final int BIKE_SMOKE = 2;
	private final int BIKE_GET_READY = 3;
	public final int BIKE_BLAST = 4;
	public final int SHIPE_BLAST = 5;
	public final int SHIPE_RUN = 6;
	private final int SHIPE_GET_READY = 7;
	private final int SHIPE_GROUND_SPARK = 8;
	private final int SHIPE_FLYING_SPARK = 9;
	private final int BIKE_JUMP = 10;
	private final int SHIPE_JUMP = 11;
	/**
	 * These two values are also used as frame indices into tantraBike, whose height and width
	 * place the vehicle on the ground line and size getHeight/getWidth.
	 */
	public final int SHIPE_FRAME_FROM_GT = SHIPE_JUMP;
	public final int BIKE_FRAME_FROM_GT = BIKE_UP;

	/**
	 * Current bike or ship state; one field serves both modes because their ids are distinct.
	 */
	private int bikeShipPawor = BIKE_GET_READY;


	private GAnimGroup animGroupShipBike;	// ship of bike animations for power.
	private GTantra tantraBike;
	private GTantra tantraEffect;

	private ProjectileMotion parabolicPathShip;
	/**
	 * Set once the ship is airborne during a tap jump so shipUpdate switches to SHIPE_JUMP on
	 * touchdown; cleared when that animation ends.
	 */
	private boolean isShipJumpOnGround = false;

	/**
	 * Gravity
	 */
	private final int GRAVITY_DOWN_ROTATE = 0;
	private final int GRAVITY_UP_ROTATE = 1;
	private final int GRAVITY_UP_ARROW = 2;
	private final int GRAVITY_DOWN_ARROW = 3;
	public final int GRAVITY_DOWN = 4;
	private final int GRAVITY_UP = 5;
	private final int GRAVITY_UP_SPARK = 6;
	private final int GRAVITY_DOWN_SPARK = 7;
	private final int GRAVITY_GET_READY = 8;
	public final int GRAVITY_BLAST = 9;
	/**
	 * Frame 0 of tantraGravity gives the height used to clamp the hero to the ground, while
	 * getHeight and getWidth read frame 1 instead.
	 */
	public final int GRAVITY_FRAME_FROM_GT = GRAVITY_DOWN_ROTATE;

	/**
	 * Vertical step per frame in gravity mode, starting at minus twice HERO_MOTION_SPEED, so the
	 * hero first rises; each tap in heroKeyMovement negates it.
	 */
	private int gravityUpDownMotion = -(Constant.HERO_MOTION_SPEED << 1);
	private int gravityPawor;

	private GAnimGroup animGroupGravity;
	private GTantra tantraGravity;

	/**
	 * Power LR Motion Speed
	 */
	public final int SPEED_START = 0;
	public static final int SPEED_END = 1;
	private final int SPEED_GET_READY = 2;
	/**
	 * Frame 6 of tantraSpeed is read only by getHeight; getWidth reads frame 1.
	 */
	public final int SPEED_FRAME_FROM_GT = 6;
	/**
	 * Speed mode state: GET_READY slides the hero left, START pushes it right toward mid-screen
	 * and counts animation cycles, END returns it to the start column.
	 */
	private int speedPawor;

	private GAnimGroup animGroupSpeed;
	private GTantra tantraSpeed;

	/**
	 * Shield
	 */
	private final int SHIELD_GET_READY = 6;
	/**
	 * Shield ids index animGroupEffectAndShield and take 4-7, beside the EFFECT_ ids 0-3 in the
	 * same group.
	 */
	private final int SHIELD_START = 4;
	public static final int SHIELD_COLLIED = 5;
	private final int SHIELD_BLAST = 7;
	/**
	 * Shield budget: while shielded, update subtracts getOptimizedValue(100) each frame; if that
	 * returned 100 unchanged, 25000 would last 250 frames before SHIELD_BLAST.
	 */
	private final int SHIELD_WAIT_STOP = 25000;
	private int shieldWaitTime = SHIELD_WAIT_STOP;

	/**
	 * Blast
	 */
	private Blast blast;
	/**
	 * Signed acceleration terms for the jetpack: each restarts at -6 scaled by yScale and grows by
	 * 2 per moving frame, so the step HERO_MOTION_SPEED + push starts small and speeds up.
	 */
	private int pushUp = -6;
	private int pushDown = -6;

	/**
	 * Holds both the effect and the shield animations from effects.GT; the same sheet also feeds
	 * Blast.
	 */
	private GAnimGroup animGroupEffectAndShield;


	/**
	 * Values of heroPawor; they are read only while collision is 2.
	 */
	public static final int HERO_PAWOR_BIKE = 0;
	public static final int HERO_PAWOR_SHIP = 1;
	public static final int HERO_PAWOR_SPEED = 2;
	public static final int HERO_PAWOR_GRAVITY = 3;
	public static final int HERO_PAWOR_SHIELD = 4;



	/**
	 * Radius passed to drawCircleEffect; paint grows it by WIDTH/4 per frame and stops once it
	 * exceeds 2*WIDTH, so the circle is drawn nine times (radii 0, W/4, ... 2W).
	 */
	int circleDimation;
	/**
	 * Active power; 0 means bike, which is also the value speed mode leaves behind when it ends.
	 */
	private int heroPawor = 0;
	private boolean iscircleEffect = false;
	private int shieldPawor;

	/**
	 * The avatar flag picks one of two file sets for the hero, bike, gravity and speed sheets,
	 * while effects.GT is shared. Listeners go only on animations whose end animationOver acts on;
	 * the others loop without callbacks.
	 */
	public void load() {
		tantraHero = new GTantra();

		if (HoneyBunnyCanvas.bunnyAvatarSelected) {
			tantraHero.Load(GTantra.getFileByteData("/soldier_n_h.GT",
					HoneyBunnyMidlet.getInstance()), true);
		} else {
			tantraHero.Load(GTantra.getFileByteData("/bunny/soldier_n_b.GT",
					HoneyBunnyMidlet.getInstance()), true);
		}

		animGroupHero = new GAnimGroup(tantraHero);
		animGroupHero.getAnim(HERO_TOUTCH_GROUND).setAnimListener(this);
		animGroupHero.getAnim(HERO_JET_FIRE).setAnimListener(this);
		animGroupHero.getAnim(HERO_DOWN_ON_GROUND).setAnimListener(this);
		animGroupHero.getAnim(HERO_UP_FROM_GROUND).setAnimListener(this);
		animGroupHero.getAnim(HERO_GOING_DOWN_ON_GROUND).setAnimListener(this);
		
		// Power icons and hurdle images are loaded here and released again in unload.
		Constant.IMG_ICON_POWER_BIKE.loadImage();
		Constant.IMG_ICON_POWER_SHIP.loadImage();
		Constant.IMG_ICON_POWER_SHIELD.loadImage();
		Constant.IMG_ICON_POWER_GRAVITY.loadImage();
		Constant.IMG_ICON_POWER_SPEED.loadImage();
		
		Constant.IMG_PLUS.loadImage();
		Constant.IMG_HURDLES_BOX.loadImage();
		Constant.IMG_HURDLES_DRUM.loadImage();
		Constant.IMG_END.loadImage();
		
		/**Ship And Bike**/
		tantraBike = new GTantra();

		if (HoneyBunnyCanvas.bunnyAvatarSelected) {
			tantraBike.Load(GTantra.getFileByteData("/bike_gt.GT",
					HoneyBunnyMidlet.getInstance()), true);
		} else {
			tantraBike.Load(GTantra.getFileByteData("/bunny/bike_b.GT",
					HoneyBunnyMidlet.getInstance()), true);
		}

		// create bike and ship animations
		animGroupShipBike = new GAnimGroup(tantraBike);
		animGroupShipBike.getAnim(BIKE_GET_READY).setAnimListener(this);
		animGroupShipBike.getAnim(BIKE_BLAST).setAnimListener(this);
		animGroupShipBike.getAnim(BIKE_JUMP).setAnimListener(this);

		animGroupShipBike.getAnim(SHIPE_GET_READY).setAnimListener(this);
		animGroupShipBike.getAnim(SHIPE_BLAST).setAnimListener(this);
		animGroupShipBike.getAnim(SHIPE_FLYING_SPARK).setAnimListener(this);
		animGroupShipBike.getAnim(SHIPE_JUMP).setAnimListener(this);
		
		tantraGravity = new GTantra();
		// Load Gravity.GT file

		if (HoneyBunnyCanvas.bunnyAvatarSelected) {
			tantraGravity.Load(GTantra.getFileByteData("/gravity_gt.GT",
					HoneyBunnyMidlet.getInstance()), true);
		} else {
			tantraGravity.Load(GTantra.getFileByteData("/bunny/gravity_b.GT",
					HoneyBunnyMidlet.getInstance()), true);
		}

		animGroupGravity = new GAnimGroup(tantraGravity);
		animGroupGravity.getAnim(GRAVITY_GET_READY).setAnimListener(this);
		animGroupGravity.getAnim(GRAVITY_BLAST).setAnimListener(this);

		/** Speed Motion */
		tantraSpeed = new GTantra();
		// Load Speed Motion.GT file

		if (HoneyBunnyCanvas.bunnyAvatarSelected) {
			tantraSpeed.Load(GTantra.getFileByteData("/speed_gt.GT",
					HoneyBunnyMidlet.getInstance()), true);
		} else {
			tantraSpeed.Load(GTantra.getFileByteData("bunny/speed_b.GT",
					HoneyBunnyMidlet.getInstance()), true);
		}

		
		
		animGroupSpeed = new GAnimGroup(tantraSpeed);
		animGroupSpeed.getAnim(SPEED_GET_READY).setAnimListener(this);
		animGroupSpeed.getAnim(SPEED_START).setAnimListener(this);
		animGroupSpeed.getAnim(SPEED_END).setAnimListener(this);

		/** Effect */
		tantraEffect = new GTantra();
		// Load Effect.GT file
		tantraEffect.Load(GTantra.getFileByteData("/effects.GT",
				HoneyBunnyMidlet.getInstance()), true);
		animGroupEffectAndShield = new GAnimGroup(tantraEffect);
		animGroupEffectAndShield.getAnim(EFFECT_RING).setAnimListener(this);
		animGroupEffectAndShield.getAnim(SHIELD_GET_READY).setAnimListener(this);
		animGroupEffectAndShield.getAnim(SHIELD_BLAST).setAnimListener(this);
		animGroupEffectAndShield.getAnim(SHIELD_COLLIED).setAnimListener(this);
		

		// Starting blast built from the effects sheet; setBlastPoint later replaces it with one
		// placed at the hero.
		blast = new Blast(tantraEffect);
		// Scaled once here; upKeyHandleLinear afterwards resets each of them from the unscaled -6
		// whenever the direction changes.
		pushUp = Util.getScaleValue(pushUp, Constant.yScale);
		pushDown = Util.getScaleValue(pushDown, Constant.yScale);
	}

	/**
	 * If load has not run yet, it runs first so the unload calls below have objects; then all five
	 * sheets, both jump paths and the images from load are released.
	 */
	public void unload() {

		if (tantraHero == null) {
			this.load();
		}
		tantraHero.unload();
		tantraBike.unload();
		tantraGravity.unload();
		tantraSpeed.unload();
		tantraEffect.unload();

		parabolicPath = null;
		parabolicPathShip = null;

		Constant.IMG_ICON_POWER_BIKE.clear();
		Constant.IMG_ICON_POWER_SHIP.clear();
		Constant.IMG_ICON_POWER_SHIELD.clear();
		Constant.IMG_ICON_POWER_GRAVITY.clear();
		Constant.IMG_ICON_POWER_SPEED.clear();
		
		Constant.IMG_HURDLES_BOX.clear();
		Constant.IMG_HURDLES_DRUM.clear();
		Constant.IMG_END.clear();
	}

	/**
	 * Restores the full shield budget, the same effect as resetShieldWaitTime.
	 */
	public void resetShieldTimer(){
		shieldWaitTime = SHIELD_WAIT_STOP;
	}
	
	/**
	 * Places the hero on the ground, clears flame particles, rebuilds both jump paths and zeroes
	 * counters and flags; it reads getHeight and calls blast.reset, so load must have run first.
	 */
	public void reset() {

		// set hero on ground with proper x,y location
		hero_Ypos = Constant.GROUNDY - getHeight();
		// One eighth of the screen width; for WIDTH 800 the hero starts at x 100, the same column
		// speed mode returns to.
		hero_XPos = Constant.WIDTH >> 3;

		if (fireBubbleHolder != null) {
			fireBubbleHolder = null;
		}
		resetShieldWaitTime();
		fireBubbleHolder = new Vector();

		parabolicPath = new ProjectileMotion();
		parabolicPath.setTag("Bike");
		parabolicPath.initFromHeight(hero_XPos, hero_Ypos,
				Constant.HEIGHT >> 1, 90);

		// The resource directory chooses the bike arc speed: the three listed directories use
		// HERO_MOTION_SPEED*4, every other one *8.
		if (Resources.getResDirectory() == "xres"
				|| Resources.getResDirectory() == "xhres"
				|| Resources.getResDirectory() == "xlarges") {
			parabolicPath.setUpdateSpeed(Constant.HERO_MOTION_SPEED << 2);
		} else {
			parabolicPath.setUpdateSpeed(Constant.HERO_MOTION_SPEED << 3);
		}

		isJump = false;
		isUpKeyPressed = false;

		parabolicPathShip = new ProjectileMotion();
		parabolicPathShip.initFromHeight(hero_XPos, hero_Ypos,
				Constant.HEIGHT >> 1, 90);

		// Ship arc speed is HERO_MOTION_SPEED*2 for xres and *4 otherwise, so it matches the bike
		// on xhres and xlarges and is half of it elsewhere.
		if (Resources.getResDirectory() == "xres") {
			parabolicPathShip.setUpdateSpeed(Constant.HERO_MOTION_SPEED << 1);
		} else {
			parabolicPathShip.setUpdateSpeed(Constant.HERO_MOTION_SPEED << 2);
		}
		// Doubles whatever gravity the fresh ship path reports, so the ship comes back down faster
		// than an unchanged path would.
		parabolicPathShip.setGravity(parabolicPathShip.getGravity() << 1);

		blast.reset();

		trailSmokeCounter = 0;

		speedAnimWait = 0;
		shipFlyingWait = 0;
		iscircleEffect = false;
		shieldWaitTime = SHIELD_WAIT_STOP;
		heroPawor = 0;

	}

	/**
	 * Each frame: motion for the current mode, then flame particles, then the run-off past the
	 * right edge once the engine flags the end.
	 */
	public void update() {

		// hero collision state 2 means a power is active
		if (HoneyBunnyEngine.getHeroCollision() != 2) {
			upKeyHandleLinear();
		} else {

			if (heroPawor == HERO_PAWOR_BIKE) {
				bikeUpdate();

			} else if (heroPawor == HERO_PAWOR_SHIP) {
				shipUpdate();
			}

			else if (heroPawor == HERO_PAWOR_SPEED) {
				speedUpdate();
			} else if (heroPawor == HERO_PAWOR_GRAVITY) {
				gravityUpdate();
			} else if (heroPawor == HERO_PAWOR_SHIELD) {
				upKeyHandleLinear();

				// Once the remaining budget minus this frame's step reaches zero or below, the
				// shield switches to SHIELD_BLAST; the budget keeps falling and may go negative,
				// which the SHIELD_COLLIED check in animationOver also reads.
				int shieldWait = HoneyBunnyEngine
						.getOptimizedValue(100);

				if ((shieldWaitTime - shieldWait) <= 0) {
					shieldPawor = SHIELD_BLAST;
					shieldWaitTime -= shieldWait;
				} else {
					shieldWaitTime -= shieldWait;
				}
			}
		}

		// update fire animation
		if ((HoneyBunnyEngine.getHeroCollision() == 1 || heroPawor == HERO_PAWOR_SHIELD)
				&& isUpKeyPressed) {
			// Three flames per frame at 1/8, 1/16 and 1/4 of the width from the left edge, three
			// quarters down the body; at (100,200) with width 64 and height 80 they land at x 108,
			// 104 and 116, y 260.
			fireBubbleHolder.addElement(new Point(hero_XPos
					+ (getWidth() >> 3), hero_Ypos + (getHeight() - (getHeight() >> 2))));
			fireBubbleHolder.addElement(new Point(hero_XPos
					+ (getWidth() >> 4), hero_Ypos + (getHeight() - (getHeight() >> 2))));
			fireBubbleHolder.addElement(new Point(hero_XPos
					+ (getWidth() >> 2), hero_Ypos + (getHeight() - (getHeight() >> 2))));
		}
		// Walks backward so removeElementAt does not skip an element; each point drifts down
		// HERO_MOTION_SPEED/2 and left HERO_MOTION_SPEED/4 per frame and is dropped at the ground,
		// past the left edge, or when HERO_JET_FIRE reports over.
		for (int i = (fireBubbleHolder.size() - 1); i >= 0; i--) {
			Point point = (Point) fireBubbleHolder.elementAt(i);
			if (point.getY() < Constant.GROUNDY
					&& point.getX() >= 0
					&& !animGroupHero.getAnim(HERO_JET_FIRE).isAnimationOver()) {
				point.setY(point.getY() + (Constant.HERO_MOTION_SPEED >> 1));
				point.setX(point.getX() - (Constant.HERO_MOTION_SPEED >> 2));
			} else {
				fireBubbleHolder.removeElementAt(i);
			}
		}

		// After the end flag, the hero moves right by half the game speed per frame until past the
		// right edge plus width/8; in level mode the win path then stops sounds 9 and 2, records
		// the level, requests an ad and switches to game state 16.
		if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.end) {

			if (this.hero_XPos < Constant.WIDTH + (getWidth() >> 3)) {
				this.hero_XPos += HoneyBunnyEngine
						.getGameSpeed() >> 1;
			} else {
				if (HoneyBunnyCanvas.getInstance().honeyBunnyEngine
						.getLevelGenerator().isInLevelMode()) {
					SoundManager.getInstance().stopSound(9);
					SoundManager.getInstance().stopSound(2);

					ServerConstant.CURRNET_LEVEL_NUMBER = HoneyBunnyCanvas
							.getInstance().honeyBunnyEngine
							.getLevelGenerator().getCurrentLevel();
					HoneyBunnyCanvas.getInstance().updateStarPerLevelLB(false);
					AppOnAdActivity.apponAds
							.loadAd(1);
					HoneyBunnyCanvas.waitForAds(1000);
					Analytics.Challenge_Win(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
						.getLevelGenerator().getCurrentLevel());
					HoneyBunnyCanvas.getInstance().setGameState(16);

				}
			}

		}

	}

	/**
	 * Draws the hero for the current collision state, then either the blast or the switch out of
	 * game state 21, then the expanding circle.
	 */
	public void paint(Canvas g, Paint paint) {
		if (HoneyBunnyEngine.getHeroCollision() != 2) {
			heroCollisionAndNoncollisionPaint(g, paint);
		} else {
			heroPaworPaint(g, paint);
		}

		// Blast particles are drawn only while the blast runs and the game is in state 21, 15 or
		// 14, or speed mode is active.
		if (blast.isAnimationBlastContinue()
				&& (HoneyBunnyCanvas.getInstance().getGameState() == 21
						|| heroPawor == HERO_PAWOR_SPEED
						|| HoneyBunnyCanvas.getInstance().getGameState() == 15
						|| HoneyBunnyCanvas.getInstance().getGameState() == 14)) {
			blast.paint(g, paint);
		} else if (((!blast.isAnimationBlastContinue() && HoneyBunnyCanvas
				.getInstance().getGameState() == 21 && !effectWait) || (blast
				.isAnimationBlastContinue()
				&& heroPawor == HERO_PAWOR_SPEED && !effectWait))
				&& HoneyBunnyCanvas.getInstance().getGameState() != 10
				&& !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible() ) {
			// When no blast runs, the game is in state 21 and effectWait has cleared, the intro
			// ends by moving to state 10, unless it is already 10 or interactive help is visible.
			HoneyBunnyCanvas.getInstance().setGameState(10);
			
		}

		if (iscircleEffect) {

			GraphicsUtil.drawCircleEffect(g, hero_XPos, hero_Ypos,
					circleDimation, 0, 360);

			circleDimation += Constant.WIDTH >> 2;

			if (circleDimation > Constant.WIDTH << 1) {
				iscircleEffect = false;
				circleDimation = 0;
			}

		}

	}

	/**
	 * Draws the hero outside power mode: flame particles first, then the jetpack sprite and shadow
	 * while collision is 1, otherwise the crash sequence.
	 */
	public void heroCollisionAndNoncollisionPaint(Canvas g, Paint paint) {

		// paint fire animation
		for (int i = fireBubbleHolder.size() - 1; i >= 0; i--) {
			Point point = (Point) fireBubbleHolder.elementAt(i);
			// Flames within HERO_MOTION_SPEED of the ground are drawn as the bubble-blast splash
			// instead of the fire sprite.
			if (point.getY() >= Constant.GROUNDY
					- Constant.HERO_MOTION_SPEED) {
				animGroupHero.getAnim(HERO_JET_FIER_BUBBLE_BLAST).render(g,
						point.getX(), point.getY(), 0, false, paint);
			} else {
				animGroupHero.getAnim(HERO_JET_FIRE).render(g, point.getX(),
						point.getY(), 0, false, paint);
			}
		}

		if (HoneyBunnyEngine.getHeroCollision() == 1) {

			if (isUpKeyPressed) {
				if (heroNoPaworType == HERO_UP_FROM_GROUND) {
					animGroupHero.getAnim(HERO_UP_FROM_GROUND).render(g,
							hero_XPos, hero_Ypos, 0, false, paint);
				} else {
					animGroupHero.getAnim(HERO_FLY).render(g, hero_XPos,
							hero_Ypos, 0, false, paint);
				}

				// In game states 17, 23, 18 and 11, or while FTU_Manager.isFTUEON, the shadow is
				// drawn as still frame 0 instead of advancing its animation.
				if (HoneyBunnyCanvas.getInstance().getGameState() != 17
						&& HoneyBunnyCanvas.getInstance().getGameState() != 23
						&& HoneyBunnyCanvas.getInstance().getGameState() != 18
						&& HoneyBunnyCanvas.getInstance().getGameState() != 11
						&& !FTU_Manager.isFTUEON) {
					animGroupHero.getAnim(HERO_SHADOW).render(g, hero_XPos,
							Constant.GROUNDY, 0, true, paint);
				} else {
					tantraHero.DrawAnimationFrame(g, HERO_SHADOW, 0, hero_XPos,
							Constant.GROUNDY, 0);
				}
			}
			// if user leave the up key
			else {
				if (heroNoPaworType == HERO_DOWN_ON_GROUND) {
					animGroupHero.getAnim(HERO_DOWN_ON_GROUND).render(g,
							hero_XPos, hero_Ypos, 0, false, paint);
				} else if (heroNoPaworType == HERO_WALKING) {

					if (HoneyBunnyCanvas.getInstance().getGameState() != 17
							&& HoneyBunnyCanvas.getInstance().getGameState() != 23
							&& HoneyBunnyCanvas.getInstance().getGameState() != 11
							&& !FTU_Manager.isFTUEON
							&& HoneyBunnyCanvas.getInstance().getGameState() != 18) {
						animGroupHero.getAnim(HERO_WALKING).render(g, hero_XPos,
								hero_Ypos, 0, true, paint);
					} else {
						// In the same paused states the walking hero is drawn as still frame 32 of
						// tantraHero.
						tantraHero.DrawFrame(g, 32, hero_XPos, hero_Ypos, 0);
					}
				} else {
					animGroupHero.getAnim(HERO_GOING_DOWN_ON_GROUND).render(g,
							hero_XPos, hero_Ypos, 0, false, paint);
				}
			}

			// paint shadow of hero
			if (HoneyBunnyCanvas.getInstance().getGameState() != 17
					&& HoneyBunnyCanvas.getInstance().getGameState() != 23
					&& HoneyBunnyCanvas.getInstance().getGameState() != 18
					&& HoneyBunnyCanvas.getInstance().getGameState() != 11
					&& !FTU_Manager.isFTUEON) {
				animGroupHero.getAnim(HERO_SHADOW).render(g, hero_XPos,
						Constant.GROUNDY, 0, true, paint);
			} else {
				tantraHero.DrawAnimationFrame(g, HERO_SHADOW, 0, hero_XPos,
						Constant.GROUNDY, 0);
			}

		} else { // game end
			// Crash sequence: above the ground line it draws the blast, a smoke trail and the
			// falling sprites; once down it draws the ground-touch animations at hero_Ypos +
			// getHeight(), whose end triggers the game-over routing in animationOver.
			if (hero_Ypos < Constant.GROUNDY - getHeight()) {

				animGroupEffectAndShield.getAnim(EFFECT_BLAST).render(g, hero_XPos, hero_Ypos,
						0, true, paint);

				// The trail count grows by one every two frames: counter 1 gives 1, 2 and 3 give
				// 2, 4 gives 3.
				blast.trailPaint(g, (++trailSmokeCounter / 2) + 1, hero_XPos, hero_Ypos, paint);

				animGroupHero.getAnim(HERO_FALL).render(g, hero_XPos, hero_Ypos,
						0, true, paint);

				animGroupHero.getAnim(HERO_JET_PACK_FALL).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);
			} else {
				animGroupHero.getAnim(HERO_TOUTCH_GROUND).render(g, hero_XPos,
						hero_Ypos + getHeight(), 0, true, paint);
				animGroupHero.getAnim(HERO_JET_GROUND).render(g, hero_XPos,
						hero_Ypos + getHeight(), 0, false, paint);
			}
		}

	}

	/**
	 * Dispatches drawing to the active power; an unknown heroPawor draws nothing.
	 */
	public void heroPaworPaint(Canvas g, Paint paint) {
		if (heroPawor == HERO_PAWOR_BIKE) {
			bikePaint(g, paint);
		} else if (heroPawor == HERO_PAWOR_SHIP) {
			shipPaint(g, paint);
		} else if (heroPawor == HERO_PAWOR_SPEED) {
			speedPaint(g, paint);
		} else if (heroPawor == HERO_PAWOR_GRAVITY) {
			gravityPaint(g, paint);
		} else if (heroPawor == HERO_PAWOR_SHIELD) {
			shieldPaint(g, paint);
		}

	}

	/**
	 * While jumping the hero follows parabolicPath; otherwise, if the path is not past its half,
	 * it falls by twice HERO_MOTION_SPEED per frame. Landing after the arc's half snaps to the
	 * rest line, clears isJump and starts BIKE_JUMP with sound 6.
	 */
	private void bikeUpdate() {
		boolean movedDown = false;
		if (isJump) {
			parabolicPath.update();
			hero_XPos = parabolicPath.getX();
			hero_Ypos = parabolicPath.getY();
			// BIKE_BLAST is not replaced mid-air, so a crash animation plays through a jump.
			if (bikeShipPawor != BIKE_BLAST) {
				bikeShipPawor = BIKE_UP;
			}

		} else if (!parabolicPath.isOnHalf()) {
			// Steps down while at least HERO_MOTION_SPEED above the rest line, otherwise snaps
			// onto it; with GROUNDY 400, frame 60 and speed 10 the rest line is 340, Y 330 or less
			// steps and 331-340 snaps.
			if (hero_Ypos <= Constant.GROUNDY
					- (tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT) + Constant.HERO_MOTION_SPEED)) {
				hero_Ypos += HoneyBunnyEngine
						.getOptimizedValue(Constant.HERO_MOTION_SPEED << 1);
			} else {
				hero_Ypos = Constant.GROUNDY
						- tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT);
			}
			// Marks this frame's move so the second fall rule below cannot move the bike again in
			// the same frame.
			movedDown = true;
		}

		// Strictly below the rest line only after overshooting the arc; the snap makes this false
		// on later frames, so the landing sound plays once per landing.
		if (hero_Ypos > Constant.GROUNDY
				- tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT)
				&& parabolicPath.isOnHalf()) {
			if (isJump) {
				hero_Ypos = Constant.GROUNDY
						- tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT);
				isJump = false;
			}
			bikeShipPawor = BIKE_JUMP;

			SoundManager.getInstance().playSound(6);
		} else if (hero_Ypos < Constant.GROUNDY
				- tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT) && !isJump
				&& bikeShipPawor == BIKE_RUN && !movedDown) {
			// Second fall rule, used only in BIKE_RUN with no jump and no earlier move this frame;
			// it uses the same step-or-snap rule as above.
			if (hero_Ypos <= Constant.GROUNDY
					- (tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT) + Constant.HERO_MOTION_SPEED)) {
				hero_Ypos += HoneyBunnyEngine
						.getOptimizedValue(Constant.HERO_MOTION_SPEED << 1);
			} else {
				hero_Ypos = Constant.GROUNDY
						- tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT);
			}
		}

	}

	/**
	 * Takes Y from parabolicPathShip each frame. Clearly above the rest line, it keeps advancing
	 * the path and copies X and Y; near or below it, the path still advances but Y is clamped to
	 * the ground, and an airborne jump switches to SHIPE_JUMP.
	 */
	private void shipUpdate() {

		hero_Ypos = parabolicPathShip.getY();
		if (hero_Ypos <= Constant.GROUNDY
				- (tantraBike.getFrameHeight(SHIPE_FRAME_FROM_GT) + Constant.HERO_MOTION_SPEED)) {
			if (isJump) {
				parabolicPathShip.update();
				hero_XPos = parabolicPathShip.getX();
				hero_Ypos = parabolicPathShip.getY();
				// Marks that this jump left the ground, so the touchdown branches below select
				// SHIPE_JUMP.
				isShipJumpOnGround = true;
				if (hero_Ypos > Constant.GROUNDY
						- (tantraBike.getFrameHeight(SHIPE_FRAME_FROM_GT) + HoneyBunnyEngine
								.getOptimizedValue(Constant.HERO_MOTION_SPEED))) {

					if (isShipJumpOnGround) {
						bikeShipPawor = SHIPE_JUMP;
					}
					parabolicPathShip.update();
					hero_Ypos = Constant.GROUNDY
							- tantraBike.getFrameHeight(SHIPE_FRAME_FROM_GT);
				}
			} else {
				parabolicPathShip.update();
				hero_XPos = parabolicPathShip.getX();
				hero_Ypos = parabolicPathShip.getY();
			}
		} else {
			if (isShipJumpOnGround) {
				bikeShipPawor = SHIPE_JUMP;
			}
			parabolicPathShip.update();
			hero_Ypos = Constant.GROUNDY
					- tantraBike.getFrameHeight(SHIPE_FRAME_FROM_GT);
		}
	}

	/**
	 * Moves by gravityUpDownMotion unless the blast is playing. Below HERO_MOTION_SPEED the hero
	 * is set to Constant.UPY and rests in GRAVITY_UP; at the ground line it rests in GRAVITY_DOWN;
	 * in between it rotates. Sounds play only when the state actually changes.
	 */
	private void gravityUpdate() {

		if (gravityPawor != GRAVITY_BLAST) {
			hero_Ypos += HoneyBunnyEngine
					.getOptimizedValue(gravityUpDownMotion);

			if (hero_Ypos < Constant.HERO_MOTION_SPEED) {
				hero_Ypos = Constant.UPY;
				if (gravityPawor != GRAVITY_UP) {
					gravityPawor = GRAVITY_UP;
					SoundManager.getInstance().playSound(12);
				}

			} else if (hero_Ypos >= Constant.GROUNDY
					- tantraGravity.getFrameHeight(GRAVITY_FRAME_FROM_GT)) {
				hero_Ypos = Constant.GROUNDY
						- tantraGravity.getFrameHeight(GRAVITY_FRAME_FROM_GT);
				if (gravityPawor != GRAVITY_DOWN) {
					gravityPawor = GRAVITY_DOWN;
					SoundManager.getInstance().playSound(12);
				}
			} else {

				// A positive step means moving down, which selects the down-rotating sprite and
				// swaps the landing sound 12 for the flight sound 13.
				if (gravityUpDownMotion > 0) {
					if (gravityPawor != GRAVITY_DOWN_ROTATE) {
						gravityPawor = GRAVITY_DOWN_ROTATE;
						SoundManager.getInstance().stopSound(12);
						SoundManager.getInstance().playSound(13);
					}

				} else {
					if (gravityPawor != GRAVITY_UP_ROTATE) {
						gravityPawor = GRAVITY_UP_ROTATE;
						SoundManager.getInstance().playSound(13);
					}
				}

			}

		}
	}

	private void speedUpdate() {

		if (speedPawor == SPEED_GET_READY) {
			// GET_READY centres the hero vertically and slides it left by WIDTH/32 per frame; for
			// WIDTH 800 that is 25 px.
			hero_Ypos = Constant.HEIGHT >> 1;
			hero_XPos -= (Constant.WIDTH >> 2) >> 3;
		} else if (speedPawor == SPEED_START) {
			// START moves right by the same WIDTH/32 while at or left of the screen centre.
			if (hero_XPos <= Constant.WIDTH >> 1) {
				hero_XPos += (Constant.WIDTH >> 2) >> 3;
			}

			// isspeedAnimWait is raised each time SPEED_START finishes, so speedAnimWait counts
			// animation cycles, not frames; with a stop value of 6 the mode ends on the 8th
			// completion, restoring minimum game speed.
			if (isspeedAnimWait) {
				if (speedAnimWait > speedAnimWaitStop) {
					speedAnimWait = 0;
					HoneyBunnyEngine
							.setGameSpeed(Constant.SPEED_GAME_MIN);
					GameScore.isSpeedUsed = false;
					speedPawor = SPEED_END;

					// The screen blast and circle start only if the circle is not already running.
					if (!HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero
							.isIscircleEffect()) {
						HoneyBunnyCanvas.getInstance().honeyBunnyEngine
								.blastOnScreen();

						HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero
								.setIscircleEffect(true);
					}

				} else {
					speedAnimWait++;
				}
				isspeedAnimWait = false;
			}

		} else if (speedPawor == SPEED_END) {

			// END moves left by WIDTH/32 per frame and is set to WIDTH/8 whenever it falls below
			// that; during the level end update moves the hero right instead.
			if (!HoneyBunnyCanvas.getInstance().honeyBunnyEngine.end) {
				if (hero_XPos >= Constant.WIDTH >> 3) {
					hero_XPos -= (Constant.WIDTH) >> 5;
				} else {
					hero_XPos = Constant.WIDTH >> 3;
				}
			}

		}

	}

	/**Linear motion calculation**/
	public void upKeyHandleLinear(){
		
		// Climbs while up is held in jetpack mode (collision 1) or during SHIELD_START with
		// collision 2, otherwise falls. Each direction resets the other push term to scaled -6, so
		// every change of direction starts slow; with speed 10 and scale 1 the climb steps are 4,
		// 6, 8 px before getOptimizedValue.
		if (isUpKeyPressed && HoneyBunnyEngine.getHeroCollision() == 1
				|| isUpKeyPressed && shieldPawor == SHIELD_START
				&& HoneyBunnyEngine.getHeroCollision() == 2) {
			
			
			pushUp = Util.getScaleValue(-6, Constant.yScale);
			// Climbs only while more than one step below UPY, otherwise snaps to UPY.
			if (hero_Ypos > (Constant.UPY
					+ (Constant.HERO_MOTION_SPEED ) + pushDown)) {
				hero_Ypos -= HoneyBunnyEngine.getOptimizedValue(Constant.HERO_MOTION_SPEED + pushDown);
				pushDown += 2;
			} else {
				hero_Ypos = Constant.UPY;
			}
			
		}else {
			
			pushDown = Util.getScaleValue(-6, Constant.yScale);
			// Falls only while more than one step above the ground rest line, otherwise snaps onto
			// it.
			if (hero_Ypos <= (Constant.GROUNDY
					- (getHeight() + (Constant.HERO_MOTION_SPEED ) + pushUp))) {
				hero_Ypos += HoneyBunnyEngine.getOptimizedValue(Constant.HERO_MOTION_SPEED + pushUp);
				pushUp += 2;

				// Falling with up released while still WALKING switches to the take-off sprite.
				if (heroNoPaworType == HERO_WALKING) {
					heroNoPaworType = HERO_UP_FROM_GROUND;
				}
			} else {
				hero_Ypos = Constant.GROUNDY - getHeight();

				// Touching down from flight starts the landing animation; its end in animationOver
				// returns to WALKING.
				if (heroNoPaworType == HERO_FLY
						|| heroNoPaworType == HERO_UP_FROM_GROUND) {
					heroNoPaworType = HERO_DOWN_ON_GROUND;
				}
			}
			
		}
		
	}
	
	/**
	 * Overlays the power-up ring while effectWait is set, draws the sprite for the bike state, and
	 * draws BIKE_SMOKE on top in every state.
	 */
	private void bikePaint(Canvas g, Paint paint) {

		if (effectWait) {
			effectPaint(g, EFFECT_RING, paint);
		}

		if (bikeShipPawor == BIKE_GET_READY) {
			animGroupShipBike.getAnim(BIKE_GET_READY).render(g, hero_XPos, hero_Ypos,
					0, false, paint);
		} else {
			if (bikeShipPawor == BIKE_RUN) {
				animGroupShipBike.getAnim(BIKE_RUN).render(g, hero_XPos, hero_Ypos, 0,
						true, paint);
			} else if (bikeShipPawor == BIKE_UP) {
				animGroupShipBike.getAnim(BIKE_UP).render(g, hero_XPos, hero_Ypos, 0,
						false, paint);
			} else if (bikeShipPawor == BIKE_BLAST) {
				animGroupShipBike.getAnim(BIKE_BLAST).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);
			} else if (bikeShipPawor == BIKE_JUMP) {
				animGroupShipBike.getAnim(BIKE_JUMP).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);
				// Smoke puffs appear at the left edge and one bike-width to the right only when
				// resting on the ground line.
				if (hero_Ypos >= Constant.GROUNDY
						- tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT)) {

					animGroupEffectAndShield.getAnim(EFFECT_SMOKE).render(g, hero_XPos,
							hero_Ypos + getHeight(), 0, true, paint);

					animGroupEffectAndShield.getAnim(EFFECT_SMOKE).render(g, hero_XPos
									+ tantraBike.getFrameWidth(BIKE_FRAME_FROM_GT)
									,
							hero_Ypos + getHeight(), 0, true, paint);
				}
			}
		}

		animGroupShipBike.getAnim(BIKE_SMOKE).render(g, hero_XPos, hero_Ypos, 0,
				true, paint);

	}

	/**
	 * Ship sprite per state: in SHIPE_RUN a flying spark is added while a jump runs, or a ground
	 * spark while resting on the rest line.
	 */
	private void shipPaint(Canvas g, Paint paint) {

		if (effectWait) {
			effectPaint(g, EFFECT_RING, paint);
		}

		if (bikeShipPawor == SHIPE_GET_READY) {
			animGroupShipBike.getAnim(SHIPE_GET_READY).render(g, hero_XPos,
					hero_Ypos, 0, true, paint);
		} else if (bikeShipPawor == SHIPE_RUN) {
			animGroupShipBike.getAnim(SHIPE_RUN).render(g, hero_XPos, hero_Ypos, 0,
					true, paint);

			if (isJump) {
				animGroupShipBike.getAnim(SHIPE_FLYING_SPARK).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);
			} else {
				if (hero_Ypos >= Constant.GROUNDY
						- tantraBike.getFrameHeight(SHIPE_FRAME_FROM_GT)) {
					animGroupShipBike.getAnim(SHIPE_GROUND_SPARK).render(g,
							hero_XPos, hero_Ypos, 0, true, paint);
				}
			}
		} else if (bikeShipPawor == SHIPE_BLAST) {
			animGroupShipBike.getAnim(SHIPE_BLAST).render(g, hero_XPos, hero_Ypos, 0,
					true, paint);
		} else if (bikeShipPawor == SHIPE_JUMP) {
			animGroupShipBike.getAnim(SHIPE_JUMP).render(g, hero_XPos, hero_Ypos, 0,
					true, paint);
			animGroupShipBike.getAnim(SHIPE_GROUND_SPARK).render(g, hero_XPos,
					hero_Ypos, 0, true, paint);
		}

	}

	/**
	 * Direction arrows are drawn half a width left and one width right of the hero, at the top or
	 * bottom edge depending on the rotation direction.
	 */
	private void gravityPaint(Canvas g, Paint paint) {

		if (effectWait) {
			effectPaint(g, EFFECT_RING, paint);
		}

		if (gravityPawor == GRAVITY_GET_READY) {
			animGroupGravity.getAnim(GRAVITY_GET_READY).render(g, hero_XPos,
					hero_Ypos, 0, true, paint);
		} else {
			if (gravityPawor == GRAVITY_DOWN_ROTATE) {
				animGroupGravity.getAnim(GRAVITY_DOWN_ROTATE).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);

				animGroupGravity.getAnim(GRAVITY_DOWN_ARROW).render(g,
						hero_XPos - (getWidth() >> 1), hero_Ypos, 0, true, paint);
				animGroupGravity.getAnim(GRAVITY_DOWN_ARROW).render(g,
						hero_XPos + getWidth(), hero_Ypos + getHeight(), 0, true,
						paint);
			} else if (gravityPawor == GRAVITY_UP_ROTATE) {
				animGroupGravity.getAnim(GRAVITY_UP_ROTATE).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);
				animGroupGravity.getAnim(GRAVITY_UP_ARROW).render(g,
						hero_XPos - (getWidth() >> 1), hero_Ypos + getHeight(), 0,
						true, paint);
				animGroupGravity.getAnim(GRAVITY_UP_ARROW).render(g,
						hero_XPos + getWidth(), hero_Ypos, 0, true, paint);
			} else if (gravityPawor == GRAVITY_DOWN) {
				animGroupGravity.getAnim(GRAVITY_DOWN).render(g, hero_XPos, hero_Ypos, 0,
						true, paint);
				animGroupGravity.getAnim(GRAVITY_DOWN_SPARK).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);
			} else if (gravityPawor == GRAVITY_UP) {
				animGroupGravity.getAnim(GRAVITY_UP).render(g, hero_XPos, hero_Ypos, 0,
						true, paint);
				animGroupGravity.getAnim(GRAVITY_UP_SPARK).render(g, hero_XPos,
						hero_Ypos, 0, true, paint);

			} else if (gravityPawor == GRAVITY_BLAST) {
				animGroupGravity.getAnim(GRAVITY_BLAST).render(g, hero_XPos, hero_Ypos,
						0, true, paint);
			}
		}
	}

	/**
	 * Any speed state other than GET_READY or START draws SPEED_END.
	 */
	private void speedPaint(Canvas g, Paint paint) {

		if (effectWait) {
			effectPaint(g, EFFECT_RING, paint);
		}
		if (speedPawor == SPEED_GET_READY) {
			animGroupSpeed.getAnim(SPEED_GET_READY).render(g, hero_XPos, hero_Ypos, 0,
					true, paint);
		} else if (speedPawor == SPEED_START) {
			animGroupSpeed.getAnim(SPEED_START).render(g, hero_XPos, hero_Ypos, 0,
					true, paint);
		} else {
			animGroupSpeed.getAnim(SPEED_END).render(g, hero_XPos, hero_Ypos, 0, true,
					paint);
		}
	}

	/**
	 * EFFECT_RING is centred on the hero, EFFECT_BLAST is drawn at four points around the box, and
	 * any other value draws centred smoke; callers here pass only EFFECT_RING.
	 */
	private void effectPaint(Canvas g, int currentEffect, Paint paint) {

		if (currentEffect == EFFECT_RING) {
			animGroupEffectAndShield.getAnim(EFFECT_RING).render(g, hero_XPos
					+ (getWidth() >> 1), hero_Ypos + (getHeight() >> 1), 0,
					false, paint);
		} else if (currentEffect == EFFECT_BLAST) {
			animGroupEffectAndShield.getAnim(EFFECT_BLAST).render(g, hero_XPos
					+ (getWidth() >> 1), hero_Ypos + (getHeight() >> 1), 0,
					false, paint);
			animGroupEffectAndShield.getAnim(EFFECT_BLAST).render(g, hero_XPos,
					hero_Ypos + getHeight(), 0, false, paint);
			animGroupEffectAndShield.getAnim(EFFECT_BLAST).render(g, hero_XPos
					+ getWidth(), hero_Ypos, 0, false, paint);
			animGroupEffectAndShield.getAnim(EFFECT_BLAST).render(g, hero_XPos
					+ (getWidth() >> 1), hero_Ypos, 0, false, paint);
		} else {
			animGroupEffectAndShield.getAnim(EFFECT_SMOKE).render(g, hero_XPos
					+ (getWidth() >> 1), hero_Ypos + (getHeight() >> 1), 0,
					false, paint);
		}

	}

	/**
	 * While shielded, getWidth and getHeight return the shield frame's size, so the hero sprite is
	 * drawn offset into that box by (W/2 - W/8, H/2); for a 96x96 frame that is (36, 48).
	 */
	private void shieldPaint(Canvas g, Paint paint) {

		if (isUpKeyPressed) {
			// Within one game-speed step above the rest line the take-off sprite is used, higher
			// up the flying sprite.
			if (hero_Ypos > (Constant.GROUNDY - getHeight())
					- HoneyBunnyEngine.getGameSpeed()) {
				animGroupHero.getAnim(HERO_UP_FROM_GROUND).render(
						g,
						hero_XPos
								+ ((getWidth() >> 1) - (getWidth() >> 3)),
						hero_Ypos + (getHeight() >> 1), 0, false, paint);
			} else {
				animGroupHero.getAnim(HERO_FLY).render(
						g,
						hero_XPos
								+ ((getWidth() >> 1) - (getWidth() >> 3)),
						hero_Ypos + (getHeight() >> 1), 0, false, paint);
			}

		} else {
			if (hero_Ypos == (Constant.GROUNDY - getHeight())) {
				animGroupHero.getAnim(HERO_WALKING).render(
						g,
						hero_XPos
								+ ((getWidth() >> 1) - (getWidth() >> 3)),
						hero_Ypos + (getHeight() >> 1), 0, true, paint);
			} else {
				if (hero_Ypos > (Constant.GROUNDY - getHeight())
						- HoneyBunnyEngine.getGameSpeed()) {
					animGroupHero.getAnim(HERO_DOWN_ON_GROUND).render(
							g,
							hero_XPos
									+ ((getWidth() >> 1) - (getWidth() >> 3)),
							hero_Ypos + (getHeight() >> 1), 0, false, paint);
				} else {
					animGroupHero.getAnim(HERO_FLY).render(
							g,
							hero_XPos
									+ ((getWidth() >> 1) - (getWidth() >> 3)),
							hero_Ypos + (getHeight() >> 1), 0, false, paint);
				}
			}
		}
		if (effectWait) {
			effectPaint(g, EFFECT_RING, paint);
		}
		// The shield bubble sits W/2 right and 3H/4 down; GET_READY is hidden until the ring
		// effect has finished.
		if (shieldPawor == SHIELD_GET_READY && !effectWait) {
			
			animGroupEffectAndShield.getAnim(SHIELD_GET_READY).render(g, hero_XPos
					+ (getWidth() >> 1), hero_Ypos
					+ ((getHeight() >> 1) + (getHeight() >> 2)), 0, true,
					paint);
		} else {
			if (shieldPawor == SHIELD_START) {
				animGroupEffectAndShield.getAnim(SHIELD_START).render(g, hero_XPos
						+ (getWidth() >> 1), hero_Ypos
						+ ((getHeight() >> 1) + (getHeight() >> 2)), 0, true,
						paint);
			}
			else if (shieldPawor == SHIELD_BLAST) {
				animGroupEffectAndShield.getAnim(SHIELD_BLAST).render(g, hero_XPos
						+ (getWidth() >> 1), hero_Ypos
						+ ((getHeight() >> 1) + (getHeight() >> 2)), 0, true,
						paint);
			}
			else if (shieldPawor == SHIELD_COLLIED) {
				animGroupEffectAndShield.getAnim(SHIELD_COLLIED).render(g, hero_XPos
						+ (getWidth() >> 1), hero_Ypos
						+ ((getHeight() >> 1) + (getHeight() >> 2)), 0, true,
						paint);
			}
			
		}
	}

	/**
	 * Raised by setHeroPawor and cleared when EFFECT_RING ends; while set, the ring overlays the
	 * power sprite, the shield stays in GET_READY and game state 21 is held.
	 */
	boolean effectWait = false;

	/**
	 * Fire or up starts movement; every other key is ignored here.
	 */
	protected void keyPressed(int keyCode, int gameAction) {
		if (Util.isFirePressed(keyCode, gameAction) || Util.isUpPressed(keyCode, gameAction)) {
			heroKeyMovement();
		}

	}

	/**
	 * Any key release clears the thrust, including keys that never set it.
	 */
	public void keyReleased(int keyCode, int gameAction) {
		isUpKeyPressed = false;
	}

	/**
	 * The rectangle covers the whole screen, so touches there start movement unless the level end
	 * is flagged; touches outside go to TouchNevigation.
	 */
	protected void pointerPressed(int x, int y, int index) {

		if (Util.isInRect(0, 0, Constant.WIDTH, Constant.HEIGHT, x, y)) {

			if (!HoneyBunnyCanvas.getInstance().honeyBunnyEngine.end) {
				heroKeyMovement();
			}

		} else {
			TouchNevigation.getInstance().pointerPressed(x, y);
		}
	}

	/**
	 * Sound 15, started in heroKeyMovement, stops on release unless a power is active and the
	 * level has not ended.
	 */
	protected void pointerReleased(int x, int y, int index) {
		isUpKeyPressed = false;
		if (HoneyBunnyEngine.getHeroCollision() != 2 || HoneyBunnyCanvas.getInstance().honeyBunnyEngine.end) {
			SoundManager.getInstance().stopSound(15);
		}
		TouchNevigation.getInstance().pointerReleased(x, y);
	}

	/**
	 * Ignored in game state 21 while a power intro plays; outside power mode it only sets
	 * isUpKeyPressed and starts sound 15 in state 10.
	 */
	private void heroKeyMovement() {
		if (HoneyBunnyCanvas.getInstance().getGameState() == 21) {
			return;
		}

		if (HoneyBunnyEngine.getHeroCollision() != 2) {
			isUpKeyPressed = true;

			if (HoneyBunnyCanvas.getInstance().getGameState() == 10) {
				
				SoundManager.getInstance().playSound(15);
			}

		} else {
			// A bike jump starts only when not already jumping and within two frame-heights of the
			// ground; with GROUNDY 400 and frame 60 that means Y greater than 280.
			if (!isJump && heroPawor == HERO_PAWOR_BIKE
					&& hero_Ypos > Constant.GROUNDY
							- (tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT) << 1)) {

				parabolicPath.initFromHeight(hero_XPos, hero_Ypos,
						Constant.HEIGHT >> 1, 90);
				isJump = true;
			} else if (heroPawor == HERO_PAWOR_SHIP) {

				// Each ship tap restarts the arc from the current position and resets the
				// flying-spark count, so repeated taps keep the ship airborne.
				isJump = true;
				if (HoneyBunnyCanvas.getInstance().getGameState() == 10) {
					SoundManager.getInstance().playSound(17);
					
				}

				parabolicPathShip.initFromHeight(hero_XPos, hero_Ypos,
						tantraBike.getFrameHeight(SHIPE_JUMP), 90);
				shipFlyingWait = 0;
			} else if (heroPawor == HERO_PAWOR_GRAVITY) {
				gravityUpDownMotion = -gravityUpDownMotion;
			} else if (heroPawor == HERO_PAWOR_SHIELD) {
				isUpKeyPressed = true;
			}

		}
	}

	public int getHero_XPos() {
		return this.hero_XPos;
	}

	public int getHero_Ypos() {
		return this.hero_Ypos;
	}

	public void setHero_XPos(int hero_XPos) {
		this.hero_XPos = hero_XPos;
	}

	public void setHero_Ypos(int hero_Ypos) {
		this.hero_Ypos = hero_Ypos;
	}

	/**
	 * Game state 5 returns a scaled 20; otherwise the active power's frame height is used while
	 * collision is 2, else hero frame 5.
	 */
	public int getHeight() {
		if (HoneyBunnyCanvas.getInstance().getGameState() != 5) {
			if (heroPawor == HERO_PAWOR_BIKE
					&& HoneyBunnyEngine.getHeroCollision() == 2) {
				return tantraBike.getFrameHeight(BIKE_FRAME_FROM_GT);
			} else if (heroPawor == HERO_PAWOR_SHIP
					&& HoneyBunnyEngine.getHeroCollision() == 2) {
				return tantraBike.getFrameHeight(SHIPE_FRAME_FROM_GT);
			} else if (heroPawor == HERO_PAWOR_SPEED
					&& HoneyBunnyEngine.getHeroCollision() == 2) {
				return tantraSpeed.getFrameHeight(SPEED_FRAME_FROM_GT);
			} else if (heroPawor == HERO_PAWOR_GRAVITY
					&& HoneyBunnyEngine.getHeroCollision() == 2) {
				return tantraGravity.getFrameHeight(1);
			} else if (heroPawor == HERO_PAWOR_SHIELD
					&& HoneyBunnyEngine.getHeroCollision() == 2) {
				return tantraEffect.getFrameHeight(15);
			}
			return tantraHero.getFrameHeight(5);
		}
		return Util.getScaleValue(20, Constant.yScale);
	}

	/**
	 * Same choice of sheets and frames as getHeight, but without the game-state check, and speed
	 * uses frame 1.
	 */
	public int getWidth() {
		if (heroPawor == HERO_PAWOR_BIKE
				&& HoneyBunnyEngine.getHeroCollision() == 2) {
			return tantraBike.getFrameWidth(BIKE_FRAME_FROM_GT);
		} else if (heroPawor == HERO_PAWOR_SHIP
				&& HoneyBunnyEngine.getHeroCollision() == 2) {
			return tantraBike.getFrameWidth(SHIPE_FRAME_FROM_GT);
		} else if (heroPawor == HERO_PAWOR_SPEED
				&& HoneyBunnyEngine.getHeroCollision() == 2) {
			return tantraSpeed.getFrameWidth(1);
		} else if (heroPawor == HERO_PAWOR_GRAVITY
				&& HoneyBunnyEngine.getHeroCollision() == 2) {
			return tantraGravity.getFrameWidth(1);
		} else if (heroPawor == HERO_PAWOR_SHIELD
				&& HoneyBunnyEngine.getHeroCollision() == 2) {
			return tantraEffect.getFrameWidth(15);
		}
		return tantraHero.getFrameWidth(5);
	}

	/**
	 * No per-frame reaction; all listener work happens in animationOver.
	 */
	public void frameChanged(GAnim anim) {

	}

	/**
	 * Grows once per crash frame to lengthen the smoke trail; reset sets it back to zero.
	 */
	int trailSmokeCounter;
	int shipFlyingWait = 0;
	int speedAnimWait = 0;
	/**
	 * Read once when the object is built, from the xScale at that moment.
	 */
	private int speedAnimWaitStop = Util.getScaleValue(6, Constant.xScale);
	boolean isspeedAnimWait = false;

	/**
	 * Power branches run only with collision 2 and are chosen by heroPawor plus the finished
	 * animation's id, compared as plain ints. Collision 0 with the ground-touch animation routes
	 * to an end state, and collision 1 handles jetpack loops and landings.
	 */
	public void animationOver(GAnim anim) {
		if (HoneyBunnyEngine.getHeroCollision() == 2) {

			if (heroPawor == HERO_PAWOR_BIKE) {

				// The bike intro ending starts BIKE_RUN, leaves the intro state for 10 unless help
				// is showing, and starts engine sound 5.
				if (anim.getAnimId() == BIKE_GET_READY) {
					isJump = false;
					bikeShipPawor = BIKE_RUN;
					
					if (HoneyBunnyCanvas.getInstance().getGameState() != 10
							&& !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible() ) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}
					SoundManager.getInstance().playSound(5);
				} else if (anim.getAnimId() == BIKE_JUMP) {
					bikeShipPawor = BIKE_RUN;
				} else if (anim.getAnimId() == BIKE_BLAST) {
					System.out.println("HEROBBB : 0000000 ");
					// Setting collision back to 1 ends the power: from the next frame update and
					// paint use jetpack handling again.
					HoneyBunnyEngine.setHeroCollision(1);
					SoundManager.getInstance().stopSound(5);
					
					if (!SoundManager.getInstance().isPlaying(2)) {
						SoundManager.getInstance().ResumeSound(2);
					}
					
					if (HoneyBunnyCanvas.getInstance().getGameState() != 10
							&& !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible() ) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}
					isUpKeyPressed =false;
				}

			} else if (heroPawor == HERO_PAWOR_SHIP) {

				if (anim.getAnimId() == SHIPE_GET_READY) {					
					isJump = false;
					
					if (HoneyBunnyCanvas.getInstance().getGameState() != 10
							&& !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible() ) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}
					// The ship's arc is restarted from wherever the intro left the hero, using the
					// jump frame's height.
					parabolicPathShip.initFromHeight(hero_XPos, hero_Ypos,
							tantraBike.getFrameHeight(SHIPE_JUMP), 90);

					SoundManager.getInstance().playSound(16);

					bikeShipPawor = SHIPE_RUN;

				} else if (anim.getAnimId() == SHIPE_BLAST) {
					System.out.println("HEROBBB : 1111 ");
					isUpKeyPressed = false;
					HoneyBunnyEngine.setHeroCollision(1);

					SoundManager.getInstance().stopSound(16);
					
					if (!SoundManager.getInstance().isPlaying(2)) {
						SoundManager.getInstance().ResumeSound(2);
					}

					if (HoneyBunnyCanvas.getInstance().getGameState() != 10
							&& !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible() ) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}

				} else if (anim.getAnimId() == SHIPE_JUMP) {
					isShipJumpOnGround = false;
					bikeShipPawor = SHIPE_RUN;
				}

				// Counts flying-spark completions after a tap; the third one ends the jump.
				if (anim.getAnimId() == SHIPE_FLYING_SPARK) {
					if (shipFlyingWait < 2) {
						shipFlyingWait++;
					} else {
						isJump = false;
					}
				}

			} else if (heroPawor == HERO_PAWOR_SPEED) {

				if (anim.getAnimId() == SPEED_GET_READY) {
					
					if (HoneyBunnyCanvas.getInstance().getGameState() != 10
							&& !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible() ) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}
					// Speed run begins at maximum game speed with sound 9; speedUpdate later
					// lowers it again.
					speedPawor = SPEED_START;
					SoundManager.getInstance().playSound(9);

					HoneyBunnyEngine
							.setGameSpeed(Constant.SPEED_GAME_MAX);
				} else if (anim.getAnimId() == SPEED_START) {
					isspeedAnimWait = true;
				}

				else if (anim.getAnimId() == SPEED_END) {
					System.out.println("HEROBBB : 22222222 ");
					// Speed mode ends by returning to collision 1, setting heroPawor to bike and,
					// unless the level has ended, moving the hero back to WIDTH/8.
					HoneyBunnyEngine.setHeroCollision(1);
					isUpKeyPressed = false;

					heroPawor = HERO_PAWOR_BIKE;
					HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();
					if (!HoneyBunnyCanvas.getInstance().honeyBunnyEngine.end) {
						hero_XPos = Constant.WIDTH >> 3;	
					}
					HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();
				}

			} else if (heroPawor == HERO_PAWOR_GRAVITY) {

				if (anim.getAnimId() == GRAVITY_GET_READY) {
					if (HoneyBunnyCanvas.getInstance().getGameState() != 10
							&& !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible() ) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}
					gravityPawor = GRAVITY_DOWN_ROTATE;
				}

				else if (anim.getAnimId() == GRAVITY_BLAST) {
					isUpKeyPressed = false;
					System.out.println("HEROBBB : 33333333333 ");
					HoneyBunnyEngine.setHeroCollision(1);

					if (HoneyBunnyCanvas.getInstance().getGameState() != 10) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}
					
					if (!SoundManager.getInstance().isPlaying(2)) {
						SoundManager.getInstance().ResumeSound(2);
					}

				}
			} else if (heroPawor == HERO_PAWOR_SHIELD) {
				// The shield becomes active only once the ring effect has finished; SHIELD_START
				// is what lets upKeyHandleLinear climb while shielded.
				if (anim.getAnimId() == SHIELD_GET_READY && !effectWait) {
					if (HoneyBunnyCanvas.getInstance().getGameState() != 10) {
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}
					shieldPawor = SHIELD_START;
					isJump = false;
					isUpKeyPressed = false;
				}
				
				else if (anim.getAnimId() == SHIELD_BLAST) {
					isUpKeyPressed = false;
					System.out.println("HEROBBB : 44444444444 ");
					SoundManager.getInstance().stopSound(16);
					HoneyBunnyCanvas.getInstance().honeyBunnyEngine.blastOnScreen();
					// Starts the expanding circle that paint draws and then stops.
					iscircleEffect = true;

					HoneyBunnyEngine.setHeroCollision(1);

					if (HoneyBunnyCanvas.getInstance().getGameState() != 10) {
						
						if (!SoundManager.getInstance().isPlaying(2)) {
							SoundManager.getInstance().ResumeSound(2);
						}
						HoneyBunnyCanvas.getInstance().setGameState(10);
					}

				}
				else if (anim.getAnimId() == SHIELD_COLLIED) {
					
					// After a hit animation, an exhausted budget (below 1) triggers the blast with
					// sound 11 and a full budget; otherwise the shield resumes unless a blast is
					// already queued.
					if(shieldWaitTime < 1){
						shieldPawor = SHIELD_BLAST;
						SoundManager.getInstance().playSound(11);
						resetShieldWaitTime();
					}else{
						if(shieldPawor != SHIELD_BLAST){
							shieldPawor = SHIELD_START;	
						}
					}
					

				}
			}

			// The ring is reset for its next use, and clearing effectWait lets the intro states
			// advance.
			if (anim.getAnimId() == EFFECT_RING) {
				anim.reset();
				effectWait = false;
			}

		} else if (HoneyBunnyEngine.getHeroCollision() == 0
				&& anim.getAnimId() == HERO_TOUTCH_GROUND) {
			// Endless mode: unless already in 12, 14 or 19, stop sound 15 and go to 12 when online
			// with the tutorial done; otherwise mark the tutorial done persistently, request an ad
			// if distance exceeds 100, and go to 14.
			if (!HoneyBunnyCanvas.getInstance().honeyBunnyEngine
					.getLevelGenerator().isInLevelMode()) {

				if (HoneyBunnyCanvas.getInstance().getGameState() != 12
						&& HoneyBunnyCanvas.getInstance().getGameState() != 14
						&& HoneyBunnyCanvas.getInstance().getGameState() != 19) 
				{
					SoundManager.getInstance().stopSound(15);		
					if (GameActivity.checkInternetConnection() && FTU_Manager.FTUE_DONE) 
					{
						HoneyBunnyCanvas.getInstance().setGameState(12);
					}else
					{
						if (!FTU_Manager.FTUE_DONE) {
							FTU_Manager.FTUE_INDEX = 3;
							FTU_Manager.FTUE_DONE = true;
							FTU_Manager.isFTUEON = false;
							GlobalStorage.getInstance().addValue("FTUE_INDEX",
									FTU_Manager.FTUE_INDEX);
							GlobalStorage.getInstance().addValue("FTUE_DONE",
									FTU_Manager.FTUE_DONE);
						}
						if (HoneyBunnyEngine.distance > 100){
							AppOnAdActivity.apponAds.loadAd(1);
							HoneyBunnyCanvas.waitForAds(1000);
						}
						HoneyBunnyCanvas.getInstance().setGameState(14);
					}					
				}
			} else {

				// Level mode follows the same route, but the offline path records the level as
				// lost, requests an ad, logs the loss and goes to state 15.
				if (HoneyBunnyCanvas.getInstance().getGameState() != 12
						&& HoneyBunnyCanvas.getInstance().getGameState() != 15
						&& HoneyBunnyCanvas.getInstance().getGameState() != 19) {
					SoundManager.getInstance().stopSound(15);

					if (GameActivity.checkInternetConnection() && FTU_Manager.FTUE_DONE) {
						HoneyBunnyCanvas.getInstance().setGameState(12);
					} else {
						ServerConstant.CURRNET_LEVEL_NUMBER = HoneyBunnyCanvas
								.getInstance().honeyBunnyEngine
								.getLevelGenerator().getCurrentLevel();
						HoneyBunnyCanvas.getInstance().updateStarPerLevelLB(true);
						AppOnAdActivity.apponAds.loadAd(1);
						HoneyBunnyCanvas.waitForAds(1000);
						Analytics.Challenge_Lose(HoneyBunnyCanvas.getInstance().honeyBunnyEngine
								.getLevelGenerator().getCurrentLevel());
						HoneyBunnyCanvas.getInstance().setGameState(15);

					}
				}

			}

		}

		// Jetpack housekeeping: the flame animation loops by resetting, and the landing and
		// take-off animations advance heroNoPaworType.
		if (HoneyBunnyEngine.getHeroCollision() == 1) {
			if (anim.getAnimId() == HERO_JET_FIRE) {
				anim.reset();
			}
			if (anim.getAnimId() == HERO_DOWN_ON_GROUND) {

				anim.reset();
				animGroupHero.getAnim(HERO_GOING_DOWN_ON_GROUND).reset();
				heroNoPaworType = HERO_WALKING;

			} else if (anim.getAnimId() == HERO_UP_FROM_GROUND) {
				animGroupHero.getAnim(HERO_UP_FROM_GROUND).reset();
				heroNoPaworType = HERO_FLY;
			}
		}
	}

	/**
	 * Starts a power: records it, raises effectWait for the ring, stops sound 15, plays sound 24
	 * except for speed, enters game state 21 (where taps are ignored), clears jump and thrust, and
	 * puts the chosen mode into its GET_READY state.
	 */
	public void setHeroPawor(int heroPawor) {

		this.heroPawor = heroPawor;
		effectWait = true;
		SoundManager.getInstance().stopSound(15);
		if (this.heroPawor != HERO_PAWOR_SPEED) {
			SoundManager.getInstance().playSound(24);	
		}
		
		HoneyBunnyCanvas.getInstance().setGameState(21);
		
		isJump = false;
		isUpKeyPressed = false;
		if (this.heroPawor == HERO_PAWOR_BIKE) {
			bikeShipPawor = BIKE_GET_READY;
		} else if (this.heroPawor == HERO_PAWOR_SHIP) {
			bikeShipPawor = SHIPE_GET_READY;
		} else if (this.heroPawor == HERO_PAWOR_GRAVITY) {
			gravityPawor = GRAVITY_GET_READY;
		} else if (this.heroPawor == HERO_PAWOR_SPEED) {
			speedPawor = SPEED_GET_READY;
		} else if(this.heroPawor == HERO_PAWOR_SHIELD){
			shieldPawor = SHIELD_GET_READY;
		}
	}

	public int getHeroPawor() {
		return this.heroPawor;
	}

	public void pointerDragged(int x, int y, int index) {
		
	}

	/**
	 * This positioned overload draws nothing; drawing goes through paint(Canvas, Paint).
	 */
	public void paint(Canvas g, int x, int y, Paint paint) {

	}

	/**
	 * Entering a bike or ship blast state also spawns a single blast at the hero's current box.
	 */
	public void setBikePawor(int bikePawor) {
		this.bikeShipPawor = bikePawor;
		if (this.bikeShipPawor == BIKE_BLAST || this.bikeShipPawor == SHIPE_BLAST) {
			setBlastPoint(1);
		}
	}

	/**
	 * Entering GRAVITY_BLAST spawns a single blast the same way.
	 */
	public void setGravityPawor(int gravityPawor) {
		this.gravityPawor = gravityPawor;
		if (this.gravityPawor == GRAVITY_BLAST) {
			setBlastPoint(1);
		}
	}
	
	/**
	 * Replaces the blast after clearing the old one; it is sized from getWidth and getHeight at
	 * the time of the call, so it matches the box of whichever mode is active.
	 */
	public void setBlastPoint(int numberOfBlast){
		isUpKeyPressed =false;
		if (blast!=null) {
			blast.clear();
			blast = null;
		}
		blast = new Blast(numberOfBlast, hero_XPos,hero_Ypos,getWidth(),getHeight(),tantraEffect);

	}
	
	public GTantra getTantraEffect(){
		return tantraEffect;
	}
	
	public void resetShieldWaitTime(){
		shieldWaitTime = SHIELD_WAIT_STOP;
	}
	
	public void setShieldPawor(int shieldPawor){
		this.shieldPawor = shieldPawor;
	}

	/**
	 * Getters exposing the bike, gravity and speed sheets and groups to other classes.
	 */
	public GAnimGroup getAnimGroupShipBike() {
		return animGroupShipBike;
	}

	public GAnimGroup getAnimGroupGravity() {
		return animGroupGravity;
	}

	public GTantra getTantraBike() {
		return tantraBike;
	}

	public GTantra getTantraGravity() {
		return tantraGravity;
	}

	public GTantra getTantraSpeed() {
		return tantraSpeed;
	}

	public void setSpeedPawor(int speedPawor) {
		this.speedPawor = speedPawor;
	}

	public GAnimGroup getAnimGroupSpeed() {
		return animGroupSpeed;
	}

	public void setIsUpKeyPressed(boolean isUpKeyPressed) {
		this.isUpKeyPressed = isUpKeyPressed;
	}

	public boolean isIscircleEffect() {
		return iscircleEffect;
	}

	public void setIscircleEffect(boolean iscircleEffect) {
		this.iscircleEffect = iscircleEffect;
	}
}
