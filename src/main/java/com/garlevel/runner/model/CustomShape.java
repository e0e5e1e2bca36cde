package com.garlevel.runner.model;

import com.garlevel.runner.util.Util;

/**
 * Base for game-specific shapes that carry a class id and can be reset; ShapeGroup.reset calls
 * reset on each custom child. Collision is a box test using the subclass's width and height,
 * placed at the placement position plus the group offset.
 */
abstract public class CustomShape extends Shape {

    private int classId;

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassId() {
        return this.classId;
    }

    public abstract void reset();

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
        if (Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX(), addedShape.getY() + addedShape.getAdditionalY(), getWidth(), getHeight(), x, y, width, height)) {
            return addedShape;
        }
        return null;
    }

    

}
