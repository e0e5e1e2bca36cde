/*
 * Builds a single BgPart and hands it to Background, which this class then delegates to for
 * painting, scrolling, resetting and unloading.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyEngine;
import com.garlevel.honeybunny.background.Background;
import com.garlevel.honeybunny.background.BgPart;
import com.garlevel.honeybunny.background.Layer;

public class MenuBackground {

	private Background background;

	BgPart bgs;

	public MenuBackground() {

		BgPart bgPart = createBgPart(0);
		background = Background.getInstance(bgPart);

	}

	public void paint(Canvas g, Paint p) {
		background.paint(g, p);

	}

	/**
	 * Advances by SPEED_GAME_MIN after passing it through HoneyBunnyEngine.getOptimizedValue.
	 */
	public void update() {
		background.update((HoneyBunnyEngine
				.getOptimizedValue(Constant.SPEED_GAME_MIN)));
	}

	public void reset() {
		background.reset();

	}

	public void unload() {
		background.unload();
		bgs.unload();

	}

	/**
	 * One BgPart is cached in bgs: later calls reload it if it is unloaded and return it, and it
	 * is always built from row 0 of BGIMAGE_ whatever bgType is.
	 */
	public BgPart createBgPart(int bgType) {

		if (bgs != null) {
			if (!bgs.isIsLoaded())
				bgs.load();
			return bgs;
		}

		bgs = new BgPart();

		// Only layer 0 gets SPEED_BG_LAYAR_0; the other two layers get speed 0.
		Layer[] layers = new Layer[] { new Layer(Constant.BGIMAGE_[0][0],
				Constant.SPEED_BG_LAYAR_0),
				new Layer(Constant.BGIMAGE_[0][1],
						0),
				new Layer(Constant.BGIMAGE_[0][2], 0)

		};

		layers[0].setY(0);

		layers[1].setY(0);
		// The joint image is placed so that its bottom edge meets GROUNDY.
		layers[1].setJointImageY(Constant.GROUNDY
				- Constant.BGIMAGE_[0][3].getHeight());
		layers[1].setJointImage(Constant.BGIMAGE_[0][3]);

		bgs.setLayers(layers);
		bgs.load();
		return bgs;
	}

	public void load() {

	}
}
