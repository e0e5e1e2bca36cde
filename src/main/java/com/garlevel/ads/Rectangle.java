/*
 * Mutable box whose four ints are zero until set; HouseAdView treats x + w and y + h as exclusive
 * right and bottom edges.
 */
package com.garlevel.ads;

/**
 * A house-ad hot spot in image pixels: x, y, width and height.
 */
public class Rectangle {

	private int x, y, w, h;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}
}
