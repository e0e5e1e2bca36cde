/*
 * Tracks the stars collected during a run and draws the in-game score overlay. In quick-play mode
 * it shows a high-score and distance panel; otherwise it shows a star progress bar with three
 * medal thresholds and a level label, plus a speed-booster icon that fills as stars are picked up.
 * starLimitCounter advances the shared static counters, and update notices a full booster bar,
 * moves the game to state 21 and starts blinking. keyPressed or pointerPressed then call
 * speedUsed, which grants the boost and empties the bar. The static fields are shared by every
 * instance, so reset must run between runs, and load(GFont, GTantra) must run before paint, since
 * paint and pointerPressed read gFont and frame.
 */
package com.garlevel.honeybunny;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.player.GallaryScreen;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

public class GameScore {
	int		mode	= 0;
	/**
	 * Horizontal offset of the hand hint drawn by speedBoosterHelp; it steps by 2 and bounces
	 * between -10 and 10.
	 */
	int		shift	= 0;

	boolean	isLeft	= false;
	boolean	isRight	= false;

	/**
	 * Booster fill percentage: it rises by one per star, so 100 stars fill it, and update clamps
	 * it to 100.
	 */
	public static int		starBarFillCounter				= 0;		// 0 - 100
	/**
	 * Star count shown as "n/100" beside the booster; paintSpeedIcon1 clamps it to 100.
	 */
	public static int		starCounter						= 0;
	/**
	 * Counts every star whatever the booster state; it drives the challenge bar and the medal
	 * level.
	 */
	public static int		starCounterChalleages			= 0;

	public static boolean	isGameEnding					= false;
	/**
	 * True once the bar is full and waiting for activation; while set, stars no longer feed the
	 * booster counters.
	 */
	public static boolean	blinkSpeedBar					= false;
	/**
	 * Once set, the booster counters stop rising and the plus badge and tap-to-open are hidden
	 * until reset.
	 */
	public static boolean	isSpeedUsed						= false;

	/**
	 * Persisted count of how often the booster bar has filled; the help popup appears only while
	 * it is below 3.
	 */
	public static int		SPEED_HELP_COUNT				= 0;

	GTantra					frame;
	private GFont			gFont;

	public void load(GFont gFont, GTantra frame) {

		this.gFont = gFont;
		this.frame = frame;

	}

	/**
	 * Clears per-run state only; SPEED_HELP_COUNT and the hint offset carry over.
	 */
	public void reset() {
		starBarFillCounter = 0;
		starCounter = 0;
		starCounterChalleages = 0;
		blinkSpeedBar = false;
		mode = 0;
		isSpeedUsed = false;

	}

	public void paint(Canvas gc, GTantra g, Paint p) {

		if (Constant.QuickPlayMode) {
			// State 14 hides the quick-play panels.
			if (HoneyBunnyCanvas.getInstance().getGameState() != 14) {

				gFont.setColor(59);

				// Panel width is the text width plus 30 scaled units of padding, and the panel is
				// right-aligned 6 units from the screen edge.
				int width = (gFont.getStringWidth("High Score: " + HoneyBunnyEngine.highscore + " m") + Util.getScaleValue(30, Constant.xScale));
				int height = (gFont.getStringHeight("High Score: " + HoneyBunnyEngine.highscore + " m") + (Util.getScaleValue(20, Constant.yScale)));

				// ARGB with alpha 0x80 gives a half-transparent black backing.
				p.setColor(0x80000000);
				GraphicsUtil.fillRect(Constant.SCREEN_WIDTH - width - Util.getScaleValue(6, Constant.xScale), Util.getScaleValue(20, Constant.yScale), width, height, gc, p);

				// Resets the paint so the text drawn next does not inherit the fill colour.
				p.reset();
				gFont.drawPage(gc, "High Score: " + HoneyBunnyEngine.highscore + " m", Constant.SCREEN_WIDTH - width - Util.getScaleValue(6, Constant.xScale), Util.getScaleValue(20, Constant.yScale), width, height, 272, p);

				int width2 = (Util.getScaleValue(175, Constant.xScale));
				int height2 = (Util.getScaleValue(60, Constant.yScale));

				p.setColor(0xff349d54);
				// The distance box sits 4 units below the high-score panel, right-aligned the same
				// way.
				GraphicsUtil.fillRoundRect(Constant.SCREEN_WIDTH - width2 - Util.getScaleValue(6, Constant.xScale), Util.getScaleValue(20, Constant.yScale) + height + Util.getScaleValue(4, Constant.yScale), width2, height2, (Util.getScaleValue(10, Constant.xScale)), (Util.getScaleValue(10, Constant.yScale)), gc, p);

				gFont.setColor(33);

				gFont.drawPage(gc, HoneyBunnyEngine.distance + " m", Constant.SCREEN_WIDTH - width2 - (Util.getScaleValue(6, Constant.xScale)), Util.getScaleValue(20, Constant.yScale) + height + (Util.getScaleValue(4, Constant.yScale)), width2, height2, 272, p);
			}
		} else {
			if (HoneyBunnyCanvas.getInstance().getGameState() != 16 && HoneyBunnyCanvas.getInstance().getGameState() != 15) {
				gFont.setColor(59);
				int w = Util.getScaleValue(300, Constant.xScale);
				int h = Util.getScaleValue(15, Constant.yScale);
				// The bar starts at the height of frame 0, so it sits below the medal icons that
				// are drawn at y 0.
				final int MARGIN_TOP = g.getFrameHeight(0);

				p.setColor(0xff2e6db4);

				GraphicsUtil.fillRect(Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale), MARGIN_TOP, w, h, gc, p);

				// Pixels per star. For example, w=300 with 30 stars in the level gives 10 px each,
				// so 12 stars fill 120 px.
				float scoreWidth = (w * 1.0f / (Constant.StarInGame[HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel()]));
				float currentScoreWidth = starCounterChalleages * scoreWidth;
				// medal thresholds at 20%, 60% and 95% of the bar
				float scorePos_1 = w * 20 * 1.0f / 100;
				float scorePos_2 = w * 60 * 1.0f / 100;
				float scorePos_3 = w * 95 * 1.0f / 100;

				gc.save();
				// clipRect takes left, top, right and bottom, so the right edge is the left edge
				// plus the filled width, and the full-width yellow fill below shows only the
				// collected part.
				gc.clipRect(Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale), MARGIN_TOP, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale) + currentScoreWidth), MARGIN_TOP + h);

				p.setColor(0xffffc300);

				GraphicsUtil.fillRect(Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale), MARGIN_TOP, w, h, gc, p);

				gc.restore();

				// With w=300 the thresholds are 60, 180 and 285 px, so 120 px gives medal 1.
				// CURRENT_MEDAL is rewritten on every painted frame.
				if (currentScoreWidth >= scorePos_3) {
					GallaryScreen.CURRENT_MEDAL = 3;
				} else if (currentScoreWidth >= scorePos_2) {
					GallaryScreen.CURRENT_MEDAL = 2;
				} else if (currentScoreWidth >= scorePos_1) {
					GallaryScreen.CURRENT_MEDAL = 1;
				} else {
					GallaryScreen.CURRENT_MEDAL = 0;
				}

				// Each reached medal slot draws frame 0 and each unreached slot draws module 34.
				// Slot two uses two icons and slot three uses three, with the last raised by 5
				// units.
				if (GallaryScreen.CURRENT_MEDAL >= 1) {
					g.DrawFrame(gc, 0, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_1 - (g.getFrameWidth(0) >> 1), 0, 0, p);
				} else {
					g.DrawModule(gc, 34, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_1 - (g.getFrameWidth(0) >> 1), 0, 0, p);
				}

				if (GallaryScreen.CURRENT_MEDAL >= 2) {
					g.DrawFrame(gc, 0, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_2 - (g.getFrameWidth(10) >> 1), 0, 0, p);
					g.DrawFrame(gc, 0, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_2, 0, 0, p);
				} else {
					g.DrawModule(gc, 34, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_2 - (g.getFrameWidth(10) >> 1), 0, 0, p);
					g.DrawModule(gc, 34, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_2, 0, 0, p);
				}

				if (GallaryScreen.CURRENT_MEDAL >= 3) {
					g.DrawFrame(gc, 0, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_3, 0, 0, p);
					g.DrawFrame(gc, 0, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_3 - (g.getFrameWidth(10)), 0, 0, p);
					g.DrawFrame(gc, 0, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_3 - (g.getFrameWidth(10) >> 1), -Util.getScaleValue(5, Constant.yScale), 0, p);
				} else {
					g.DrawModule(gc, 34, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_3, 0, 0, p);
					g.DrawModule(gc, 34, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_3 - (g.getFrameWidth(10)), 0, 0, p);
					g.DrawModule(gc, 34, (Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale)) + (int) scorePos_3 - (g.getFrameWidth(10) >> 1), -Util.getScaleValue(5, Constant.yScale), 0, p);
				}

				// Red tick marks, 4 units wide, mark the 20% and 60% thresholds.
				p.setColor(0xffff0000);
				GraphicsUtil.fillRect(Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale) + scorePos_1, MARGIN_TOP, (Util.getScaleValue(4, Constant.xScale)), h, gc, p);
				GraphicsUtil.fillRect(Constant.SCREEN_WIDTH - w - Util.getScaleValue(20, Constant.xScale) + scorePos_2, MARGIN_TOP, (Util.getScaleValue(4, Constant.xScale)), h, gc, p);

				gFont.setColor(0);

				String scoreText = starCounterChalleages + "/" + Constant.StarInGame[HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel()];

				// The count is right-aligned under the bar and vertically centred on half the
				// height of frame 1.
				gFont.drawString(gc, scoreText, (Constant.SCREEN_WIDTH - gFont.getStringWidth(scoreText) - Util.getScaleValue(20, Constant.xScale)), MARGIN_TOP + h + Util.getScaleValue(10, Constant.yScale) + (g.getFrameHeight(1) >> 1) - (gFont.getCharHeight('1') >> 1), 0, p);

				g.DrawFrame(gc, 0, (Constant.SCREEN_WIDTH - gFont.getStringWidth(scoreText) - Util.getScaleValue(24, Constant.xScale)) - g.getFrameWidth(0), MARGIN_TOP + h + Util.getScaleValue(10, Constant.yScale), 0);
				gFont.setColor(59);

				String levelX = "Level " + (HoneyBunnyCanvas.getInstance().honeyBunnyEngine.levelGenerator.getCurrentLevel() + 1);
				int width = (gFont.getStringWidth(levelX) + Util.getScaleValue(30, Constant.xScale));
				int height = (gFont.getStringHeight(levelX) + (Util.getScaleValue(20, Constant.yScale)));

				p.setColor(0x80000000);
				// Centres the level panel horizontally: x = (SCREEN_WIDTH - width - 6 units) >> 1.
				GraphicsUtil.fillRect(((Constant.SCREEN_WIDTH - width - Util.getScaleValue(6, Constant.xScale)) >> 1), Util.getScaleValue(20, Constant.yScale), width, height, gc, p);

				p.reset();
				gFont.drawPage(gc, levelX, ((Constant.SCREEN_WIDTH - width - Util.getScaleValue(6, Constant.xScale)) >> 1), Util.getScaleValue(20, Constant.yScale), width, height, 272, p);
			}
		}

		// The speed UI is hidden in states 14, 15 and 16, and until FTUE_INDEX passes 2.
		if (HoneyBunnyCanvas.getInstance().getGameState() != 14 && HoneyBunnyCanvas.getInstance().getGameState() != 16 && HoneyBunnyCanvas.getInstance().getGameState() != 15) {
			if (FTU_Manager.FTUE_INDEX > 2) {
				// Dims the screen with alpha 180 while the booster is ready and its first-time
				// hint is unfinished, unless interactive help is showing.
				if (blinkSpeedBar && !FTU_Manager.FTUE_SPEED_BOOSTER && !HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible()) {
					Tint.getInstance().paintAplha(gc, 180, p);
				}

				paintSpeedIcon1(gc, p);
				if (blinkSpeedBar && !FTU_Manager.FTUE_SPEED_BOOSTER) {
					speedBoosterHelp(gc, p);
				}
			}

		}

	}

	/**
	 * Draws the booster icon as a vertical gauge: a yellow background, then grey covering the
	 * unfilled top share, then the icon on top, and a star-count box below it.
	 */
	public void paintSpeedIcon1(Canvas gc, Paint p) {
		int x = Util.getScaleValue(2, Constant.xScale);
		int padding = Util.getScaleValue(2, Constant.xScale);
		int y = Util.getScaleValue(2, Constant.yScale);
		int h = Util.getScaleValue(40, Constant.yScale);
		String text = "";
		if (starCounter >= 100) {
			starCounter = 100;
		}

		final int w = Constant.IMG_ICON_POWER_SPEED.getWidth();

		if (blinkSpeedBar) {
			// Dividing by 50 makes the parity flip every 50 ms, so the yellow layer shows in
			// alternate 50 ms slices.
			long blinkTicks = System.currentTimeMillis() / 50;
			if (blinkTicks % 2 == 0) {
				p.setColor(0xfff4e92d);
				GraphicsUtil.fillRect(x, y, (Constant.IMG_ICON_POWER_SPEED.getWidth()), (Constant.IMG_ICON_POWER_SPEED.getHeight()), gc, p);
			}

			p.setColor(0xff4f4f4f);
			// The grey height is H*(100-fill)/100 + 1. For H=80 and fill=25 that is 61 px, leaving
			// the bottom 19 px yellow.
			GraphicsUtil.fillRect(x, y, (Constant.IMG_ICON_POWER_SPEED.getWidth()), (Constant.IMG_ICON_POWER_SPEED.getHeight() * (100 - starBarFillCounter) / 100) + 1, gc, p);
		} else {

			p.setColor(0xfff4e92d);
			GraphicsUtil.fillRect(x, y, (Constant.IMG_ICON_POWER_SPEED.getWidth()), (Constant.IMG_ICON_POWER_SPEED.getHeight()), gc, p);

			p.setColor(0xff4f4f4f);
			GraphicsUtil.fillRect(x, y, (Constant.IMG_ICON_POWER_SPEED.getWidth()), (Constant.IMG_ICON_POWER_SPEED.getHeight() * (100 - starBarFillCounter) / 100) + 1, gc, p);
		}

		GraphicsUtil.drawBitmap(gc, Constant.IMG_ICON_POWER_SPEED.getImage(), x, y, 0);

		// The plus badge uses the same conditions under which pointerPressed opens state 23.
		if (!blinkSpeedBar && !isSpeedUsed && GameActivity.checkInternetConnection())
			GraphicsUtil.drawBitmap(gc, Constant.IMG_PLUS.getImage(), x + (Constant.IMG_ICON_POWER_SPEED.getWidth() >> 1) - (Constant.IMG_PLUS.getWidth() >> 1), y + (Constant.IMG_ICON_POWER_SPEED.getHeight() >> 1) - (Constant.IMG_PLUS.getHeight() >> 1), 0);

		// The count box starts below the icon, leaving a gap equal to y.
		int yStar = Constant.IMG_ICON_POWER_SPEED.getHeight() + y + y;
		p.setColor(0xff34549d);
		GraphicsUtil.fillRoundRect(x, yStar, w, h, Util.getScaleValue(6, Constant.xScale), Util.getScaleValue(6, Constant.xScale), gc, p);

		// The returned size centres the star frame vertically in the box and offsets the text
		// after it.
		int bitmapSize = GraphicsUtil.getResizeBitmap(frame.getFrameWidth(0), frame.getFrameHeight(0), 60);

		frame.DrawFrame(gc, 0, x + padding, yStar + ((h - bitmapSize) >> 1), 0, 60, 60, p);

		if (starCounter >= 100) {
			gFont.setColor(7);
		} else {
			gFont.setColor(4);
		}

		text = starCounter + "/100";

		// A leading space pads single-digit counts toward the width of two-digit ones.
		if (starCounter <= 9) {
			text = " " + starCounter + "/100";
		} else {
			text = starCounter + "/100";
		}

		// The height of "323" stands for the digit height when centring the text in the box.
		gFont.drawString(gc, text, x + bitmapSize + padding, yStar + ((h - gFont.getStringHeight("323")) >> 1), 0, p);
	}

	/**
	 * The blinkSpeedBar guard makes this transition fire once per fill; it stays inert until
	 * speedUsed clears the flag.
	 */
	public void update(int deltaTime) {
		if (starBarFillCounter >= 100 && !blinkSpeedBar) {

			Constant.IMG_ICONS_STORAGE[0] = Constant.IMG_ICON_POWER_SPEED;
			String description[] = { Constant.getGameText(20) };

			// The popup shows only on the first three fills, but the counter still rises and is
			// saved every time.
			if (SPEED_HELP_COUNT < 3) {
				HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.provideInformationObjects(Constant.IMG_ICONS_STORAGE, HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getAnimGroupSpeed().getAnim(0), HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getTantraSpeed().getFrameHeight(6), HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.getTantraSpeed().getFrameWidth(6), description, Constant.getGameText(21), 2, 0);
			}

			SPEED_HELP_COUNT++;
			SpeedHelpCount_SAVE();

			System.out.println("SPEED_HELP_COUNT: " + SPEED_HELP_COUNT);

			starBarFillCounter = 100;
			// While the game is in state 21, speedUsed ignores activation.
			HoneyBunnyCanvas.getInstance().setGameState(21);
			// Clears any held up input before the booster prompt.
			HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
			blinkSpeedBar = true;
			mode = 0;
			SoundManager.getInstance().stopSound(15);
			SoundManager.getInstance().playSound(25);
		}

	}

	public void unload() {
		Constant.IMG_ICON_POWER_SPEED.clear();
	}

	public void load() {
		Constant.IMG_ICON_POWER_SPEED.loadImage();
	}

	public static void SpeedHelpCount_SAVE() {
		GlobalStorage.getInstance().addValue("SPEED_HELP_COUNT", SPEED_HELP_COUNT);

	}

	/**
	 * Keeps the current value when the key is absent; the cast expects the stored value to be an
	 * Integer.
	 */
	public static void SpeedHelpCount_LOAD() {

		if (GlobalStorage.getInstance().getValue("SPEED_HELP_COUNT") != null) {
			SPEED_HELP_COUNT = (Integer) GlobalStorage.getInstance().getValue("SPEED_HELP_COUNT");

		}

		System.out.println("SPEED_HELP_COUNT: " + SPEED_HELP_COUNT);
	}

	/**
	 * Does nothing in state 21. Otherwise it marks the booster hint as done and persists that,
	 * sets collision and hero mode 2, and empties both booster counters.
	 */
	public static void speedUsed() {
		if (HoneyBunnyCanvas.getInstance().getGameState() != 21) {

			FTU_Manager.FTUE_SPEED_BOOSTER = true;
			GlobalStorage.getInstance().addValue("FTUE_SPEED_BOOSTER", FTU_Manager.FTUE_SPEED_BOOSTER);
			isSpeedUsed = true;
			HoneyBunnyEngine.setHeroCollision(2);
			HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setHeroPawor(2);
			blinkSpeedBar = false;
			starBarFillCounter = 0;
			starCounter = 0;
		}
	}

	/**
	 * A right press activates the booster only while it is ready and the hero collision value is
	 * nonzero.
	 */
	public void keyPressed(int keyCode, int type) {

		if (blinkSpeedBar) {
			if (Util.isRightPressed(keyCode, type)) {
				if (HoneyBunnyEngine.getHeroCollision() != 0) {

					speedUsed();

				}
			}
		}

	}

	/**
	 * Two independent checks run in order: a tap on the idle, unused booster with internet opens
	 * state 23, and a tap on the ready booster's icon area at (4,4) activates it.
	 */
	protected void pointerPressed(int px, int py) {

		if (FTU_Manager.FTUE_INDEX > 2) {
			if (!isSpeedUsed && !blinkSpeedBar && GameActivity.checkInternetConnection()) {
				if (Util.isInRect((frame.getFrameWidth(0) >> 1), Util.getScaleValue(20, Constant.yScale), Constant.IMG_ICON_POWER_SPEED.getWidth(), Constant.IMG_ICON_POWER_SPEED.getHeight(), px, py)) {

					HoneyBunnyCanvas.getInstance().setGameState(23);
				}
			}
		}

		if (FTU_Manager.FTUE_INDEX > 2) {
			if (blinkSpeedBar) {

				if (HoneyBunnyEngine.getHeroCollision() != 0) {

					if (Util.isInRect(Util.getScaleValue(4, Constant.xScale), Util.getScaleValue(4, Constant.yScale), Constant.IMG_ICON_POWER_SPEED.getWidth(), Constant.IMG_ICON_POWER_SPEED.getHeight(), px, py)) {

						speedUsed();

					}
				}

			}

		}

	}

	/**
	 * Called once per collected star; sound 18 plays when the bar is already full.
	 */
	public static void starLimitCounter() {

		if (starBarFillCounter >= 100) {
			SoundManager.getInstance().playSound(18);
		}

		if (!(GameScore.blinkSpeedBar) && !isSpeedUsed) {
			starBarFillCounter++;
			starCounter++;
		}
		starCounterChalleages++;

	}

	/**
	 * Moves the hand beside the booster icon by 2 px per call, so its speed follows the frame
	 * rate.
	 */
	public void speedBoosterHelp(Canvas canvas, Paint paint) {
		if (!FTU_Manager.FTUE_SPEED_BOOSTER) {
			paint.reset();
			GraphicsUtil.drawBitmap(canvas, Constant.IMG_HAND_1.getImage(), Util.getScaleValue(2, Constant.xScale) + Constant.IMG_ICON_POWER_SPEED.getWidth() + shift, Util.getScaleValue(2, Constant.yScale) + ((Constant.IMG_ICON_POWER_SPEED.getHeight() - Constant.IMG_HAND_1.getHeight()) >> 1), 0, paint);

			// Starting from 0 the offset runs 2, 4 … 10, turns back, runs down to -10, then turns
			// again.
			if (isLeft) {
				shift -= 2;
				if (shift < -8) {
					isLeft = false;
					isRight = true;
				}
			} else {
				shift += 2;
				if (shift > 8) {
					isLeft = true;
					isRight = false;
				}
			}
		}
	}
}
