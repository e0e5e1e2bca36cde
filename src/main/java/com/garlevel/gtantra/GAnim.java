/*
 * Steps through the frame and duration pairs of one GTantra animation, keeping step, tick count
 * and over flag as its state; reset rewinds all three.
 */
package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Plays one animation of a GTantra, one tick per render. After its last frame a looping render
 * starts again and a one-shot render stays on that frame with isAnimationOver() true; either way
 * the listener hears animationOver.
 */
public class GAnim {

	private GTantra tantra;
	private int animId;
	private int step;
	private int ticks;
	private boolean over;
	private GAnimListener listener;

	public GAnim(GTantra tantra, int animId) {
		this.tantra = tantra;
		this.animId = animId;
	}

	public void render(Canvas g, int x, int y, int flags, boolean loop, Paint paint) {
		int[] steps = tantra.anims[animId];
		tantra.DrawFrame(g, steps[step * 2], x, y, flags, paint);
		// Draw, then count: with steps {3,2, 5,1}, frame 3 is drawn on two renders and frame 5 on
		// one before the wrap or stop. Once over, renders still draw the last frame and return
		// here.
		if (over || ++ticks < steps[step * 2 + 1])
			return;
		ticks = 0;
		if (step * 2 + 2 < steps.length) {
			step++;
		} else if (loop) {
			step = 0;
		} else {
			over = true;
		}
		if (listener != null) {
			// step is 0 here only after a wrap, since advancing never leaves it at 0; a one-shot
			// end reports animationOver without frameChanged.
			if (step == 0 || over)
				listener.animationOver(this);
			if (!over)
				listener.frameChanged(this);
		}
	}

	public void reset() {
		step = 0;
		ticks = 0;
		over = false;
	}

	public boolean isAnimationOver() {
		return over;
	}

	public int getAnimId() {
		return animId;
	}

	/**
	 * The GTantra frame index shown now.
	 */
	public int getCurrentFrame() {
		return tantra.anims[animId][step * 2];
	}

	public int getNumberOfFrames() {
		return tantra.anims[animId].length / 2;
	}

	public void setAnimListener(GAnimListener listener) {
		this.listener = listener;
	}
}
