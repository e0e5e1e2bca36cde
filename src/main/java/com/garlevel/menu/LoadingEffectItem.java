/*
 * Wraps one effect instance from Constant.LOADING_EFFECTS_GROUP and its first layer, drawn at a
 * position that LoadingEffect moves each frame through setEffectX.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectLayer;
import com.garlevel.honeybunny.Constant;

public class LoadingEffectItem {
    private Effect loadingEffect;
    private EffectLayer loadingLayer;
    
    private int effectX;
    private int effectY;
    
    public void init(int effectX,int effectY){
        this.effectX = effectX;
        this.effectY = effectY;
        
        // init creates and resets the effect and takes layer 0; paintLayer uses loadingLayer, so
        // init must run first.
        try {
            loadingEffect = Constant.LOADING_EFFECTS_GROUP.createEffect(Constant.LOADING_EFFECT_ID);
            loadingEffect.reset();
            loadingLayer = (EffectLayer) loadingEffect.getEffectLayers().elementAt(0);
        
            
        } catch (Exception e) {
        }
    }
    
    public void paintLayer(Canvas g,Paint p) {
        // Renders the layer at the current effectX and effectY, passing the owning effect along.
        loadingLayer.paint(g, effectX, effectY, 0, true, 0, 0, 0, 0, loadingEffect,p);
        
    }

    public int getEffectX() {
        return effectX;
    }

    public void setEffectX(int effectX) {
        this.effectX = effectX;
    }

    public int getEffectY() {
        return effectY;
    }

    public void setEffectY(int effectY) {
        this.effectY = effectY;
    }
}
