/*
 * Groups a stack of parallax layers into one background section that is painted, updated, loaded
 * and unloaded as a unit. Its width and height come from its first layer, so setLayers must be
 * called before any other method. An optional joint image is drawn at the section's right edge,
 * and Background skips it when both of its slots hold the same part. load and unload keep isLoaded
 * in step with the images.
 */
package com.garlevel.honeybunny.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;

public class BgPart {

	Layer[] layers;
	private ImageLoadInfo jointImage;
	private boolean isLoaded;

	public void setLayers(Layer[] layers) {
		this.layers = layers;
	}

	/**
	 * layers[0] defines the section size, so the layers array must have at least one element.
	 */
	public int getWidth() {
		return layers[0].getWidth();
	}

	public int getHeight() {
		return layers[0].getHeight();
	}

	/**
	 * Layers are drawn in array order, so later layers paint over earlier ones.
	 */
	public void paint(Canvas canvas, int x, boolean isJoinedObject, Paint paint) {
		for (int layerIter = 0; layerIter < layers.length; layerIter++) {
			layers[layerIter].paint(canvas, x, paint);
		}
		// Right-aligned so the joint image's right edge meets the section's right edge at x +
		// width.
		if (!isJoinedObject && getJointImage() != null) {
			GraphicsUtil.drawBitmap(canvas, getJointImage().getImage(),
					x + getWidth() - getJointImage().getWidth(), 0, 0);
		}
	}

	public void update() {
		for (int layerIter = 0; layerIter < layers.length; layerIter++) {
			layers[layerIter].update();
		}
	}

	public void unload() {
		isLoaded = false;
		for (int layerIter = 0; layerIter < layers.length; layerIter++) {
			layers[layerIter].unload();
		}
		// Cleared only when it still holds an image.
		if (getJointImage() != null && !getJointImage().isNull()) {
			getJointImage().clear();
		}

	}

	public boolean isIsLoaded() {
		return isLoaded;
	}

	public void load() {
		for (int layerIter = 0; layerIter < layers.length; layerIter++) {
			layers[layerIter].load();
		}
		// Loaded only when empty, so calling load again does not reload it.
		if (getJointImage() != null && getJointImage().isNull()) {
			getJointImage().loadImage();
		}
		isLoaded = true;
	}

	public void setJointImage(ImageLoadInfo jointImage) {
		this.jointImage = jointImage;
	}

	public ImageLoadInfo getJointImage() {
		return jointImage;
	}
}
