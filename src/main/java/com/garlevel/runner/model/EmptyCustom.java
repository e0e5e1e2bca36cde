package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Custom shape that draws nothing and keeps no state, yet reports a 1 by 1 size, so the inherited
 * box test can still hit it.
 */
public class EmptyCustom extends CustomShape {

    @Override
    public void update() {

    }

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {

    }

    @Override
    public int getWidth() {
        return 1;
    }

    @Override
    public int getHeight() {
        return 1;
    }

    @Override
    public void reset() {
    }

}
