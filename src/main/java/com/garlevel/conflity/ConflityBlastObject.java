/*
 * Wraps one effect with a position and a start delay, drawing it only once its own call counter
 * passes the delay and until the effect reports it is over.
 */
package com.garlevel.conflity;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;

public class ConflityBlastObject  {

	private Effect anim;
	private int x;
	private int y;
	
	private int fpsStart = 10;
	private int fpsCnt = 0;
	private boolean isSoundPlayed = false;
	
	public ConflityBlastObject(Effect anim, int x, int y, int fpsStart) {
		this.anim = anim;
		this.x = x;
		this.y = y;
		this.fpsStart = fpsStart;
		fpsCnt = 0;
		isSoundPlayed = false;
	}
	
	public void paint(Canvas canvas, Paint mPaint) {
		// Counts every call, so with fpsStart 10 the effect first draws on the 11th call.
		fpsCnt++;

		
		if (fpsCnt > fpsStart && !anim.isEffectOver()) {
			
			anim.paint(canvas, x, y, false, 0,150, 0, 0, mPaint);

			if (anim.getTimeFrameId() == 1) {
				isSoundPlayed = true;
			}
		}
	}
	
	/**
	 * Adds the offset to the stored position and plays sound 22 once, when time frame 1 shows.
	 */
	protected void paintEffect(Canvas canvas, final int offsetX, final int offsetY, Paint paint) {
		fpsCnt++;

		
		if (fpsCnt > fpsStart && !anim.isEffectOver()) {
			anim.paint(canvas, x + offsetX, y + offsetY, false, 0, paint);
			
			if (anim.getTimeFrameId() == 1 && !isSoundPlayed) {
				SoundManager.getInstance().playSound(22);
				isSoundPlayed = true;	
			}
		}
	}

	
	public Effect getAnim() {
		
		return anim;
	}
	
	public void reset() {
		
		// Clearing the count makes the same delay run again; isSoundPlayed stays set, so
		// paintEffect does not replay the sound.
		anim.reset();
		fpsCnt = 0;
		
	}
	
}
