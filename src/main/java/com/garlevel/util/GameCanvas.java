/*
 * An abstract game screen that the view and the loop drive. getNewInstance prepares Resources and
 * hands back the game's canvas. Width and height come from the sizes Resources measured, and
 * shutDown reaches back through the DrawView given to setParent to stop the loop.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;

import com.garlevel.honeybunny.HoneyBunnyCanvas;

/**
 * Base of the game's canvas. DrawView forwards touches to it and GameThread calls update and,
 * through DrawView, paint once per frame. pointerId is -1 for touches replayed from a
 * TouchRequestObject.
 */
public abstract class GameCanvas {

	/**
	 * Static, so the context of the most recently constructed canvas is shared by all code that
	 * reads it.
	 */
	public static Context context;
	private DrawView parent;

	/**
	 * Resources.init must have run, since the sizes come from it.
	 */
	public GameCanvas(Context context) {
		GameCanvas.context = context;
	}

	/**
	 * Sets up Resources for the screen, then returns the one game canvas.
	 */
	public static GameCanvas getNewInstance(Context context) {
		Resources.init(context);
		return HoneyBunnyCanvas.getInstance(context);
	}

	public void setParent(DrawView parent) {
		this.parent = parent;
	}

	/**
	 * The screen's long side, as Resources measured it.
	 */
	public int getWidth() {
		// Read on every call, so it reflects whatever Resources.init last measured.
		return Resources.ACTUL_IMAGE_WIDTH_RESOLUTION;
	}

	public int getHeight() {
		return Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION;
	}

	public abstract void paint(Canvas canvas);

	public abstract void update();

	public abstract void pointerPressed(int x, int y, int pointerId);

	public abstract void pointerDragged(int x, int y, int pointerId);

	public abstract void pointerReleased(int x, int y, int pointerId);

	/**
	 * Called when the game comes back to the front.
	 */
	public void showNotify() {
	}

	/**
	 * Called when the game is hidden.
	 */
	public void hideNotify() {
	}

	/**
	 * Stops the game loop of the view showing this canvas.
	 */
	public void shutDown() {
		// Before setParent runs there is no view, and shutDown does nothing.
		if (parent != null) {
			parent.threadStop();
		}
	}
}
