/*
 * Plain holder of one tap target: HouseAdView fills each rect with its colour when drawing and
 * opens the event string as a URI on a tap inside.
 */
package com.garlevel.ads.housead;

import com.garlevel.ads.Rectangle;

/**
 * A tappable spot of the house-ad image: the link it opens, where it is and the colour laid over
 * it (alpha in the top byte).
 */
public class HouseAdEvent {

	private String event;
	private Rectangle rect;
	/**
	 * Passed unchanged to Paint.setColor, so an alpha byte of 0 makes the spot invisible.
	 */
	private int color;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public Rectangle getRect() {
		return rect;
	}

	public void setRect(Rectangle rect) {
		this.rect = rect;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
