/*
 * Parses effect text into an EffectGroup, building effects, layers and rectangles in the order
 * their lines appear, scaled by two static percents set beforehand; findShape later walks the
 * built group by id.
 */
package com.garlevel.effectengine;

import com.garlevel.honeybunny.MathUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Loads .effect files. The format is text, one entry a line, '#' starts a comment:
 * <pre>
 * effect ID D0 D1 ...        an effect; Dn = length of time frame n in paint calls
 * layer                      a new layer of the last effect
 * rect ID ARGB W H X0 Y0 X1 Y1 ...
 *                            a filled rectangle of the last layer; ARGB in hex; Xn,Yn = its place
 *                            at the start of time frame n, plus one more pair for the end
 * </pre>
 * Places are relative to the point the effect is painted at, in master layout pixels.
 */
public class Util {

	private static int resizePercentX;
	private static int resizePercentY;

	public static void setResizePercentX(int percent) {
		resizePercentX = percent;
	}

	public static void setResizePercentY(int percent) {
		resizePercentY = percent;
	}

	/**
	 * value grown by percent, rounded up.
	 */
	public static int getScaleValue(int value, int percent) {
		return MathUtil.getScaleValue(value, percent);
	}

	/**
	 * With resize set, sizes and places are scaled by the resize percents. The first flag has no
	 * use in this format.
	 */
	public static EffectGroup loadEffect(byte[] data, boolean unused, boolean resize) {
		// Without resize the percent passed on is 0.
		int px = resize ? resizePercentX : 0;
		int py = resize ? resizePercentY : 0;
		EffectGroup group = new EffectGroup();
		Vector<EffectLayer> layers = null;
		EffectLayer layer = null;
		// Decodes with the platform default charset; a carriage return left at a line end is
		// removed by trim.
		for (String line : new String(data).split("\n")) {
			// Anything after '#' goes, so a blank or comment-only line yields one empty token and
			// matches no keyword.
			String[] t = line.replaceAll("#.*", "").trim().split("\\s+");
			if (t[0].equals("effect")) {
				// t[0] is the keyword and t[1] the id, so frame lengths start at index 2; "effect
				// 7 3 2" gives {3, 2}.
				int[] durations = new int[t.length - 2];
				for (int i = 0; i < durations.length; i++) {
					durations[i] = Integer.parseInt(t[i + 2]);
				}
				// The Effect keeps this same vector, so later layer lines land in it; a layer line
				// needs an earlier effect line, and a rect line an earlier layer line.
				layers = new Vector<EffectLayer>();
				group.effects.put(Integer.parseInt(t[1]), new Effect(durations, layers));
			} else if (t[0].equals("layer")) {
				layer = new EffectLayer();
				layers.addElement(layer);
			} else if (t[0].equals("rect")) {
				// Five leading tokens, then pairs: "rect 1 ff00ff00 10 10 0 0 5 5" has 9 tokens
				// and gives 2 positions; an unpaired last number is dropped.
				int[] xs = new int[(t.length - 5) / 2];
				int[] ys = new int[xs.length];
				for (int i = 0; i < xs.length; i++) {
					xs[i] = getScaleValue(Integer.parseInt(t[5 + 2 * i]), px);
					ys[i] = getScaleValue(Integer.parseInt(t[6 + 2 * i]), py);
				}
				// Parsed as a long and narrowed, so colours with the top bit set, like ff000000,
				// become negative ints instead of failing Integer.parseInt.
				layer.shapes.addElement(new ERect(Integer.parseInt(t[1]), (int) Long.parseLong(t[2], 16),
						getScaleValue(Integer.parseInt(t[3]), px), getScaleValue(Integer.parseInt(t[4]), py), xs, ys));
			}
		}
		return group;
	}

	/**
	 * The first shape with this id in any effect of the group, or null.
	 */
	public static ERect findShape(EffectGroup group, int id) {
		// Hashtable enumeration order is unspecified, so when several effects hold the same id,
		// which one is found is not fixed.
		for (Enumeration<Effect> e = group.effects.elements(); e.hasMoreElements();) {
			Vector layers = e.nextElement().getEffectLayers();
			for (int i = 0; i < layers.size(); i++) {
				Vector<ERect> shapes = ((EffectLayer) layers.elementAt(i)).shapes;
				for (int j = 0; j < shapes.size(); j++) {
					if (shapes.elementAt(j).id == id) {
						return shapes.elementAt(j);
					}
				}
			}
		}
		return null;
	}
}
