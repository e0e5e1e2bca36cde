/*
 * Builds and drives a five-star burst inside a rectangle: initBlast fills the vector with cloned
 * star effects, paint draws each one shifted by a caller offset, and isAllBlastPainted reports
 * when every effect has finished. Call initBlast before painting; reset rewinds the same objects
 * without choosing new stars or delays.
 */
package com.garlevel.conflity;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.honeybunny.Constant;
import com.garlevel.util.Util;

import java.util.Vector;

public class BlastEffects  {

	/**
	 * Bound passed to Util.getRandom for each star's start delay, which is counted in paint calls.
	 */
	private final int MAX_DELAY = 30;
	
	private static BlastEffects instance;
	
	private Vector<ConflityBlastObject> vector = new Vector<ConflityBlastObject>();
	
	

	
	public void initBlast(int posX, int posY, int width, int height) {
		// Clears any earlier burst so repeated calls never stack extra stars.
		vector.removeAllElements();
		
		int centerX = posX + (width >> 1);
		int centerY = posY + (height >> 1);
		
		// one star at the center, then one in each quadrant
		Effect anim = Constant.starEffectGroup.getEffect(Util.getRandomNumber(2, 4)).clone();
		ConflityBlastObject blastObject = new ConflityBlastObject(anim, centerX, centerY, Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		
		
		anim = Constant.starEffectGroup.getEffect(Util.getRandomNumber(2, 4)).clone();
		// Quadrant offsets are a quarter of the size: for a 100x80 rectangle at (0,0) the centre
		// is (50,40) and the four stars land at (25,20), (75,20), (25,60) and (75,60).
		blastObject = new ConflityBlastObject(anim, centerX - (width >> 2), centerY - (height >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		
		anim = Constant.starEffectGroup.getEffect(Util.getRandomNumber(2, 4)).clone();
		blastObject = new ConflityBlastObject(anim, centerX + (width >> 2), centerY - (height >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		
		anim = Constant.starEffectGroup.getEffect(Util.getRandomNumber(2, 4)).clone();
		blastObject = new ConflityBlastObject(anim, centerX - (width >> 2), centerY + (height >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		
		anim = Constant.starEffectGroup.getEffect(Util.getRandomNumber(2, 4)).clone();
		blastObject = new ConflityBlastObject(anim, centerX + (width >> 2), centerY + (height >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		
		
	}
	public void paint(Canvas canvas, int x, int y, Paint paint) {
		for (int i = 0; i < vector.size(); i++) {
			ConflityBlastObject blastObject = vector.elementAt(i);
			blastObject.paintEffect(canvas, x, y, paint);
		}
	}
	
	/**
	 * Returns true for an empty vector, so before any initBlast it already reports done.
	 */
	public boolean isAllBlastPainted() {
		
		for (int i = 0; i < vector.size(); i++) {
			ConflityBlastObject blastObject = vector.elementAt(i);
			if (!blastObject.getAnim().isEffectOver()) {
				return false;
			}
		}
		
		return true;
	}
	
	public void reset() {
		
		for (int i = 0; i < vector.size(); i++) {
			ConflityBlastObject blastObject = vector.elementAt(i);
			blastObject.reset();
		}
		
	}
	public Vector getVector() {
		
		return vector;
		
		
	}
	

}
