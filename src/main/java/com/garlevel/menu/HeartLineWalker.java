/*
 * Moves a spark frame in a straight line from a start point to a target using a LineWalker,
 * drawing it at the current spot on each paint and at the target once it arrives. init stores the
 * endpoints and speed and clears the progress flags; update steps the walker by speed on each
 * call. Once arrival has been painted, the object removes itself from the engine's walker list and
 * calls GameScore.starLimitCounter.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.GameScore;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.miniframework.Util;
import com.garlevel.util.LineWalker;

public class HeartLineWalker {

	private GAnim anim;
	private int x;
	private int y;
	int finalX, finalY;

	private int speed;
	private int parabolicSpeed;
	private int parabolicPathHeight;
	private LineWalker lineWalker = new LineWalker();
	private boolean isMoveTowardDest = false;
	private boolean isreachedToDest;
	private boolean isLastPainted = false;
	
	
	public void setLastPainted(boolean isLastPainted) {
		this.isLastPainted = isLastPainted;
	}

	public boolean isLastPainted() {
		
		return isLastPainted;
	}

	public HeartLineWalker() {
		
		parabolicPathHeight = Util.getScaleValue(20, Constant.yScale);

	}

	/**
	 * Clears the progress flags so an instance can run again; the path itself is set up on the
	 * first update.
	 */
	public void init(int x, int y, int finalx, int finaly, int level, GTantra tantra, int parabolicSpeed, int speed) {

		this.finalX = finalx;
		this.finalY = finaly;

		this.parabolicSpeed = parabolicSpeed;
		this.speed = speed;

		this.x = x;
		this.y = y;

		anim = new GAnim(HoneyBunnyCanvas.sparkLinesGt, 13);
		isreachedToDest = false;
		isMoveTowardDest = false;
		isLastPainted = false;

	}

	/**
	 * visible only controls drawing; movement advances on every call either way.
	 */
	public void paint(Canvas canvas, Paint paint, boolean visible) {
		// Once the final frame has been marked painted, the position no longer advances.
		if(!isLastPainted()){
			update();
		}
		if (isEffectComplete()) {
			
			if(visible){
				
				paintFinal(canvas, paint);
			}
			isLastPainted = true;
		} else {
			if(visible){
				HoneyBunnyCanvas.sparkLinesGt.DrawFrame(canvas, 1, x, y, 0);
			}
		}
		// Removal and the score call happen in the same paint that first shows the target frame.
		if (isLastPainted && isEffectComplete()) {
			HoneyBunnyEngine.getHeartLineWalker().remove(this);
			GameScore.starLimitCounter();
		}
	}

	public void paintFinal(Canvas canvas, Paint paint) {
		HoneyBunnyCanvas.sparkLinesGt.DrawFrame(canvas, 1,finalX,finalY, 0);
	}

	public void update() {
		if (!isreachedToDest) {
			// The first call builds the path from the current x, y and takes one step at once, so
			// movement starts on the first frame.
			if (!isMoveTowardDest) {
				isMoveTowardDest = true;

				lineWalker.init(x, y, finalX, finalY);
				lineWalker.update(speed);
				x = lineWalker.getX();
				y = lineWalker.getY();
			} else {

				if (!lineWalker.isOver()) {
					lineWalker.update(speed);
					x = lineWalker.getX();
					y = lineWalker.getY();
					
				}
				// Checked again after stepping, so arrival is flagged in the same call that
				// finishes the path.
				if (lineWalker.isOver()) {
					isreachedToDest = true;
				}

			}

		}

	}

	public boolean isEffectComplete() {

		return isreachedToDest;
	}

	public boolean isEffectGoingToComplete() {
		return lineWalker.isGoingToOver();
	}

}
