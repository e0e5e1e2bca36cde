/*
 * Extends Container with drag scrolling, clipping and key navigation: canScroll compares the
 * content size set by port with its own size, and scrollBy clamps the offset that Container's drag
 * handling applies. keyPressed and keyReleased move and fire the selection, and pass keys down to
 * nested scrollable containers when this one has no selectable child of its own.
 */
package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.CustomControl;

import java.util.ArrayList;

/**
 * A container that scrolls by drag when its children need more room than it has (they are then
 * clipped to it), may draw a nine-patch box behind them, and keeps a selection among its
 * selectable children that the up and down keys move.
 */
public class ScrollableContainer extends Container {

	private NinePatchPNGBox box;

	public void setNinePatchCornerPngBox(NinePatchPNGBox box) {
		this.box = box;
	}

	boolean canScroll() {
		return contentWidth > getWidth() || contentHeight > getHeight();
	}

	void scrollBy(int dx, int dy) {
		// Clamped to the overflow: content 500 high in a view 300 high allows offsets 0 to 200,
		// and content smaller than the view clamps to 0.
		scrollX = Math.max(0, Math.min(scrollX + dx, contentWidth - getWidth()));
		scrollY = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// The box sits behind the children and does not scroll.
		if (box != null)
			box.paint(canvas, getWidth(), getHeight());
		canvas.save();
		// When nothing overflows, children may draw past the edge.
		if (canScroll())
			canvas.clipRect(0, 0, getWidth(), getHeight());
		super.paint(canvas, paint);
		canvas.restore();
	}

	private ArrayList<CustomControl> selectables() {
		ArrayList<CustomControl> list = new ArrayList<CustomControl>();
		for (CustomControl c : children) {
			if (c.isVisible() && c.isSelectable())
				list.add(c);
		}
		return list;
	}

	/**
	 * The selected child, else the first selectable one (null when there is none).
	 */
	public CustomControl getSelectedChild() {
		ArrayList<CustomControl> list = selectables();
		for (CustomControl c : list) {
			if (c.isSelected())
				return c;
		}
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Up and down move the selection of the first container, this one or a scrollable one
	 * inside it, that has selectable children. The second argument is the game action.
	 */
	public void keyPressed(int keyCode, int gameAction) {
		ArrayList<CustomControl> list = selectables();
		if (list.isEmpty()) {
			// Every nested scrollable child gets the key.
			for (CustomControl c : children) {
				if (c instanceof ScrollableContainer)
					((ScrollableContainer) c).keyPressed(keyCode, gameAction);
			}
			return;
		}
		// No wrapping: up at the first child stays there and down at the last stays there, while
		// any other key re-selects the current child.
		int i = list.indexOf(getSelectedChild());
		if (com.garlevel.util.Util.isUpPressed(keyCode, gameAction))
			i = Math.max(0, i - 1);
		else if (com.garlevel.util.Util.isDownPressed(keyCode, gameAction))
			i = Math.min(list.size() - 1, i + 1);
		select(list.get(i));
	}

	public void keyRepeated(int keyCode, int gameAction) {
		keyPressed(keyCode, gameAction);
	}

	/**
	 * Releasing the fire key sends an Event 0 whose source is the selected child.
	 */
	public void keyReleased(int keyCode, int gameAction) {
		CustomControl selected = getSelectedChild();
		if (selected == null) {
			for (CustomControl c : children) {
				if (c instanceof ScrollableContainer)
					((ScrollableContainer) c).keyReleased(keyCode, gameAction);
			}
		} else if (com.garlevel.util.Util.isFirePressed(keyCode, gameAction)) {
			// Delivered through fireEvent to the nearest EventManager.
			fireEvent(new Event(0, selected));
		}
	}

	/** Drops the children and the event manager. */
	public void cleanup() {
		// removeAll also resets the scroll.
		removeAll();
		setEventManager(null);
	}
}
