/*
 * Draws a vertical list of text rows, each either one label or a pair of options chosen through
 * indexes. reset sizes the block at 1.5 'A' heights per row and centres it vertically through the
 * static MAIN_MENU_START_Y, which every instance overwrites. paint first advances the slide-in,
 * drawing text at animTextX until it ends and at mid-width after. Keys move the highlighted row,
 * direction, and fire passes it to the listener. Touches are ignored until the slide ends.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.honeybunny.Constant;
import com.garlevel.util.Util;

public class HandleMenu extends CustomCanvas{

	protected int animBoxX, animTextX;
	protected boolean animate = true;
	protected int direction = 0;
	protected int textHeight;
	protected String[][] elements;
	public static int MAIN_MENU_START_Y;
	protected int[] indexes;
	public final static int FILL_STEP = Constant.SPEED_GAME_MIN >> 1;
	protected GFont gfont;
	
	public HandleMenu(GFont fnt, String[][] elements, Object owner, Object context)
	{
		super(owner, context);
		this.indexes = new int[elements.length];
		
		this.elements = elements;
		gfont = fnt;
		reset();
	}
	
	public void reset() {
		// Both offsets start FILL_STEP beyond a full screen width: the box off the left edge, the
		// text off the right.
		animBoxX = -(Constant.WIDTH + FILL_STEP);
		animTextX = Constant.WIDTH + FILL_STEP;
		animate = true;
		
		// Row pitch is 1.5 times the 'A' height; with height 20 and 3 rows that is 30 * 3 = 90.
		textHeight = (gfont.getCharHeight('A') + (gfont
				.getCharHeight('A') >> 1))
				* elements.length;
	
		MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (textHeight >> 1);
	}
	int noOfLineDisplay = 0;
	
	@Override
	protected void paint(Canvas canvas, Paint paint) {

		
		animationMenu(canvas,paint);
		int startFillY = MAIN_MENU_START_Y;
		for (int i = 0; i < elements.length; i++) {

			paint.setColor(Color.RED);

			if (i == direction) {
				gfont.setColor(39);
			} else {
				gfont.setColor(0);
			}
			
			// Rows with any other entry count draw nothing but still take up a row of space.
			if (elements[i].length == 1) {
				if (animate) {
					gfont.drawString(canvas, elements[i][0], animTextX, startFillY,
							20, paint);
				} else {
					gfont.drawString(canvas, elements[i][0], (Constant.WIDTH >> 1), startFillY, 20,
							paint);
				}
			} else if (elements[i].length == 2) {
				if (animate) {
					gfont.drawString(canvas, elements[i][indexes[i]], animTextX, startFillY,
							20, paint);
				} else {
					gfont.drawString(canvas, elements[i][indexes[i]], (Constant.WIDTH >> 1), startFillY,
							20, paint);
				}
			}

			startFillY += (gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1));
		}

		
		gfont.setColor(0);
		
	}

	
	@Override
	protected void keyPressed(int keyCode, int gameAction) {
		if (Util.isUpPressed(keyCode, gameAction)) {
			// Up wraps from the first row to the last: with 3 rows, 0 becomes 3 and then 2.
			direction = (direction > 0) ? (direction) : (elements.length);
			direction -= 1;
		} else if (Util.isDownPressed(keyCode, gameAction)) {
			direction = (direction < elements.length - 1) ? (direction + 1) : (0);
		} else if (Util.isFirePressed(keyCode, gameAction)) {
			if (listener != null) {
				listener.listenMenu(direction);
			}
		}
	}
	
	
	
	@Override
	public void pointerPressed(int x, int y, int pointerId) {
		if (animate)
	        	return;
		
		int startFillY = MAIN_MENU_START_Y;
		for (int i = 0; i < elements.length; i++) {
			

			// The hit box is the row's text width centred on screen, starting half an 'A' height
			// above startFillY and that much taller than the string; indexes[i] stays 0 for
			// one-entry rows.
			if(Util.isInRect((Constant.WIDTH - gfont.getStringWidth(elements[i][indexes[i]]))>>1, 
											startFillY - (gfont.getCharHeight('A')>>1), 
												gfont.getStringWidth(elements[i][indexes[i]]), 
														gfont.getStringHeight(elements[i][indexes[i]])+ (gfont.getCharHeight('A')>>1), x, y))
			{
				direction = i;
				
				if (listener != null) {
					listener.itemClicked(direction);
				}
				
			}
			
			startFillY += ( gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1));
		}
		
	}
	
	
	public void pointerDragged(int x, int y, int pointerId) {
		
	}

	@Override
	protected void pointerReleased(int x, int y, int pointerId) {
		
	}
	
	// Switches a two-state item between its options.
	protected void toggleMenu() {
		if (elements[direction].length == 2) {

			indexes[direction] = 1 - indexes[direction];
		}
	}

	/**
	 * With WIDTH 480 and FILL_STEP 8, each call moves 60 pixels, so animBoxX goes -488, -428 …
	 * -188 and the fifth call ends the slide; paint then draws at mid-width.
	 */
	public void animationMenu(Canvas canvas, Paint paint) {
		if (animate == true) {
			animBoxX += (Constant.WIDTH / FILL_STEP);
			animTextX -= (Constant.WIDTH / FILL_STEP);
			if (animBoxX >= -((Constant.WIDTH >> 3) + FILL_STEP + (Constant.WIDTH >> 2))) {
				animate = false;
			}
		}
	}

}
