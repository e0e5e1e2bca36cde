/*
 * A control that owns a list of children, sizes and places them in port, and paints them offset by
 * its own scroll. The container that receives pointer calls tracks one gesture at a time: a press
 * records the chain of controls under the finger, and drags either go to the deepest of them or,
 * past a small slop, scroll the innermost scrollable container in that chain. A release over the
 * same controls taps them and raises an event through the nearest EventManager up the parent
 * chain.
 */
package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.CustomControl;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds controls and lays them out: at their own alignment (layout 0), or stacked top to bottom
 * (1) or left to right (2) with a gap. Its preferred size wraps its children and its background
 * image. The container that gets the pointer calls (the root) routes them to the control under
 * the pointer and sends its EventManager an Event 4 when a selectable control is tapped.
 */
public class Container extends CustomControl {

	/** Movement in pixels after which a drag scrolls instead of tapping. */
	private static final int DRAG_SLOP = 10;

	// leaderboard rows are replaced from network callbacks while the game thread paints
	final CopyOnWriteArrayList<CustomControl> children = new CopyOnWriteArrayList<CustomControl>();
	/**
	 * Package-visible so that ScrollableContainer and Util can read and reset them; contentWidth
	 * and contentHeight are the children's far edges plus the border, as set by port.
	 */
	int scrollX, scrollY, contentWidth, contentHeight;
	/**
	 * layout 0 keeps each child at its own alignment, 1 stacks the children vertically and 2
	 * horizontally; gap is the number of pixels between stacked children.
	 */
	private int layout, gap;
	private int bgColor;
	private Bitmap bgImage;
	private EventManager eventManager;
	private final Paint fill = new Paint();

	// the control under the press and its parents, outermost first
	private final ArrayList<CustomControl> pressed = new ArrayList<CustomControl>();
	/**
	 * pressX and pressY stay at the press point so the slop can be measured; lastX and lastY
	 * follow the pointer to give each scroll step.
	 */
	private int pressX, pressY, lastX, lastY;
	/**
	 * Chosen when the press happens; while it is null, drags never turn into scrolling.
	 */
	private ScrollableContainer scroller;
	private boolean scrolling;

	public void setLayout(int layout, int gap) {
		this.layout = layout;
		this.gap = gap;
	}

	public void setBgColor(int argb) {
		bgColor = argb;
	}

	public void setBgImage(Bitmap image) {
		bgImage = image;
	}

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	public void addChildren(CustomControl control) {
		children.add(control);
		// select, fireEvent and the actual-position helpers all walk this parent link.
		control.setParent(this);
	}

	public void removeAll() {
		children.clear();
		// Scroll goes back to 0 because the old offset may lie past the new content.
		scrollX = scrollY = 0;
	}

	@Override
	public int getPreferredWidth() {
		int w = 0;
		for (CustomControl c : children) {
			// A horizontal stack sums widths plus gaps, so widths 50 and 60 with gap 10 give 120
			// once the trailing gap is removed; otherwise the widest extent counts. Skipped
			// children take no room.
			if (!c.isSkipParentWrapSizeCalc())
				w = layout == 2 ? w + c.getWidth() + gap : Math.max(w, c.getExtentX());
		}
		if (layout == 2 && w > 0)
			w -= gap;
		// The border lies on both sides, hence the doubling.
		w += getBorderThickness() << 1;
		return bgImage == null ? w : Math.max(w, bgImage.getWidth());
	}

	@Override
	public int getPreferredHeight() {
		int h = 0;
		for (CustomControl c : children) {
			if (!c.isSkipParentWrapSizeCalc())
				h = layout == 1 ? h + c.getHeight() + gap : Math.max(h, c.getExtentY());
		}
		if (layout == 1 && h > 0)
			h -= gap;
		h += getBorderThickness() << 1;
		return bgImage == null ? h : Math.max(h, bgImage.getHeight());
	}

	/**
	 * Sizes the container and its children, then places the children. The own size comes first
	 * so weighted children can use it; a wrapped size is taken again once the children are sized.
	 */
	@Override
	public void port() {
		super.port();
		for (CustomControl c : children)
			c.port();
		super.port();
		// Stacking starts inside the border.
		int b = getBorderThickness(), run = b;
		contentWidth = contentHeight = 0;
		for (CustomControl c : children) {
			// Every child, skipped or not, is first placed by its own alignment within this
			// container.
			c.place(getWidth(), getHeight(), b);
			if (c.isSkipParentWrapSizeCalc())
				continue;
			if (layout == 1) {
				// The stacking axis overrides the placed position, while the other axis keeps it.
				c.moveTo(c.getX(), run);
				run += c.getHeight() + gap;
			} else if (layout == 2) {
				c.moveTo(run, c.getY());
				run += c.getWidth() + gap;
			}
			// For example, a child at y 110 that is 40 high, with border 5, gives contentHeight
			// 155, which canScroll compares with the height.
			contentWidth = Math.max(contentWidth, c.getX() + c.getWidth() + b);
			contentHeight = Math.max(contentHeight, c.getY() + c.getHeight() + b);
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (bgColor != 0) {
			fill.setColor(bgColor);
			canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
		}
		// The background image is centred, and the shift halves the leftover space.
		if (bgImage != null)
			canvas.drawBitmap(bgImage, (getWidth() - bgImage.getWidth()) >> 1, (getHeight() - bgImage.getHeight()) >> 1, paint);
		for (CustomControl c : children) {
			if (c.isVisible()) {
				canvas.save();
				// Children paint in list order at their position minus the scroll, so later ones
				// cover earlier ones, which matches the reverse search in hit.
				canvas.translate(c.getX() - scrollX, c.getY() - scrollY);
				c.paint(canvas, paint);
				canvas.restore();
			}
		}
	}

	/**
	 * Paints the container at its place on the screen.
	 */
	public void paintUI(Canvas canvas, Paint paint) {
		if (isVisible()) {
			canvas.save();
			canvas.translate(getX(), getY());
			paint(canvas, paint);
			canvas.restore();
		}
	}

	/**
	 * Adds to path this container and the visible controls under px, py (in its own
	 * coordinates), the deepest last; a later child lies on top of an earlier one.
	 */
	void hit(int px, int py, ArrayList<CustomControl> path) {
		path.add(this);
		// Shifts into content coordinates, where the child positions live.
		px += scrollX;
		py += scrollY;
		// The search runs topmost first and ends at the first child hit, so the path is a single
		// chain.
		for (int i = children.size() - 1; i >= 0; i--) {
			CustomControl c = children.get(i);
			if (c.isVisible() && px >= c.getX() && py >= c.getY() && px < c.getX() + c.getWidth()
					&& py < c.getY() + c.getHeight()) {
				// A container child recurses in its own coordinates; if none of its children is
				// hit, it is still the last entry.
				if (c instanceof Container)
					((Container) c).hit(px - c.getX(), py - c.getY(), path);
				else
					path.add(c);
				return;
			}
		}
	}

	private ArrayList<CustomControl> hitAt(int x, int y) {
		ArrayList<CustomControl> path = new ArrayList<CustomControl>();
		// getX and getY are relative to the parent, so these are screen coordinates only for the
		// root; a point outside, or a hidden container, gives an empty path.
		if (isVisible() && x >= getX() && y >= getY() && x < getX() + getWidth() && y < getY() + getHeight())
			hit(x - getX(), y - getY(), path);
		return path;
	}

	/** Sends the event to the nearest container, from the source up, that has an EventManager. */
	void fireEvent(Event event) {
		CustomControl c = event.getSource();
		Container p = c instanceof Container ? (Container) c : c.getParent();
		for (; p != null; p = p.getParent()) {
			if (p.eventManager != null) {
				p.eventManager.event(event);
				return;
			}
		}
	}

	/** Makes the control the only selected child of its parent. */
	void select(CustomControl control) {
		// Needs a parent, which pointerReleased checks before calling.
		for (CustomControl c : control.getParent().children)
			c.setSelected(c == control);
	}

	void cancelPointer() {
		pressed.clear();
		scrolling = false;
	}

	private CustomControl leaf() {
		return pressed.get(pressed.size() - 1);
	}

	/**
	 * The pointer methods take screen coordinates and return whether the pointer is on this
	 * container (or, for drag and release, whether a press on it is being followed).
	 */
	public boolean pointerPressed(int x, int y) {
		// Drops any earlier gesture that was left without a release.
		cancelPointer();
		pressed.addAll(hitAt(x, y));
		if (pressed.isEmpty())
			return false;
		pressX = lastX = x;
		pressY = lastY = y;
		scroller = null;
		// Later entries are deeper, so the innermost scrollable container wins.
		for (CustomControl c : pressed) {
			if (c instanceof ScrollableContainer && ((ScrollableContainer) c).canScroll())
				scroller = (ScrollableContainer) c;
		}
		CustomControl leaf = leaf();
		// The leaf receives coordinates relative to its own top-left corner on screen.
		leaf.callpointerPressed(x - Util.getActualX(leaf), y - Util.getActualY(leaf));
		return true;
	}

	public boolean pointerDragged(int x, int y) {
		if (pressed.isEmpty())
			return false;
		// For example, a press at y 100 starts scrolling when a drag reaches 111; from then on the
		// leaf gets no drags and the release taps nothing.
		if (!scrolling && scroller != null
				&& (Math.abs(x - pressX) > DRAG_SLOP || Math.abs(y - pressY) > DRAG_SLOP))
			scrolling = true;
		if (scrolling) {
			// Moving the finger up increases the scroll, so the content follows the finger.
			scroller.scrollBy(lastX - x, lastY - y);
		} else {
			CustomControl leaf = leaf();
			leaf.callpointerDragged(x - Util.getActualX(leaf), y - Util.getActualY(leaf));
		}
		lastX = x;
		lastY = y;
		return true;
	}

	/**
	 * A release that follows a press without scrolling taps the control under both: the deepest
	 * gets callpointerRealease, and the innermost selectable one becomes selected and is the
	 * source of an Event 4.
	 */
	public boolean pointerReleased(int x, int y) {
		if (pressed.isEmpty())
			return false;
		if (!scrolling) {
			// A tap needs the control to be under both the press point and the release point.
			ArrayList<CustomControl> now = hitAt(x, y);
			CustomControl leaf = leaf(), tapped = null;
			// pressed is ordered outermost first, so the last match is the innermost selectable
			// control.
			for (CustomControl c : pressed) {
				if (c.isSelectable() && now.contains(c))
					tapped = c;
			}
			if (now.contains(leaf))
				leaf.callpointerRealease(x - Util.getActualX(leaf), y - Util.getActualY(leaf));
			if (tapped != null) {
				if (tapped.getParent() != null)
					select(tapped);
				fireEvent(new Event(4, tapped));
			}
		}
		cancelPointer();
		return true;
	}

	/**
	 * A container takes no direct pointer calls; routing is done by the public pointer methods.
	 */
	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerDragged(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void setGrayScale(boolean grayScale) {
		for (CustomControl c : children)
			c.setGrayScale(grayScale);
	}
}
