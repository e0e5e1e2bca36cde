/*
 * Circle stored as a radius, drawn filled red and tested against rectangles as a true circle. Its
 * stream record is the base Shape fields followed by a 2-byte radius.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class CircleShape extends Shape {

    private int radius;
    
    @Override
	public void deserilize(InputStream inputStream) throws Exception {
		super.deserilize(inputStream);
		radius = Util.read(inputStream, 2);
	}
    

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        // x and y are the top-left of the bounding box, as in checkCollision.
        canvas.drawCircle(x + radius, y + radius, radius, paint);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getWidth() {
        // Diameter by shift: radius 15 gives 30.
        return radius << 1;
    }

    public int getHeight() {
        return radius << 1;
    }

    @Override
    public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape) {
        // Converts the top-left placement to the centre: placement x 100, group offset 50 and
        // radius 10 test a circle centred at x 160.
        if (Util.circleToRectangle(addedShape.getX() + radius + addedShape.getAdditionalX(), addedShape.getY() + radius + addedShape.getAdditionalY(), radius, rectX, rectY, rectWidth, rectHeight)) {
            return addedShape;
        }
        return null;
    }

    @Override
    public void update() {
    }

  

}
