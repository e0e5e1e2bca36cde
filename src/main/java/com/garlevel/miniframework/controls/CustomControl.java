/*
 * Holds a menu control's layout state and declares the painting, sizing and touch hooks that each
 * kind of control supplies. Layout runs in two steps. First, port fixes width and height from the
 * size settings, reading the parent's size and border only when weighted. Then place turns the
 * alignment and offsets into x and y inside a parent of the given size. The parent link and the
 * visibility, selection and skip flags are plain state that containers read and set.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Container;

/**
 * Base of every menu control. Its container sizes it by its size settings, places it by its
 * alignment and paints it with the canvas moved to its top left corner, so paint draws from 0,0.
 */
public abstract class CustomControl {

	private int id;
	private int identifier;
	/**
	 * x and y are the top left corner inside the parent, set by place or moveTo; width and height
	 * come from port or the setters.
	 */
	private int x, y, width, height;
	// size settings: 0 preferred size, 1 weight (percent of the parent's inner size), 2 fixed
	private int sizeSettingX, sizeSettingY;
	/**
	 * Fixed sizes serve size setting 2, and weights, given as percents, serve setting 1.
	 */
	private int fixedWidth, fixedHeight, widthWeight, heightWeight;
	// alignment in the parent: 0 pos from the left/top, 1 centred, 2 pos from the right/bottom
	private int alignX, alignY, posX, posY;
	private int borderThickness;
	private boolean visible = true;
	private boolean selectable;
	private boolean selected;
	private boolean skipParentWrapSizeCalc;
	private Container parent;

	public abstract void paint(Canvas canvas, Paint paint);

	public abstract int getPreferredWidth();

	public abstract int getPreferredHeight();

	public abstract void callpointerPressed(int x, int y);

	public abstract void callpointerDragged(int x, int y);

	public abstract void callpointerRealease(int x, int y);

	public abstract int getClassCode();

	public abstract void setGrayScale(boolean grayScale);

	/**
	 * Sizes the control from its settings; a weight is taken of the parent's size less its border.
	 */
	public void port() {
		// The border is shifted left once so that it counts on both sides. Without a parent the
		// inner size is 0, so a weighted control gets 0.
		int b = parent == null ? 0 : parent.getBorderThickness() << 1;
		int innerW = parent == null ? 0 : parent.getWidth() - b;
		int innerH = parent == null ? 0 : parent.getHeight() - b;
		// Example: a parent 200 wide with border 5 and weight 50 gives (200 - 10) * 50 / 100 = 95.
		width = sizeSettingX == 2 ? fixedWidth : sizeSettingX == 1 ? innerW * widthWeight / 100 : getPreferredWidth();
		height = sizeSettingY == 2 ? fixedHeight : sizeSettingY == 1 ? innerH * heightWeight / 100 : getPreferredHeight();
	}

	/**
	 * Places the control by its alignment in a parent of the given size and border.
	 */
	public void place(int parentWidth, int parentHeight, int border) {
		x = align(alignX, posX, width, parentWidth, border);
		y = align(alignY, posY, height, parentHeight, border);
	}

	private static int align(int align, int pos, int size, int total, int border) {
		// Centring uses the full size, since equal borders on both sides cancel out. Example with
		// total 100, size 40, pos 5 and border 4: centred gives 35, from the right gives 51, from
		// the left gives 9.
		return align == 1 ? ((total - size) >> 1) + pos : align == 2 ? total - border - size - pos : border + pos;
	}

	/** Room the control needs from its parent's edge, border not counted. */
	public int getExtentX() {
		return posX + width;
	}

	public int getExtentY() {
		return posY + height;
	}

	public void setPosition(int alignX, int posX, int alignY, int posY) {
		this.alignX = alignX;
		this.posX = posX;
		this.alignY = alignY;
		this.posY = posY;
	}

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		// Also stores fixedWidth, which survives the next port only while sizeSettingX is 2; any
		// other setting recomputes width there.
		this.width = fixedWidth = width;
	}

	public void setHeight(int height) {
		this.height = fixedHeight = height;
	}

	public void setSizeSettingX(int sizeSetting) {
		sizeSettingX = sizeSetting;
	}

	public void setSizeSettingY(int sizeSetting) {
		sizeSettingY = sizeSetting;
	}

	public void setWidthWeight(int percent) {
		// Also selects weighted sizing; the width changes only at the next port.
		sizeSettingX = 1;
		widthWeight = percent;
	}

	public void setHeightWeight(int percent) {
		sizeSettingY = 1;
		heightWeight = percent;
	}

	public int getBorderThickness() {
		return borderThickness;
	}

	public void setBorderThickness(int borderThickness) {
		this.borderThickness = borderThickness;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** A selectable control is the source of the events a tap or the fire key sends. */
	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** A control so marked takes no room in its parent's stack or wrapped size. */
	public boolean isSkipParentWrapSizeCalc() {
		return skipParentWrapSizeCalc;
	}

	public void setSkipParentWrapSizeCalc(boolean skip) {
		skipParentWrapSizeCalc = skip;
	}

	public Container getParent() {
		return parent;
	}

	public void setParent(Container parent) {
		this.parent = parent;
	}
}
