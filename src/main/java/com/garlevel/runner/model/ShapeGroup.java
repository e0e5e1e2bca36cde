/*
 * Composite shape whose child placements are drawn relative to the group's own position. paint
 * writes the group origin into each child's extra offset before drawing it, and checkCollision
 * reads those offsets later, so collision results use the position from the most recent paint.
 * Width and height do not follow the children on their own; only calculateWidth and
 * calculateHeight change them. reset restores child flags, and rescale moves child positions once.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

import java.io.InputStream;
import java.util.Vector;

public class ShapeGroup extends Shape {

    private Vector shapeGroup;

    /**
     * Set by the first rescale so that later calls do not scale positions twice.
     */
    private boolean isPorted;

    int width;
    int height;

    public ShapeGroup() {
        shapeGroup = new Vector();
        isPorted = false;
    }

    public void addShape(AddedShape shape) {
        // Skips a placement whose shape is this group itself, so a group cannot directly contain
        // itself.
        if (!this.equals(shape.getShape())) {
            shape.setParent(this);
            shapeGroup.addElement(shape);
        }
    }
    
    /**
     * Copies each child placement and the size; children share their shapes with the original. The
     * copy gets a fresh id and an unset isPorted, and addShape makes it the parent of each cloned
     * child.
     */
    public ShapeGroup clone(){
    	ShapeGroup copy = new ShapeGroup();
    	copy.width=this.width;
    	copy.height=this.height;
    	for (int index = 0; index < this.shapeGroup.size(); index++) {
    		AddedShape shape = (AddedShape) (this.shapeGroup.elementAt(index));
    		copy.addShape(shape.clone());
		}
    	return copy;
    	
    }

    @Override
    public void deserilize(InputStream inputStream) throws Exception {
        super.deserilize(inputStream);
        int shapeGroupSize = Util.read(inputStream, 2);
        for (int i = 0; i < shapeGroupSize; i++) {
            AddedShape shape = new AddedShape();
            shape.deserilize(inputStream);
            // Children read here get no parent; paint assigns it.
            shapeGroup.addElement(shape);
        }
    }

    @Override
    public void paint(Canvas canvas, int x, int y, Paint paint) {

        if (shapeGroup.size() == 0) {
            return;
        }
        for (int index = 0; index < shapeGroup.size(); index++) {
            AddedShape shape = (AddedShape) (shapeGroup.elementAt(index));
            shape.setParent(this);
            // For nested groups the offset adds up: an inner group placed at x 30 inside an outer
            // group drawn at 100 passes 130 to its own children.
            shape.setAdditionalX(x);
            shape.setAdditionalY(y);

            // Both the shape and this placement must be visible.
            if ((shape.getShape().isIsVisible()) && (shape.isIsVisible())) {
                shape.paint(canvas, paint);
            }
        }
    }

    public void calculateHeight(AddedShape shape) {
        if (shapeGroup.size() == 0) {
            // Empty group defaults: 10 high here, 20 wide in calculateWidth.
            height = 10;
            return;
        }
        // Height is the lowest bottom edge among the children: children at y 0 with height 30 and
        // at y 40 with height 20 give 60.
        int maxHeight = Integer.MIN_VALUE;
        for (int index = 0; index < shapeGroup.size(); index++) {
            AddedShape addedShape = (AddedShape) (shapeGroup.elementAt(index));
            if (maxHeight < addedShape.getY() + addedShape.getShape().getHeight()) {
                maxHeight = addedShape.getY() + addedShape.getShape().getHeight();
            }
        }
        height = maxHeight;
    }

    public void calculateWidth(AddedShape shape) {
        if (shapeGroup.size() == 0) {
            width = 20;
            return;
        }
        int maxWidth = Integer.MIN_VALUE;
        for (int index = 0; index < shapeGroup.size(); index++) {
            AddedShape addedShape = (AddedShape) (shapeGroup.elementAt(index));
            if (maxWidth < addedShape.getX() + addedShape.getShape().getWidth()) {
                maxWidth = addedShape.getX() + addedShape.getShape().getWidth();
            }
        }
        width = maxWidth;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void update() {
    }

    public Vector getShapeGroup() {
        return shapeGroup;
    }

    public void reset(AddedShape shape) {
        for (int index = 0; index < shapeGroup.size(); index++) {
            AddedShape addedShape = (AddedShape) (shapeGroup.elementAt(index));
            addedShape.setCollisionOccured(false);
            addedShape.setIsVisible(true);
            // Only direct children are reset; nested groups are not descended into.
            if (addedShape.getShape() instanceof CustomShape) {
                ((CustomShape) addedShape.getShape()).reset();
            }
        }
    }

    @Override
    public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
        for (int index = 0; index < shapeGroup.size(); index++) {
            AddedShape child = (AddedShape) (shapeGroup.elementAt(index));
            // Returns the first child hit in list order; with nested groups this is the inner leaf
            // placement rather than the group.
            child = child.shape.checkCollision(x, y, width, height, child);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

	public void rescale(float xScale, float yScale) {
		if(isPorted) {
			return;
		}
		// Only child positions are scaled; the group's own width and height are left unchanged.
		isPorted = true;
		for (int index = 0; index < shapeGroup.size(); index++) {
            AddedShape addedShape = (AddedShape) (shapeGroup.elementAt(index));
        	addedShape.rescale(xScale, yScale);
        }
		
	}

}
