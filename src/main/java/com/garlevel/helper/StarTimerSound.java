/*
 * Throttles repeated star sounds. The first call plays the sound and starts a timer; calls before
 * the timer fires only restart it, and play nothing.
 */
package com.garlevel.helper;

import java.util.Timer;
import java.util.TimerTask;

public class StarTimerSound {

	private int time;

	int couter;
	private int soundId;

	public StarTimerSound(int id, int time) {
		this.soundId = id;
		this.time = time;
	}

	public void playStarSound() {
		if (timer == null) {

			timer = new Timer();
			sheduleNew();
			starCallToPlaySound();
		} else {
			timer.cancel();
			timer = new Timer();
			sheduleNew();
		}

	}

	Timer timer;

	private void sheduleNew() {

		TimerTask task = new TimerTask() {

			@Override
			public void run() {

				// Clearing the timer makes the next playStarSound call play again.
				timer = null;
				couter--;
				if(couter <0){
					couter = 0;
				}
			}
		};
		timer.schedule(task, time);
	}

	private void starCallToPlaySound() {
		couter++;
		if (couter >= 1) {
			SoundManager.getInstance().playSound(soundId);
		} else {
			SoundManager.getInstance().playSound(soundId);
		}

	}

}
