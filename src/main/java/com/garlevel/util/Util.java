/*
 * Static helpers used across the game. The record functions map a name to a prefixed file in the
 * app's private storage and need Resources.context to be set. The point-in-rectangle test
 * delegates to the runner's Util, while the collision test is computed here. The key tests accept
 * either a raw key code or a game action.
 */
package com.garlevel.util;

import android.content.Context;
import android.view.KeyEvent;

import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.MathUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Static helpers of the game: the record store (named byte records kept as app-private files),
 * scaling, random numbers, key tests and the rectangle tests shared with the runner's Util.
 */
public class Util {

	/**
	 * Set when the game runs in portrait; Constant.port then swaps the screen sides.
	 */
	public static boolean isPortraitMode = false;

	private static final String RMS_PREFIX = "rms_";

	/**
	 * Returns the record's bytes, or null when no record of that name was stored.
	 */
	public static byte[] getRmsData(String name) {
		try {
			// The prefix keeps record files apart from other private files such as
			// GlobalStorage's.
			File file = Resources.context.getFileStreamPath(RMS_PREFIX + name);
			if (!file.exists()) {
				return null;
			}
			// The buffer is sized from the file length and readFully fails if fewer bytes arrive;
			// any failure returns null, the same as a missing record.
			byte[] data = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			in.readFully(data);
			in.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Replaces the whole record, creating it if needed.
	 */
	public static void updateRecord(String name, byte[] data) {
		try {
			// MODE_PRIVATE truncates the file, so the old bytes are replaced, not appended to.
			FileOutputStream out = Resources.context.openFileOutput(RMS_PREFIX + name, Context.MODE_PRIVATE);
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteRMS(String name) {
		// Deleting a missing record returns false, which is ignored here.
		Resources.context.deleteFile(RMS_PREFIX + name);
	}

	/**
	 * Grows value by percent, which is a difference from 100: 200 at 50 gives 300, at -25 gives
	 * 150. Integer arithmetic truncates toward zero.
	 */
	public static int getScaleValue(int value, int percent) {
		// Multiplying before dividing keeps small percents: 30 at 5 gives 30 + 1 = 31, where 5 /
		// 100 first would give 0.
		return value + (value * percent) / 100;
	}

	/**
	 * A value in [0, max).
	 */
	public static int getRandom(int max) {
		return MathUtil.getRandom(0, max);
	}

	/**
	 * A value in [min, max), so (0, size) gives a list index.
	 */
	public static int getRandomNumber(int min, int max) {
		return MathUtil.getRandom(min, max);
	}

	/**
	 * False when the first string is null, such as the resolution folder before Resources.init.
	 */
	public static boolean equalsIgnoreCase(String s1, String s2) {
		// A null second string with a non-null first one gives false, as String.equalsIgnoreCase
		// does.
		return s1 != null && s1.equalsIgnoreCase(s2);
	}

	/**
	 * Inclusive of the edges.
	 */
	public static boolean isInRect(int x, int y, int w, int h, int px, int py) {
		return com.garlevel.runner.util.Util.isInRect(x, y, w, h, px, py);
	}

	/**
	 * Both rectangles are in screen coordinates: unlike the runner's isRectCollision, no camera
	 * offset is applied.
	 */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// Overlap on both axes, edges included: this also holds for a cross, where neither has a
		// corner inside the other.
		return x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1;
	}

	/**
	 * The key tests take an Android key code and a game action, one of Constant's direction and
	 * fire codes; either one matching counts.
	 */
	public static boolean isUpPressed(int keyCode, int gameAction) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP || gameAction == Constant.UP;
	}

	public static boolean isDownPressed(int keyCode, int gameAction) {
		return keyCode == KeyEvent.KEYCODE_DPAD_DOWN || gameAction == Constant.DOWN;
	}

	public static boolean isRightPressed(int keyCode, int gameAction) {
		return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || gameAction == Constant.RIGHT;
	}

	public static boolean isFirePressed(int keyCode, int gameAction) {
		// Both the D-pad centre and the Enter key count as fire.
		return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || gameAction == Constant.FIRE;
	}

	public static boolean isLeftSoftkeyPressed(int keyCode, int gameAction) {
		// Only the key code is tested and the game action is ignored, as in the right softkey
		// test.
		return keyCode == Constant.KEY_LSK;
	}

	public static boolean isRightSoftkeyPressed(int keyCode, int gameAction) {
		return keyCode == Constant.KEY_RSK;
	}
}
