/*
 * Two mutable static floats, so every reader shares one value.
 */
package com.garlevel.animlib;

/**
 * Screen size as a percent of the master layout, set by Resources.init.
 */
public class ImagePack {
	public static float perX;
	public static float perY;
}
