/*
 * Contract for a menu screen: load and reset its state, update and paint it, and take pointer
 * calls whose result says whether the touch was used.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A menu screen whose pointer methods report whether they used the touch.
 */
public interface MenuImplementor {

	void load();

	void reset();

	void paint(Canvas canvas, Paint paint);

	void update();

	boolean pointerPressed(int x, int y);

	boolean pointerReleased(int x, int y);

	boolean pointerDragged(int x, int y);
}
