/*
 * Line segment stored as two endpoints relative to its placement, drawn red and tested against
 * rectangles as a segment, not as a box.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class LineShape extends Shape {

    /**
     * Endpoints are offsets from the placement origin, not screen coordinates.
     */
    int x1;
    int y1;
    int x2;
    int y2;

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        paint.setColor(Color.RED);
        canvas.drawLine((x1 + x), (y1 + y), (x2 + x), (y2 + y), paint);

    }

    @Override
    public void deserilize(InputStream inputStream) throws Exception {
        super.deserilize(inputStream);
        // The stream holds x1, x2, y1, y2 in that order, unlike the x1, y1, x2, y2 argument order
        // of setCoordinate.
        x1 = Util.read(inputStream, 4);
        x2 = Util.read(inputStream, 4);
        y1 = Util.read(inputStream, 4);
        y2 = Util.read(inputStream, 4);
    }

    public void setCoordinate(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public int getWidth() {
        // Extent from the origin, not segment length: x1=5 and x2=40 give 40.
        return Math.max(x1, x2);
    }

    public int getHeight() {
        return Math.max(y1, y2);
    }

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
        // Both endpoints move by the placement position plus the group offset before the segment
        // test.
        if (Util.lineToRectangle(this.x1 + addedShape.getX() + addedShape.getAdditionalX(), (this.y1) + addedShape.getY() + addedShape.getAdditionalY(), (this.x2) + addedShape.getX() + addedShape.getAdditionalX(), (this.y2) + addedShape.getY() + addedShape.getAdditionalY(), x,
                y, width, height)) {
            return addedShape;
        }
        return null;

    }

    @Override
    public void update() {
    }

}
