package com.garlevel.honeybunny.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.util.ImageLoadInfo;

/**
 * Scrolls one image horizontally as an endless strip by drawing two copies side by side. update
 * moves the offset x by a speed scaled through HoneyBunnyEngine.getOptimizedValue and wraps it by
 * one image width, so x stays between minus the width (exclusive) and the width (inclusive). paint
 * then chooses where the two copies go depending on the sign of x. An optional joint image is
 * drawn at the right end of each copy at a fixed jointImageY. With y left at -1 the strip is
 * aligned to the bottom of the screen.
 */
public class Layer {

	private int x;
	/**
	 * -1 means the image's bottom edge sits at Constant.HEIGHT; any other value is used as the top
	 * edge.
	 */
	private int y = -1;

	private int relativeSpeed;

	/**
	 * The constructor puts the same object in both slots, so the two drawn copies share one image.
	 */
	ImageLoadInfo images[] = new ImageLoadInfo[2];
	private ImageLoadInfo jointImage;
	private int jointImageY;

	/**
	 * speed is the layer's own scroll rate, which lets layers move at different speeds for
	 * parallax.
	 */
	public Layer(ImageLoadInfo img, int speed) {
		images[0] = img;
		images[1] = img;
		relativeSpeed = speed;
	}

	public int getWidth() {
		return images[0].getWidth();
	}

	public int getHeight() {
		return images[0].getHeight();
	}

	public void paint(Canvas canvas, int offsetX, Paint paint) {
		// When x is positive, a gap would open on the left, so one copy is drawn ending at x and
		// the other starts at x; with width 480 and x = 30 the copies start at -450 and 30.
		if (x > 0) {
			int imageY = y;
			if (y == -1) {
				imageY = Constant.HEIGHT - images[0].getHeight();
			}
			GraphicsUtil.drawBitmap(canvas, images[0].getImage(), x + offsetX
					- images[0].getWidth(), imageY, 0);
			GraphicsUtil.drawBitmap(canvas, images[1].getImage(), x + offsetX,
					imageY, 0);
			if (jointImage != null) {
				GraphicsUtil.drawBitmap(canvas, jointImage.getImage(), x
						+ offsetX - jointImage.getWidth(), jointImageY, 0);
				GraphicsUtil.drawBitmap(canvas, jointImage.getImage(), x
						+ offsetX + images[1].getWidth()
						- jointImage.getWidth(), jointImageY, 0);

			}

		} else {
			// When x is zero or negative, the copies start at x and at x + width; with width 480
			// and x = -100 they start at -100 and 380.
			for (int imageIter = 0; imageIter < images.length; imageIter++) {
				int imageX = x + offsetX + (images[imageIter].getWidth() * imageIter);
				if (y == -1) {
					GraphicsUtil.drawBitmap(canvas, images[imageIter].getImage(), imageX,
							Constant.HEIGHT - images[imageIter].getHeight(), 0);
				} else {
					GraphicsUtil.drawBitmap(canvas, images[imageIter].getImage(), imageX, y, 0);
				}
			}
			if (jointImage != null) {
				// Each joint image ends at the right edge of its copy, at x + width*(i+1).
				for (int imageIter = 0; imageIter < images.length; imageIter++) {
					GraphicsUtil.drawBitmap(
							canvas,
							jointImage.getImage(),
							x + offsetX
									+ (images[imageIter].getWidth() * (imageIter + 1))
									- jointImage.getWidth(), jointImageY, 0);
				}

			}
		}
	}

	public void setJointImage(ImageLoadInfo jointImage) {
		this.jointImage = jointImage;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void update() {

		// Moves left by the scaled speed; for example with width 480, x = -470 and a step of 20, x
		// becomes -490 and the wrap below brings it to -10.
		x -= HoneyBunnyEngine.getOptimizedValue(relativeSpeed);

		if ((images[0].getWidth() + x) <= 0) {
			x += images[0].getWidth();
		}

		// Wraps back the other way for a negative speed.
		if (images[0].getWidth() < x) {
			x -= images[0].getWidth();
		}
	}

	public void unload() {
		for (int imageIter = 0; imageIter < images.length; imageIter++) {
			if (!images[imageIter].isNull()) {
				images[imageIter].clear();
			}
		}
		if (jointImage != null && !jointImage.isNull()) {
			jointImage.clear();
		}
	}

	public void load() {
		// Only images[0] is loaded; since both slots hold the same object from the constructor,
		// this covers both drawn copies.
		if (images[0].isNull()) {
			images[0].loadImage();
		}
		if (jointImage != null && jointImage.isNull()) {
			jointImage.loadImage();
		}
	}

	public void setJointImageY(int jointImageY) {
		this.jointImageY = jointImageY;
	}
}
