/*
 * Lazily created single instance that spreads six arrow effects over the screen and reports when
 * they have all finished. initBlast clears and refills the vector using the screen size from
 * Constant, paint draws each object at its stored position every frame, and isAllBlastPainted lets
 * callers wait for the whole set to end before moving on; reset rewinds the same objects with
 * their original delays.
 */
package com.garlevel.conflity;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.honeybunny.Constant;
import com.garlevel.util.Util;

import java.util.Vector;

public class ConflityBlast {

	private final int MAX_DELAY = 30;
	
	private static ConflityBlast instance;
	
	/**
	 * Private so that getInstace is the only way to obtain the object.
	 */
	private ConflityBlast() {

	}

	private Vector<ConflityBlastObject> vector = new Vector<ConflityBlastObject>();

	public static ConflityBlast getInstace() {

		if (instance == null) {
			instance = new ConflityBlast();
		}

		return instance;

	}

	public void initBlast() {
		vector.removeAllElements();
		// Span is the screen less an eighth; with an 800x480 screen, screenW is 700 and screenH is
		// 420, centred at (400,240).
		int screenW = Constant.SCREEN_WIDTH - (Constant.SCREEN_WIDTH >> 3);
		int screenH = Constant.SCREEN_HEIGHT - (Constant.SCREEN_HEIGHT >> 3);

		int centerX = Constant.SCREEN_WIDTH >> 1;
		int centerY = Constant.SCREEN_HEIGHT >> 1;

		Effect anim = Constant.arrowEffectGroup.getEffect(2).clone();
		// The first two arrows sit half the span from centre, at x 50 and 750 with y 345 in the
		// 800x480 example; the other four sit a quarter away, at (225,135), (575,135), (225,345)
		// and (575,345).
		ConflityBlastObject blastObject = new ConflityBlastObject(anim, centerX - (screenW >> 1), centerY + (screenH >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		

		anim = Constant.arrowEffectGroup.getEffect(2).clone();
		blastObject = new ConflityBlastObject(anim, centerX + (screenW >> 1), centerY + (screenH >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		

		anim = Constant.arrowEffectGroup.getEffect(2).clone();
		blastObject = new ConflityBlastObject(anim, centerX - (screenW >> 2), centerY - (screenH >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		

		anim = Constant.arrowEffectGroup.getEffect(2).clone();
		blastObject = new ConflityBlastObject(anim, centerX + (screenW >> 2), centerY - (screenH >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		

		anim = Constant.arrowEffectGroup.getEffect(2).clone();
		blastObject = new ConflityBlastObject(anim, centerX - (screenW >> 2), centerY + (screenH >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		
		
		anim = Constant.arrowEffectGroup.getEffect(2).clone();
		blastObject = new ConflityBlastObject(anim, centerX + (screenW >> 2), centerY + (screenH >> 2), Util.getRandom(MAX_DELAY));
		vector.add(blastObject);
		
		
		
		
		
	}

	public void paint(Canvas canvas, Paint paint) {
		for (int i = 0; i < vector.size(); i++) {
			ConflityBlastObject blastObject = vector.elementAt(i);
			blastObject.paint(canvas, paint);
		}
	}
	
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
