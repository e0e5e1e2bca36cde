/*
 * Declares the load, reset, update, paint and unload calls, plus the pointer and back-press
 * callbacks, that a menu screen implements.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface MenuInterface {
	
	public void paint(Canvas c, Paint p);
	public void reset();
	public void unload();
	public void load();
	public void update();
	public void pointerPressed(int x, int y);
	public void pointerDragged(int x, int y);
	public void pointerReleased(int x, int y);
    public void OnBackPressed();
	

}
