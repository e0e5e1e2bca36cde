/*
 * Adapts the text menu for use during play: rows are centred in a band starting about a quarter of
 * the way down the screen, instead of at MAIN_MENU_START_Y. The menu registers itself as its own
 * listener, so fire keys, soft key 1 and touches all end in itemClicked. That method changes game
 * state, toggles sound or does nothing, depending on the row number. setSoundIndex keeps the sound
 * row's shown option in step with the sound setting, and drawDeshBox fills a rectangle with
 * alternating lines.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.adaptor.CustomEventListener;
import com.garlevel.util.Util;

public class InGameMenu extends HandleMenu implements CustomEventListener {

	/**
	 * For odd heights the shifts round down, so the result can exceed a quarter: 801 gives 801 -
	 * (400 + 200) = 201.
	 */
	private final int MENU_START_Y = Constant.HEIGHT - ((Constant.HEIGHT >> 1 ) + (Constant.HEIGHT >> 2 ));

	public InGameMenu( GFont fnt, String[][] elements, Object owner, Object context) {
		super( fnt,elements, owner, context);
		
		setListener(this);
		
	}

	public void update() {
		
	}

	@Override
	public void listenMenu(int i) {
		itemClicked(i);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void listenSoftKeys(int i) {
		switch (i) {
		case 0:
			break;
		case 1:
			listenMenu(direction);
			break;
		}
	}
	
	/**
	 * Needs at least two rows, with row 1 holding two entries; option 0 is shown for on and option
	 * 1 for off.
	 */
	public void setSoundIndex(boolean isSoundOn) {
		if(isSoundOn)
			indexes[1] = 0;
		else
			indexes[1] = 1;
	}

	@Override
	public void itemClicked(int i) {
		switch (i) {
		case 0: // resume
			HoneyBunnyCanvas.getInstance().setGameState(10);
			if(HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.isVisible()) {
				HoneyBunnyCanvas.getInstance().honeyBunnyEngine.interactiveHelp.stopVisible();
			}
			break;
		case 1: // sound
			// Only the sound setting flips here; the row's shown option changes through
			// setSoundIndex or toggleMenu.
			SoundManager.getInstance().soundSwitchToggle();
			break;
		case 2:
			HoneyBunnyCanvas.getInstance().setGameState(19);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void paint( Canvas canvas, Paint canvasPaint) {
		
		animationMenu(canvas,canvasPaint);
		
		
		// HEIGHT minus half of it rounds up for odd heights, e.g. 801 gives 401.
		int remainingY= Constant.HEIGHT - (Constant.HEIGHT >> 1 );
		
		// Centres the rows in a band of half the screen height below MENU_START_Y; with
		// HEIGHT 800 and textHeight 90, 200 + (400 - 90) / 2 = 355.
		int startFillY = MENU_START_Y + ((remainingY - textHeight)/2);
		
		for (int i = 0; i < elements.length; i++) {

			canvasPaint.setColor(Color.RED);

			if (i == direction) {
				gfont.setColor(39);
			} else {
				gfont.setColor(0);
			}

			if (elements[i].length == 1) {
				if (animate) {
					gfont.drawString(canvas, elements[i][0], animTextX, startFillY,
							20, canvasPaint);
				} else {
					gfont.drawString(canvas, elements[i][0], (Constant.WIDTH >> 1), startFillY, 20,
							canvasPaint);
				}
			} else if (elements[i].length == 2) {
				if (animate) {
					gfont.drawString(canvas, elements[i][indexes[i]], animTextX, startFillY,
							20, canvasPaint);
				} else {
					gfont.drawString(canvas, elements[i][indexes[i]], (Constant.WIDTH >> 1), startFillY,
							20, canvasPaint);
				}
			}

			// This pitch must match the one used in pointerPressed so touch boxes line up with the
			// drawn rows.
			startFillY += (gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1));
		}

		
		gfont.setColor(0);
		
	}
	
	
	
	
	@Override
	public void animationMenu(Canvas canvas, Paint paint) {
		if (animate == true) {
			animBoxX += (Constant.WIDTH / FILL_STEP);
			animTextX -= (Constant.WIDTH / FILL_STEP);
			if (animBoxX >= -((Constant.WIDTH >> 3) + FILL_STEP + (Constant.WIDTH >> 2))) {
				animate = false;
			}
		}
	}

	/**
	 * Lines go every 2 pixels, so the bottom white line appears only for an even height: height 5
	 * draws white at y, then black at y + 2 and y + 4.
	 */
	public void drawDeshBox(Canvas canvas, int x, int y, int width, int height, Paint paint){
		int i = y;

		while (i <= y + height) {

			if (i == y) {
				paint.setColor(Color.WHITE);
				canvas.drawLine(x, i, (x + width), i, paint);
			} else if (i == y + height) {
				paint.setColor(Color.WHITE);
				canvas.drawLine(x, i, (x + width), i, paint);
			} else {
				paint.setColor(Color.BLACK);
				canvas.drawLine(x, i, (x + width), i, paint);
				
			}
			i += 2;
		}
	}
	
	
	
	@Override
	protected void keyPressed(int keyCode, int gameAction) {
		if (Util.isUpPressed(keyCode, gameAction)) {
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
	
	/**
	 * Unlike the inherited three-argument handler, hit boxes here start at startFillY itself and
	 * are exactly the string's height, following the same row layout as paint.
	 */
	public void pointerPressed(int x, int y) {
		if (animate)
        	return;
		
		int remainingY= Constant.HEIGHT - (Constant.HEIGHT >> 1 );
		
		int startFillY = MENU_START_Y + ((remainingY - textHeight)/2);
		
		for (int i = 0; i < elements.length; i++) {
			

			if(Util.isInRect((Constant.WIDTH - gfont.getStringWidth(elements[i][indexes[i]]))>>1, 
										startFillY, 
											gfont.getStringWidth(elements[i][indexes[i]]), 
													gfont.getStringHeight(elements[i][indexes[i]]), x, y))
			{
				direction = i;
				
				if (listener != null) {
					listener.itemClicked(direction);
				}
				
			}
			
			startFillY += ( gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1));
		}
	}

	
	@Override
	protected void toggleMenu() {
		if (elements[direction].length == 2) {

			indexes[direction] = 1 - indexes[direction];
		}
	}


	
}
