package com.garlevel.honeybunny.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;

/**
 * Two background parts drawn side by side and scrolled left by x. When the first scrolls off, the
 * two swap places.
 */
public class Background {

	private int x;
	private BgPart changePart;
	private BgPart lastChanged;
	private BgPart[] bgParts = new BgPart[2];

	/**
	 * Both slots start with the same part. While they match, the joint image is skipped and the
	 * part is updated once per frame.
	 */
	private Background(BgPart bgp) {
		bgParts[0] = bgp;
		bgParts[1] = bgp;
	}

	public static Background background;

	/**
	 * Only the first call uses bgp; later calls return the existing instance.
	 */
	public static Background getInstance(BgPart bgp) {
		if (background == null) {
			background = new Background(bgp);
		}
		return background;
	}

	public void paint(Canvas canvas, Paint paint) {
		int offsetX = 0;
		for (int bgIter = 0; bgIter < bgParts.length; bgIter++) {
			canvas.save();
			canvas.clipRect(x + offsetX, 0, bgParts[bgIter].getWidth(),
					Constant.HEIGHT);
			bgParts[bgIter].paint(canvas, x + offsetX,
					bgParts[0] == bgParts[1], paint);

			offsetX += bgParts[bgIter].getWidth();
		}
		// Restore the full-screen clip that the loop narrowed.
		GraphicsUtil.setClip(canvas, 0, 0, Constant.WIDTH, Constant.HEIGHT);
	}

	public void setChangePart(BgPart bgPart) {
		this.changePart = bgPart;
	}

	public void reset() {
	}

	public void update(int velocity) {
		x -= velocity;
		
		// Part 0 is fully off the left edge. Swap the parts and shift x by the new first width:
		// widths 480 and x -490 give -10.
		if (bgParts[0].getWidth() + x < 0) {
			BgPart temp = bgParts[0];
			bgParts[0] = bgParts[1];
			bgParts[1] = temp;
			x += bgParts[0].getWidth();
			// A part set by setChangePart enters slot 1 on the next wrap and is kept in
			// lastChanged. On the wrap after that, it fills slot 1 again, the old part it
			// replaces there is unloaded and lastChanged is cleared. A newer changePart waits
			// until then.
			if (lastChanged != null) {
				bgParts[1] = lastChanged;
				temp.unload();
				lastChanged = null;
			} else if (changePart != null) {
				bgParts[1] = changePart;
				lastChanged = changePart;
				changePart = null;
			}
		}

		// A part held in both slots is updated only once, so its layers don't move at double
		// speed.
		for (int bgIter = 0; bgIter < bgParts.length; bgIter++) {
			bgParts[bgIter].update();
			if (bgParts[0] == bgParts[1]) {
				break;
			}
		}
	}

	/**
	 * Pending and last-changed parts are unloaded too.
	 */
	public void unload() {
		if (bgParts != null) {
			for (int bgIter = 0; bgIter < bgParts.length; bgIter++) {
				bgParts[bgIter].unload();
			}
		}
		if (lastChanged != null) {
			lastChanged.unload();
		}
		if (changePart != null) {
			changePart.unload();
		}
	}

	public void setBgParts0(BgPart bgp) {
		bgParts[0] = bgp;
	}

	public void setBgParts1(BgPart bgp) {
		bgParts[1] = bgp;
	}
}
