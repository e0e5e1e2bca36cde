/*
 * Box sized by width and height, drawn filled and tested by box overlap. Sizes read from the
 * stream pass through the 320x240 scale constants, while sizes given to setDiamentions are used as
 * they are.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class RectangleShape extends Shape {

	int width;
	int height;

	@Override
	public void paint(Canvas canvas, int x, int y, Paint paint) {
		paint.setColor(0xff0000);
		GraphicsUtil.fillRect(x, y, width, height, canvas, paint);
	}

	@Override
	public void deserilize(InputStream inputStream) throws Exception {
		super.deserilize(inputStream);
		width = Util.read(inputStream, 2);
		height = Util.read(inputStream, 2);
		// Scaling happens once, right after reading, so getWidth and getHeight already return
		// scaled sizes.
		width = com.garlevel.util.Util.getScaleValue(width, Constant.xScale320x240);
		height = com.garlevel.util.Util.getScaleValue(height, Constant.yScale320x240);
	}

	public void setDiamentions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		// The shape's own size comes from getWidth and getHeight because the width and height
		// parameters here belong to the other rectangle.
		if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y, width, height)) {
			return addedShape;
		}
		return null;

	}

	@Override
	public void update() {
	}

}
