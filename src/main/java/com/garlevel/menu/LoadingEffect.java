/*
 * Animates a horizontal loading bar: init lays out a row of LoadingEffectItem effects, update
 * slides them rightward and wraps them, and paint draws a background strip, then the effects, then
 * a cover rectangle over the part not yet loaded. The cover shrinks from the left as the loadCount
 * passed to update grows. init also writes Constant.LOADING_UNIT_BAR_WIDTH, a third of the bar
 * width, which LoadingScreen reads to scale progress.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;

import java.util.Vector;

public class LoadingEffect {
    
    private Vector effectItems;
    
    private int fillRectY;
    private int fillRectHeight;
    private int fillRectX;
    private int fillRectWidth;
    private int fillRectWidthInit;
    
    private int loadingStartX;
    private int loadingStartY;
    
    private int loadingLastX;
    
    private int totalWidth;
    
    public void init(int x,int width,int height,int yPos){
        effectItems = new Vector();
        
        totalWidth = width;
        
        Constant.LOADING_UNIT_BAR_WIDTH = totalWidth / 3;
        
        // The item count is the width divided by LOADING_UNIT_WIDTH, rounded up: width 480 with
        // unit 64 gives 7 remainder 32, so 8 items and a cover width of 512.
        int totalEffects = (totalWidth / Constant.LOADING_UNIT_WIDTH);
        
        if(totalWidth %  Constant.LOADING_UNIT_WIDTH != 0){
            totalEffects++;
        }
        
        fillRectY = yPos;
        fillRectHeight = height;
        fillRectX = x;
        
        fillRectWidth = fillRectWidthInit = totalEffects *  Constant.LOADING_UNIT_WIDTH;
        
        
        loadingStartX = x;
        // Items are anchored at the bar's bottom edge, yPos + height; both rectangles in paint
        // extend upward from this line.
        loadingStartY = yPos + height;
        
        int pos = loadingStartX;
        
        for(int i = 0 ; i < totalEffects;i++){
            LoadingEffectItem loadingEffectItem = new LoadingEffectItem();
            loadingEffectItem.init(pos,loadingStartY);
            
            effectItems.addElement(loadingEffectItem);
            
            pos+= Constant.LOADING_UNIT_WIDTH;
        }
        
        // loadingLastX is the right end of the laid-out row (x + 512 in the example above) and is
        // the wrap limit used in update.
        loadingLastX = loadingStartX + totalEffects * Constant.LOADING_UNIT_WIDTH;
    
    }
    
    public void update(int loadCount) {
        
        // Each frame moves an item by a quarter unit, which is 16 for a unit of 64.
        int speed = Constant.LOADING_UNIT_WIDTH >> 2;
        
        // Walking from the last index down means item i + 1 has already moved this frame when item
        // i reads it, so a wrapped item lands one unit behind its moved neighbour; the last item
        // wraps behind item 0.
        for(int i = effectItems.size() - 1 ; i >=0 ;i--){
            LoadingEffectItem loadingEffectItem = (LoadingEffectItem) effectItems.elementAt(i);
            // an item past the end wraps around behind its neighbour
            if(loadingEffectItem.getEffectX() + (Constant.LOADING_UNIT_WIDTH >> 1) +  speed >= loadingLastX){
                int newItemIndex;
                if(i == effectItems.size()-1){
                    newItemIndex = 0;
                }else{
                    newItemIndex = i + 1;
                }
                
                LoadingEffectItem newitem = (LoadingEffectItem) effectItems.elementAt(newItemIndex);
                
                loadingEffectItem.setEffectX(newitem.getEffectX() -  Constant.LOADING_UNIT_WIDTH);
            }else{
                loadingEffectItem.setEffectX(loadingEffectItem.getEffectX() + speed);
            }
        }
        
        // With loadCount 160 the cover starts 160 to the right of the start and is 512 - 160 = 352
        // wide; when loadCount equals fillRectWidthInit the width reaches zero.
        fillRectX = loadingStartX + loadCount;
        fillRectWidth = fillRectWidthInit - loadCount;
    }
    
    public void paint(Canvas g,Paint p) {
        p.setColor(0xff133018);
        // The strip reaches one unit left of loadingStartX, where wrapped items sit when their
        // neighbour is near the start.
        GraphicsUtil.fillRect( loadingStartX -  Constant.LOADING_UNIT_WIDTH, loadingStartY - fillRectHeight, loadingLastX - loadingStartX +  Constant.LOADING_UNIT_WIDTH,
                fillRectHeight, g,p);
        
        for(int i = 0 ; i < effectItems.size();i++){
            LoadingEffectItem loadingEffectItem = (LoadingEffectItem) effectItems.elementAt(i);
            loadingEffectItem.paintLayer(g,p);
        }
       
        // The cover is drawn last so it hides the effects to the right of fillRectX.
        p.setColor(0xff000000);
        GraphicsUtil.fillRect( fillRectX, loadingStartY - fillRectHeight, fillRectWidth,fillRectHeight, g,p);
        
    }
}
