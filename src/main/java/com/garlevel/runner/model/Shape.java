/*
 * Base for every drawable level shape. It holds the data all kinds share (id, speed, user string,
 * visibility and collidability flags) and reads them as the first part of each shape's stream
 * record; subclasses call super.deserilize before reading their own fields. Drawing and collision
 * go through the final paintUi and checkRelativeCollision, which forward to each subclass's paint
 * and checkCollision. Width and height give the size that groups and box tests use.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public abstract class Shape implements CustomSerilizable {

    /**
     * Type codes read by Customize.getNewShapeObject; no shape here uses 3.
     */
    public static final int LINE_TYPE = 0;
    public static final int CIRCLE_TYPE = 1;
    public static final int IMAGE_TYPE = 2;
    public static final int GROUP_TYPE=4;
    public static final int RECTANGLE_TYPE=5;
    public static final int CUSTOM_TYPE_MAX = 10;

    /**
     * Shared by all shapes; each constructor call takes the next value.
     */
    public static int idGenerator = 0;
    public int speed;
    String userData;
    private boolean isVisible = true;
    int id;
    public boolean isCollidable = true;

    public Shape() {
        // Provisional id; deserilize replaces it with the stored one.
        id = idGenerator++;
    }

    @Override
    public void deserilize(InputStream inputStream) throws Exception {
        // Base record order: 2-byte id, 1-byte speed, a string, then a boolean.
        id = Util.read(inputStream, 2);
        speed = Util.read(inputStream, 1);
        userData = Util.readString(inputStream);
        isCollidable = Util.readBool(inputStream);

    }
    
    public String getType(){
        if(this instanceof LineShape){
            return "Line";
        }else if(this instanceof CircleShape){
            return "Cricle";
        }else if(this instanceof ImageShape){
            return "Image";
        }else if(this instanceof CustomShape){
            return "Custom";
        }else if(this instanceof ShapeGroup){
            return "Group";
        }else if(this instanceof RectangleShape){
            return "Rectangle";
        }else{
            return "unknown";
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getUserData() {
        return userData;
    }

    public void setIsCollidable(boolean isCollidable) {
        this.isCollidable = isCollidable;
    }

    public boolean isIsCollidable() {
        return this.isCollidable;
    }

    public boolean isIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    abstract public void paint(Canvas canvas, int x, int y, Paint paint);

    /**
     * Protected, so callers outside this package use checkRelativeCollision. Returns the placement
     * that was hit, or null.
     */
    abstract protected AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape);

    abstract public int getWidth();

    abstract public int getHeight();

    final public void paintUi(final Canvas canvas, final int x, final int y, final Paint paint) {

        paint(canvas, x, y, paint);

    }

    final public AddedShape checkRelativeCollision(int x, int y, int width, int height, AddedShape addedShape) {
        return checkCollision(x, y, width, height, addedShape);

    }

    abstract public void update();

}
