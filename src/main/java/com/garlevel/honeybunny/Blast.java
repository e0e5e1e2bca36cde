/*
 * Plays a chained explosion effect. Blasts with anim id 3 appear at random points inside a
 * rectangle, and each one, halfway through its frames, starts the next until numberOfBlast have
 * started. A ring animation (id 2) plays at the rectangle's corner. Blast listens to its own blast
 * animations, so frameChanged drives the chain, and paint draws the blasts and notes when the
 * sequence ends. trailPaint separately keeps up to ten trail animations (id 0) in fixed slots.
 */
package com.garlevel.honeybunny;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.Util;

public class Blast implements GAnimListener {

	private int posX;
	private int posY;
	private int width;
	private int height;
	private int blastCounter;
	private int numberOfBlast;
	/**
	 * Counts frame changes since the current blast started; it is shared, so it returns to 0 each
	 * time the next blast is launched.
	 */
	private int animFrameCounter;
	/**
	 * Stays true until paintBlast sees the sequence end; reset does not clear it.
	 */
	private boolean animationBlastContinue = false;
	private GAnim[] animblastList = new GAnim[1];
	private GAnim animRing;

	private int[] positionX, positionY;

	private GTantra tantraBlast;

	final int trailMaxCount = 10;
	int[] trailXPos = new int[trailMaxCount];
	int[] trailYPos = new int[trailMaxCount];
	private GAnim[] animBlastTrailList = new GAnim[trailMaxCount];

	public Blast(int numberOfBlast, int posX, int posY, int w, int h, GTantra tantra) {
		this(tantra);
		animFrameCounter = 0;
		animationBlastContinue = true;
		this.posX = posX;
		this.posY = posY;
		this.width = w;
		this.height = h;
		this.numberOfBlast = numberOfBlast;
		animblastList = new GAnim[numberOfBlast];

		positionX = new int[numberOfBlast];
		positionY = new int[numberOfBlast];

		// Starts blast 0 at once; every later blast is launched from frameChanged.
		initiateBlast();
	}
	public Blast(GTantra tantra) {
		// Runs before tantraBlast and animRing are assigned, so the ring reset inside it is
		// skipped here.
		reset();
		this.tantraBlast = tantra;
		animRing = new GAnim(this.tantraBlast, 2);
	}

	public void load() {
		// Allocates fresh zeroed position arrays sized by numberOfBlast, which is 0 after the
		// one-argument constructor.
		positionX = new int[numberOfBlast];
		positionY = new int[numberOfBlast];
	}

	public void reset() {
		posX = 0;
		posY = 0;
		width = 0;
		height = 0;
		animFrameCounter = 0;
		if(positionX != null && positionY != null){
			for (int i = 0; i < positionX.length; i++) {
				positionX[i] = 0;
				positionY[i] = 0;
			}
		}
		blastCounter = 0;
		numberOfBlast = 0;
		if(trailXPos!=null&&trailYPos!=null){
			for (int j = 0; j < trailXPos.length; j++) {
				trailXPos[j] = 0;
				trailYPos[j] = 0;
			}
		}
		if(animRing!=null){
			animRing.reset();
		}
		if(animblastList!=null){
			for (int i = 0; i < animblastList.length; i++) {
				if(animblastList[i]!=null){
					animblastList[i].reset();
				}
			}
		}
		if(animBlastTrailList!=null){
			for (int k = 0; k < animBlastTrailList.length; k++) {
				if(animBlastTrailList[k]!=null){
					animBlastTrailList[k].reset();
				}
			}
		}
	}
	public void paint(Canvas canvas, Paint paint) {
		paintBlast(canvas, paint);
		if (!animRing.isAnimationOver())
			animRing.render(canvas, posX, posY, 0, false, paint);
	}

	public void paintBlast(Canvas canvas, Paint paint) {
		// Draws every blast launched so far, indexes 0 to blastCounter inclusive.
		for (int i = 0; i <= blastCounter; i++) {
			if (!animblastList[i].isAnimationOver())
				animblastList[i].render(canvas, positionX[i], positionY[i], 0, false, paint);

			// Once the final blast has been launched, the flag drops as soon as any drawn blast
			// reports its animation over.
			if (blastCounter >= numberOfBlast - 1 && animblastList[i].isAnimationOver()) {
				animationBlastContinue = false;
			}
		}
	}

	public void trailPaint(Canvas canvas, int bulletNumber, int posx, int posy, Paint paint) {
		
		// bulletNumber is 1-based and must be at least 1. A slot is filled only while its X is 0,
		// so a trail at X 0 looks free.
		if (bulletNumber <= trailMaxCount && trailXPos[bulletNumber - 1] == 0) {
			animBlastTrailList[bulletNumber-1] = new GAnim(tantraBlast, 0);
			trailXPos[bulletNumber - 1] = posx;
			trailYPos[bulletNumber - 1] = posy;
		}

		// Clamping keeps the loop inside the ten slots; for bulletNumber 12 no slot is filled but
		// all ten are drawn.
		if (bulletNumber > trailMaxCount) {
			bulletNumber = trailMaxCount;
		}

		for (int i = 0; i < bulletNumber; i++) {
			if (animBlastTrailList[i] != null) {
				if (!animBlastTrailList[i].isAnimationOver()) {
					animBlastTrailList[i].render(canvas, trailXPos[i], trailYPos[i], 0, false, paint);
				} else {
					// Zeroing X frees the slot, so the next call with this bullet number starts a
					// new trail there.
					trailXPos[i] = 0;
					trailYPos[i] = 0;
				}
			}
		}

	}

	public boolean isAnimationBlastContinue() {
		return animationBlastContinue;
	}

	@Override
	public void animationOver(GAnim anim) {

	}

	@Override
	public void frameChanged(GAnim anim) {
		animFrameCounter++;
		// Example: with an 8-frame blast, 8 >> 1 is 4, so the next blast starts on the fourth
		// frame change; with numberOfBlast 3 this happens twice, launching blasts 1 and 2.
		if (animFrameCounter == (anim.getNumberOfFrames() >> 1)) {
			if (anim.getAnimId() == 3) {
				if (numberOfBlast - 1 > blastCounter) {
					blastCounter++;
					animFrameCounter = 0;
					initiateBlast();
				}
			}
		}
	}

	public void clear() {
		for (int j = 0; j < numberOfBlast; j++) {
			// The ring is dropped as well, but only when numberOfBlast is above 0; paint and
			// paintBlast read these entries, so clear belongs after the blast is no longer drawn.
			animblastList[j] = null;
			animRing = null;
		}
		for (int i = 0; i < trailMaxCount; i++) {
			animBlastTrailList[i] = null;
		}
	}

	private void initiateBlast() {
		animblastList[blastCounter] = new GAnim(tantraBlast, 3);
		animblastList[blastCounter].setAnimListener(this);

		// Each blast lands at a point picked by Util.getRandomNumber between posX and posX +
		// width, and between posY and posY + height.
		positionX[blastCounter] = Util.getRandomNumber(posX, posX + width);
		positionY[blastCounter] = Util.getRandomNumber(posY, posY + height);
	}

	public int getPosX() {
		return this.posX;
	}

	public int getPosY() {
		return this.posY;
	}
}
