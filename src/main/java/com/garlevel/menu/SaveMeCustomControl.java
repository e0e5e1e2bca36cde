/*
 * A layout control that draws nothing itself: paint hands its id and identifier to
 * SaveMe.paintItem, and the size methods report a per-id size scaled to the screen. Its pointer
 * callbacks are empty, so taps are handled only through the container's event manager in SaveMe.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.honeybunny.Constant;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;

public class SaveMeCustomControl extends CustomControl {
	public int id;
	public int identifier;
	boolean isPointerPress = false;
	int width = 0;
	int height = 0;

	/**
	 * id selects both what SaveMe paints and the control's size; identifier is passed through as
	 * the index.
	 */
	public SaveMeCustomControl(int id, int identifier) {
		this.id = id;
		this.identifier = identifier;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		SaveMe.getInstance().paintItem(g, id, identifier, 0, 0, getPreferredWidth(), getPreferredHeight(), p);
	}

	@Override
	public void setGrayScale(boolean b) {

	}

	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
	}

	@Override
	public void callpointerDragged(int x, int y) {
	}

	@Override
	public int getPreferredWidth() {
		// Only the video button (id 2) is narrower than the screen: the button bitmap width plus a
		// scaled margin of 20.
		if(id != 2)
			return  Constant.SCREEN_WIDTH;
		else
		return Constant.GREEN_BUTTON_BG.getWidth() + Util.getScaleValue(20, Constant.xScale) ;

	}

	@Override
	public int getPreferredHeight() {
		// Heights are scaled by yScale; any id not listed gets the same 340-unit height as the
		// background strip.
		switch (id) {
		
		case 7: // countdown
			return Util.getScaleValue(200, Constant.yScale);
		case 2: // video ad button
			return  Constant.GREEN_BUTTON_BG.getHeight() +  Util.getScaleValue(20, Constant.yScale);
			
		case 4: // no thanks
			return Util.getScaleValue(70, Constant.yScale);
			
		case 3: // header
			return Util.getScaleValue(70, Constant.yScale);
		case 6: // background strip
			return Util.getScaleValue(340, Constant.yScale);
		default:
			return Util.getScaleValue(340, Constant.yScale);
		}

	}

	@Override
	public int getClassCode() {
		return 0;
	}
}
