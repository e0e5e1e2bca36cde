/*
 * Runs the frame loop on its own thread: update, then lock, draw and post, then measure and sleep.
 * running is volatile, so a setRunning from another thread is seen at the next loop test.
 * recordedFPS is refreshed about once a second from the frame count and is shared statically.
 */
package com.garlevel.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The game loop. Each frame it advances the view's canvas, draws it on the surface when the
 * holder gives a canvas, and sleeps what is left of the frame time of FPS.
 */
public class GameThread extends Thread {

	/**
	 * Target frame rate. Constant converts its speeds with it during class loading, so it must
	 * not be 0.
	 */
	public static int FPS = 22;
	/**
	 * Frames drawn in the last measured second; starts at the target.
	 */
	public static float recordedFPS = FPS;
	/**
	 * Lets HoneyBunnyEngine scale per-frame steps by recordedFPS, so a slow device keeps the
	 * game's pace.
	 */
	public static boolean enableOptimization = true;

	private SurfaceHolder holder;
	private DrawView drawView;
	private volatile boolean running;

	public GameThread(SurfaceHolder holder, DrawView drawView) {
		this.holder = holder;
		this.drawView = drawView;
	}

	/**
	 * false ends the loop after the current frame.
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean checkRunning() {
		return running;
	}

	@Override
	public void run() {
		// Integer division: at 22 FPS each frame gets 45 ms.
		long frameTime = 1000 / FPS;
		long secondStart = System.currentTimeMillis();
		int frames = 0;
		while (running) {
			long frameStart = System.currentTimeMillis();
			try {
				// An exception in update is printed and the frame is still drawn, so one failing
				// update does not end the loop.
				drawView.getCanvas().update();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When lockCanvas gives null the drawing is skipped, but the frame is still counted
			// and timed.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					drawView.customDraw(canvas);
				} finally {
					// Placed in finally, so the canvas is unlocked and posted even when drawing
					// throws.
					holder.unlockCanvasAndPost(canvas);
				}
			}

			frames++;
			long now = System.currentTimeMillis();
			// A frame held up for a second or more (a busy host) is no frame rate: the count
			// starts again after it, so the frames that follow keep their step.
			if (now - frameStart >= 1000) {
				frames = 0;
				secondStart = now;
			} else if (now - secondStart >= 1000) {
				// Example: 20 frames over 1100 ms give about 18.2.
				recordedFPS = frames * 1000f / (now - secondStart);
				frames = 0;
				secondStart = now;
			}
			// No sleep when the frame overran its slot; the next frame starts at once.
			long wait = frameTime - (now - frameStart);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
