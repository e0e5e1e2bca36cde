/*
 * Credits screen on a soft-key canvas. paint draws a yellow line above and below the content area,
 * the scrollable box 25 pixels under the top line, and the title centred at the top. Press, drag
 * and key input go to the box. Soft key 1 or item 1 returns to game state 5; soft key 0 and item 0
 * do nothing.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.adaptor.CustomEventListener;
import com.garlevel.util.ScrollableBox;

public class Credits extends CustomCanvas implements CustomEventListener {

	public static final int MENU_PADDING_Y = 25;

	private String title;
	private String str;
	private int _x, _y;
	ScrollableBox scrollableBox;

	public Credits(GFont font, String left, String right, String header,
			String footer) {
		super(left, right);
		load();
		this.title = header;
		this.setListener(this);
	}

	public void load() {

	}

	public void unload() {

	}

	public void itemClicked(int index) {
		switch (index) {
		case 0:
			break;
		case 1:
			HoneyBunnyCanvas.getInstance().setGameState(5);
			break;
		}
	}

	protected void paint(Canvas c, Paint paint) {

		// The area runs from HandleMenu.MAIN_MENU_START_Y down to the soft-key bar. With a height
		// of 800, a start of 265 and a 60-high bar, it is 475 tall, so the lines sit at 265 and
		// 740.
		int staticHeight = Constant.HEIGHT - HandleMenu.MAIN_MENU_START_Y
				- getSoftKeyHeight();
		_x = 0;
		_y = HandleMenu.MAIN_MENU_START_Y;
		
		paint.setColor(0xFFFFFF00);
		c.drawLine(0, _y, Constant.WIDTH, _y, paint);
		c.drawLine(0, _y + staticHeight, Constant.WIDTH, _y + staticHeight, paint);
		scrollableBox.paint(c, _x, _y + MENU_PADDING_Y,paint);

		Constant.GFONT.setColor(0);
		Constant.GFONT.drawString(c, title, Constant.WIDTH >> 1, _y, 20,
				paint);



	}



	public void listenSoftKeys(int key) {
		switch (key) {
		case 0:
			break;
		case 1:
			HoneyBunnyCanvas.getInstance().setGameState(5);
			break;
		}

	}

	public void listenMenu(int index) {

	}

	public void pointerPressed(int x, int y, int pID) {
		scrollableBox.pointerPressed(x,y);
		
	}

	public void pointerDragged(int x, int y, int pID) {
		scrollableBox.pointerDragged(x,y);
	}

	protected void pointerReleased(int x, int y, int pID) {
		
	}

	protected void keyPressed(int key, int unicode) {
		scrollableBox.keyPressed(key);
	}


}
