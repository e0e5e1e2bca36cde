/*
 * Process-wide store of resources keyed by kind and number: a screen puts bitmaps, fonts, boxes
 * and sprite sheets into slots, and Util.loadContainer then reads them by the numbers written in
 * the layout.
 */
package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;

import java.util.HashMap;

/**
 * Numbered slots of images, fonts, boxes and sprite sheets that a layout names while it loads.
 * Each screen fills the slots, loads its layout and clears them.
 */
public class ResourceManager {

	private static ResourceManager instance;
	/**
	 * Keys carry a kind prefix, so image 3 and font 3 are separate entries.
	 */
	private final HashMap<String, Object> slots = new HashMap<String, Object>();

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void setImageResource(int slot, Bitmap image) {
		slots.put("img" + slot, image);
	}

	public Bitmap getImageResource(int slot) {
		// An empty slot gives null.
		return (Bitmap) slots.get("img" + slot);
	}

	public void setFontResource(int slot, GFont font) {
		slots.put("font" + slot, font);
	}

	public GFont getFontResource(int slot) {
		return (GFont) slots.get("font" + slot);
	}

	public void setPNGBoxResource(int slot, NinePatchPNGBox box) {
		slots.put("box" + slot, box);
	}

	public NinePatchPNGBox getPNGBoxResource(int slot) {
		return (NinePatchPNGBox) slots.get("box" + slot);
	}

	public void setGTantraResource(int slot, GTantra gTantra) {
		slots.put("gt" + slot, gTantra);
	}

	public void clear() {
		// Empties every kind at once.
		slots.clear();
	}
}
