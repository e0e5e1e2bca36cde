/*
 * Ties an asset file name and a resize mode to a bitmap loaded on first need. Loading scales the
 * bitmap through Resources and records it under the file name. clear removes both the bitmap and
 * that record, and the next getImage loads it again.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

import com.garlevel.honeybunny.Constant;

/**
 * An asset image that is loaded on demand. Constructing one loads nothing, so instances can be
 * made before Resources.init; loadImage, or the first getImage, getWidth or getHeight, loads it.
 * A loaded bitmap is also registered in Resources under its file name, where level shapes look
 * images up by key.
 */
public class ImageLoadInfo {

	private String fileName;
	private byte mode;
	private Bitmap image;

	/**
	 * @param mode
	 *            Resources.RESIZE_NONE keeps the image's proportions (scaled by the uniform
	 *            percent when the asset is not in the screen's own folder); Resources.RESIZE_BOTH
	 *            stretches each side by the screen's ratio to the master size.
	 */
	public ImageLoadInfo(String fileName, byte mode) {
		this.fileName = fileName;
		this.mode = mode;
	}

	public void loadImage() {
		if (mode == Resources.RESIZE_BOTH) {
			image = Resources.loadResizeImage(fileName, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		} else {
			image = Resources.loadResizeImage(fileName, -1, -1);
		}
		// Passes the result as it is, null included.
		Resources.getInstance().setImage(fileName, image);
	}

	/**
	 * Loads the image first if it is not loaded; a missing asset stays null.
	 */
	public Bitmap getImage() {
		// A failed load leaves image null, so every later call tries to load again.
		if (image == null) {
			loadImage();
		}
		return image;
	}

	public int getWidth() {
		// Throws NullPointerException when the asset cannot be loaded, because getImage then
		// returns null.
		return getImage().getWidth();
	}

	public int getHeight() {
		return getImage().getHeight();
	}

	/**
	 * Reports the loaded state only; unlike getImage, it never starts a load.
	 */
	public boolean isNull() {
		return image == null;
	}

	/**
	 * Drops the bitmap and its Resources key; a later use loads it again.
	 */
	public void clear() {
		image = null;
		Resources.getInstance().setImage(fileName, null);
	}
}
