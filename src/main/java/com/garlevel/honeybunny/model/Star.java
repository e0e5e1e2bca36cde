/*
 * A collectible star that loops animation 12 until collected, then plays the blast animation 13
 * once and hides itself. On the first overlap it plays a sound, bumps a shared counter and queues
 * a HeartLineWalker in the engine. That walker runs from the centre of the hero rectangle to a
 * fixed point near the top-left of the screen.
 */
package com.garlevel.honeybunny.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.menu.HeartLineWalker;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class Star extends CustomShape {

	/**
	 * Scaled speeds handed to each HeartLineWalker this star creates.
	 */
	private static int LINE_WALER_SPEED_ONLINE = Util.getScaleValue(
			30,
			Constant.yScale);
	private static int LINE_WALER_SPEED = Util.getScaleValue(25,
			Constant.yScale);
	private boolean starCollide = false;
	int strH = 0;
	/**
	 * Static, so it totals collections across all stars until something else resets it.
	 */
	public static int starColliedCondter;
	GAnim animStarBlast;
	GAnim animStar;

	public Star() {
		animStarBlast = new GAnim(HoneyBunnyCanvas.sparkLinesGt, 13);
		animStar = new GAnim(HoneyBunnyCanvas.sparkLinesGt, 12);

	}

	public boolean isStarCollide() {
		return starCollide;
	}

	/**
	 * Setting true also stops further collisions, while clearing it leaves collidability as it is.
	 */
	public void setStarCollide(boolean starCollide) {
		this.starCollide = starCollide;
		if (starCollide) {
			setIsCollidable(false);
		}

	}

	public void paint(Canvas canvas, int x, int y, Paint paint) {
		if (starCollide) {
			animStarBlast.render(canvas, x, y, 0, false, paint);
		} else {

			animStar.render(canvas, x, y, 0, true, paint);
		}

		// The blast is rendered without looping, so once it ends it is rewound and the star is
		// hidden.
		if (animStarBlast.isAnimationOver()) {
			animStarBlast.reset();
			setIsVisible(false);
		}

	}


	public void update(AddedShape shape) {

	}

	@Override
	public void update() {

	}

	public int getHeight() {
		return HoneyBunnyCanvas.sparkLinesGt.getFrameHeight(animStar
				.getCurrentFrame());
	}

	/**
	 * Size always follows the idle star animation, even while the blast is showing.
	 */
	public int getWidth() {
		return HoneyBunnyCanvas.sparkLinesGt.getFrameWidth(animStar
				.getCurrentFrame());
	}

	public void removedme(AddedShape shape) {
		RunnerManager.getManager().removeAddedShape(shape);
		shape.getShape().setIsCollidable(true);
		animStarBlast.reset();
		

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,
			AddedShape shape) {
		// The hit box sits at the shape position plus its additional offsets.
		if (com.garlevel.runner.util.Util.isRectCollision(shape.getX() + shape.getAdditionalX(),
				shape.getY() + shape.getAdditionalY(), getWidth(), getHeight(),
				x, y, width, height)) {
                    // Only the first overlap collects the star; later overlaps still return the
                    // shape but do nothing else.
                    if (!shape.isCollisionOccured()) {
                        SoundManager.getInstance().playSound(14);
                        starColliedCondter++;
                        update(shape);
                        HeartLineWalker heartLineWalker = new HeartLineWalker();
                        int startX = x + (width >> 1);
                        int startY = y + (height >> 1);
                        // Changes the colour on the shared font object, which affects any later
                        // drawing with it.
                        Constant.GFONT.setColor(59);
                        strH = Constant.GFONT.getStringHeight("High SCORE")
                                + Util.getScaleValue(20, Constant.yScale);

                        // The walker's target is 4 scaled pixels from the left, just below the
                        // power-speed icon with 2 scaled pixels above and below it.
                        int endX = Util.getScaleValue(4, Constant.xScale);

                        int endY = Util.getScaleValue(2,
                                Constant.yScale)
                                + Constant.IMG_ICON_POWER_SPEED.getHeight()
                                + Util.getScaleValue(2, Constant.yScale);
                        int duration = 10;

                        heartLineWalker.init(startX, startY, endX, endY, duration, null,
                                LINE_WALER_SPEED_ONLINE, LINE_WALER_SPEED);
                        HoneyBunnyEngine.getHeartLineWalker().addElement(
                                heartLineWalker);
                        // The field is set directly, so setIsCollidable(false) from setStarCollide
                        // is not applied here.
                        starCollide = true;

                    }
			return shape;
		} else
			return null;

	}

	@Override
	public void reset() {
		// Starts the star over as an uncollected idle star with both animations rewound.
		starCollide = false;
		animStar.reset();
		animStarBlast.reset();
	}

}
