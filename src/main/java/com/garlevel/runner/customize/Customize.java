/*
 * Turns a numeric shape type or custom class id into a fresh shape object. getNewShapeObject
 * builds the five built-in kinds and passes any other value to getStaticCustomClassObject, which
 * returns null, so unknown types yield null. getDynamicCustomClassObject maps a few ids to game
 * objects and gives every other id a SparkLineShape, so it never returns null.
 */
package com.garlevel.runner.customize;

import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.model.AirMine;
import com.garlevel.honeybunny.model.Chopper;
import com.garlevel.honeybunny.model.RotateBall;
import com.garlevel.honeybunny.model.SparkLineShape;
import com.garlevel.honeybunny.model.Star;
import com.garlevel.runner.model.CircleShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;

public class Customize {

    public static Shape getNewShapeObject(int shapeType) {
        switch (shapeType) {
        case Shape.LINE_TYPE:
            return new LineShape();
        case Shape.RECTANGLE_TYPE:
            return new RectangleShape();
        case Shape.CIRCLE_TYPE:
            return new CircleShape();
        case Shape.IMAGE_TYPE:
            return new ImageShape();
        case Shape.GROUP_TYPE:
            return new ShapeGroup();
        // Any value other than 0, 1, 2, 4 or 5 ends up here.
        default:
            return getStaticCustomClassObject(shapeType);
        }
    }

    public static CustomShape getDynamicCustomClassObject(int classId) {
        if (classId == 22) {
            return new Star();
        } else if (classId == 23) {
            return new RotateBall();
        } else if (classId == 24) {
            // the chopper sound starts only when the first chopper appears
            if ( (Constant.CHOPPER_ALIVE == -1)) {
                SoundManager.getInstance().playSound(7);
            }
            // Each new chopper bumps this shared counter, so it leaves -1 after the first one and
            // later choppers do not start the sound again.
            Constant.CHOPPER_ALIVE++;
            return new Chopper();
        } else if (classId == 28) {
            return new AirMine();
        } else {
            // Every id other than 22, 23, 24 and 28 becomes a SparkLineShape that keeps the id.
            return new SparkLineShape(classId);
        }

    }

    public static CustomShape getStaticCustomClassObject(int classId) {
        return null;
    }

}
