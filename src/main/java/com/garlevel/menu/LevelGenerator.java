/*
 * Tracks the current level, capped at 120, and a level-mode flag; reset clears only the flag and
 * leaves currentLevel unchanged.
 */
package com.garlevel.menu;

import com.garlevel.honeybunny.HoneyBunnyCanvas;

public class LevelGenerator {

	private boolean inLevelMode = false;
	private int currentLevel;
	private boolean levelCompleted = false;

	public void reset() {
		inLevelMode = false;
	}

	public void updateLevel() {
		// nextLevel stops currentLevel at 119, where this still passes 120 to updateChallange but
		// isNextLevelThere reports false.
		if (currentLevel + 1 <= 120) {
			HoneyBunnyCanvas.getInstance().getChallengesMenu().updateChallange(currentLevel + 1);
		}

	}

	public boolean isNextLevelThere() {
		if (currentLevel + 1 < 120) {
			return true;
		}
		return false;
	}

	public void nextLevel() {
		if (currentLevel + 1 < 120) {
			currentLevel++;
		}
	}

	public boolean isInLevelMode() {
		return inLevelMode;
	}

	public void setInLevelMode(boolean inLevelMode) {
		this.inLevelMode = inLevelMode;
	}

	public void setLevelCompleted(boolean levelCompleted) {
		this.levelCompleted = levelCompleted;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

}
