/*
 * Ordered list of shape placements that make up a level, filled from a stream and painted in list
 * order, so later entries draw over earlier ones. Unlike ShapeGroup.paint, no visibility check is
 * made here.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;
import java.util.Vector;

public class RunnerLevel implements CustomSerilizable{

    private Vector levelData;
    
    public RunnerLevel(){
        levelData = new Vector();   
    }
    
    public void paint(Canvas canvas,Paint paint){
        
        for(int i=0; i < levelData.size(); i++){
            ((AddedShape)(levelData.elementAt(i))).paint(canvas,paint);
        }
        
    }
    
    public void addAddedShape(AddedShape addedShape){
    	levelData.addElement(addedShape);
    }
    
    public Vector getLevelData() {
       return levelData;
    }

    /**
     * Record: 2-byte count, then that many AddedShape records. Entries are appended, so a second
     * call adds to the existing list.
     */
    public void deserilize(InputStream inputStream) throws Exception {
        int shapeListSize = Util.read(inputStream, 2);
        for(int i=0; i < shapeListSize; i++){
            AddedShape addedShape = new AddedShape();
            addedShape.deserilize(inputStream);
            levelData.addElement(addedShape);
        }
    }
}
