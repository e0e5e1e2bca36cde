/*
 * Shape drawn from a bitmap looked up by key. The key is the userData string read by
 * Shape.deserilize, so the super call must run first. Without a bitmap the shape draws red "Image"
 * text and counts as 20 by 20 for size and collision.
 */
package com.garlevel.runner.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;
import com.garlevel.util.Resources;

import java.io.InputStream;

public class ImageShape extends Shape {

    private Bitmap image;

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {
        if (image == null) {
            paint.setColor(Color.RED);
            // drawText treats y as the text baseline, so the label sits above the point where a
            // bitmap's top-left corner would go.
            canvas.drawText("Image", x, y, paint);
        } else {
            GraphicsUtil.drawBitmap(canvas, image, x, y, 0);
        }
    }

    @Override
    public void deserilize(InputStream inputStream) throws Exception {
        super.deserilize(inputStream);
        // Depends on userData filled in by the call just above.
        image = Resources.getInstance().getImageFromKey(userData);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return this.image;
    }

    @Override
    public int getWidth() {
        if (image == null) {
            // The 20 fallback keeps a placeholder measurable by ShapeGroup.calculateWidth and
            // hittable by the box test.
            return 20;
        }
        return this.image.getWidth();
    }

    @Override
    public int getHeight() {
        if (image == null) {
            return 20;
        }
        return this.image.getHeight();
    }

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
        if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y, width, height)) {
            return addedShape;
        }
        return null;

    }

    @Override
    public void update() {
    }

}
