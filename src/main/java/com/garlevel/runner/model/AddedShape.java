/*
 * One placement of a shape in a level or group. It holds a position, a reference to a Shape that
 * other placements can share, a placement id, a user string and per-frame state. The position used
 * for drawing and testing is x,y plus an extra offset, which ShapeGroup.paint writes before it
 * paints its children. Visibility and collision flags live here rather than on the Shape, so one
 * shape placed many times keeps separate state for each placement.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class AddedShape implements CustomSerilizable {

    int x;
    int y;

    /**
     * Not owned: clone and deserilize both point at an existing Shape rather than building one.
     */
    Shape shape;
    private String userData;
    private int id;
    /**
     * Draw origin of the enclosing group; stays 0 for placements that RunnerLevel paints directly.
     */
    private int additionalX;
    private int additionalY;

    ShapeGroup parent;
    private boolean collisionOccured = false;
    private boolean isVisible = true;

    @Override
    public AddedShape clone() {
        AddedShape copy = new AddedShape();
        copy.x=this.x;
        copy.y=this.y;
        copy.shape=this.shape;
        copy.userData=this.userData;
        copy.id=this.id;
        copy.additionalX=this.additionalX;
        copy.additionalY=this.additionalY;
        copy.parent=this.parent;
        copy.collisionOccured=this.collisionOccured;
        copy.isVisible=this.isVisible;
        return copy;
    }
    
    public boolean isIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isCollisionOccured() {
        return collisionOccured;
    }

    public void setCollisionOccured(boolean collisionOccured) {
        this.collisionOccured = collisionOccured;
    }

    public void setParent(ShapeGroup parent) {
        this.parent = parent;
    }

    public ShapeGroup getParent() {
        return this.parent;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void paint(Canvas canvas, Paint paint) {
        // Example: x=10 with additionalX=200 draws the shape at 210.
        shape.paintUi(canvas, this.x + additionalX, this.y + additionalY, paint);
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getUserData() {
        return userData;
    }

    public void setAdditionalX(int additionalX) {
        this.additionalX = additionalX;
    }

    public void setAdditionalY(int additionalY) {
        this.additionalY = additionalY;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    /**
     * Record read in this fixed order: 4-byte x, 4-byte y, 2-byte shape id resolved through
     * RunnerManager.findShape, 2-byte placement id, then a string. Reading out of order misaligns
     * every record that follows.
     */
    public void deserilize(InputStream inputStream) throws Exception {
        x = Util.read(inputStream, 4);
        y = Util.read(inputStream, 4);
        int shapeId = Util.read(inputStream, 2);
        shape = RunnerManager.getManager().findShape(shapeId);
        id = Util.read(inputStream, 2);
        userData = Util.readString(inputStream);
    }

    public int getAdditionalX() {
        return additionalX;
    }

    public int getAdditionalY() {
        return additionalY;
    }

    public int getId() {
        return id;
    }

	/**
	 * Only the position is scaled; the size of the referenced shape is left as it is.
	 */
	public void rescale(float xScale, float yScale) {
		this.x = com.garlevel.effectengine.Util.getScaleValue(this.x, (int) xScale);
		this.y = com.garlevel.effectengine.Util.getScaleValue(this.y, (int) yScale);
	}
}
