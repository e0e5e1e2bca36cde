/*
 * Draws and handles taps for a single "Download Now" promo button for the game chosen by
 * CrossPromotion.GAMEID, shown only while the HoneyBunnyCanvas reports game state 16 or 14. paint
 * rebuilds the icon through loadImage, then lays out a shrunk blue background, the icon over its
 * left edge, and centered label text in a band just below one of two canvas control rectangles.
 * pointerReleased tests a tap against the same band and calls callMe, which logs an analytics
 * event and opens the game's Play Store page. The shared instance comes from getCrossPromotion,
 * and taps are ignored until paint has run at least once.
 */
package com.garlevel.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;

public class CrossPromo {

	/**
	 * The lazily created shared instance returned by getCrossPromotion.
	 */
	private static CrossPromo crossPromotion = null;
	/**
	 * Current promo icon, reassigned by loadImage on each paint and read by pointerReleased for
	 * the hit area; it stays null until the first load succeeds.
	 */
	Bitmap icon;
	/**
	 * These ids hold the same values as CrossPromotion's, so the switches here can compare
	 * CrossPromotion.GAMEID against them.
	 */
	public static final int KS = 0;
	public static final int WOC = 1;
	public static final int LZ = 2;
	public static final int CT = 3;
	private CrossPromo() {
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static CrossPromo getCrossPromotion() {
		if (crossPromotion == null) {
			crossPromotion = new CrossPromo();

		}

		return crossPromotion;
	}

	public void paint(Canvas g, Paint p) {
		// Any exception, such as a null icon, ends the frame at that point with nothing logged, so
		// parts drawn earlier stay on screen.
		try {
			// State 16 places the button under the canvas's X2/Y2 control; state 14 below uses the
			// Go_ control with the same layout; any other state draws nothing.
			if (16 == HoneyBunnyCanvas.getInstance().getGameState()) {
				loadImage();
				// Passes 80% of the background's height and its full width to getResizedBitmap, so
				// the button is shorter than the stock asset.
				Bitmap background = GraphicsUtil.getResizedBitmap(Constant.BLUE_BUTTON_BG.getImage(),
						(Constant.BLUE_BUTTON_BG.getHeight()* 80) / 100, Constant.BLUE_BUTTON_BG.getWidth());
				// The block of getPreferredWidth is centered under the control, and the background
				// starts half an icon width right of the block's left edge so the icon, drawn at
				// that edge, overlaps it. Example: controlX2 100, controlWt2 200, preferred width
				// 232 and icon width 64 put the icon at x 84 and the background at x 116.
				// Vertically, each item is centered in a band of getPreferredHeight that starts at
				// the control's bottom edge.
				GraphicsUtil.drawBitmap(g, background, HoneyBunnyCanvas.getInstance().getControlX2()
						+ (HoneyBunnyCanvas.getInstance().getControlWt2() >> 1)
						- (getPreferredWidth() >> 1) + (icon.getWidth() >> 1),
						HoneyBunnyCanvas.getInstance().getControlY2()
								+ HoneyBunnyCanvas.getInstance().getControlHt2()
								+ ((getPreferredHeight() - background.getHeight()) >> 1),
						0, p);
				GraphicsUtil.drawBitmap(g, icon, HoneyBunnyCanvas.getInstance()
						.getControlX2()
						+ (HoneyBunnyCanvas.getInstance().getControlWt2() >> 1)
						- (getPreferredWidth() >> 1),
						HoneyBunnyCanvas.getInstance().getControlY2()
								+ HoneyBunnyCanvas.getInstance().getControlHt2()
								+ ((getPreferredHeight() - icon.getHeight()) >> 1),
						0, p);
				Constant.GFONT.setColor(6);
				// Width of the background not covered by the icon, e.g. 200 - 64/2 = 168.
				int uncoveredWidth = background.getWidth() - (icon.getWidth()>>1);
				// Centers the label within the uncovered width, measured from the control's center
				// minus one icon width and a scaled 5-pixel margin; with 168 uncovered and a
				// 100-wide label the centering offset is 34.
				Constant.GFONT.drawString(g, "Download Now",
						HoneyBunnyCanvas.getInstance().getControlX2()
								+ (HoneyBunnyCanvas.getInstance().getControlWt2() >> 1)
								- icon.getWidth() - Util.getScaleValue(5, Constant.xScale)
								+ ((uncoveredWidth - Constant.GFONT.getStringWidth("Download Now"))
								>> 1),
						HoneyBunnyCanvas.getInstance().getControlY2()
								+ HoneyBunnyCanvas.getInstance().getControlHt2()
								+ ((getPreferredHeight() - Constant.GFONT
										.getStringHeight("Download Now")) >> 1), 0, p);
				paintR(g, p);
				
			}else if (14 == HoneyBunnyCanvas.getInstance().getGameState()) {
				// Same drawing as the state-16 branch, positioned from the Go_ control's
				// rectangle.
				loadImage();
				Bitmap background = GraphicsUtil.getResizedBitmap(Constant.BLUE_BUTTON_BG.getImage(),
						(Constant.BLUE_BUTTON_BG.getHeight()* 80) / 100, Constant.BLUE_BUTTON_BG.getWidth());
				GraphicsUtil.drawBitmap(g, background, HoneyBunnyCanvas.getInstance().getGo_controlX2()
						+ (HoneyBunnyCanvas.getInstance().getGo_ControlWt2() >> 1)
						- (getPreferredWidth() >> 1) + (icon.getWidth() >> 1),
						HoneyBunnyCanvas.getInstance().getGo_controlY2()
								+ HoneyBunnyCanvas.getInstance().getGo_ControlHt2()
								+ ((getPreferredHeight() - background.getHeight()) >> 1),
						0, p);
				GraphicsUtil.drawBitmap(g, icon, HoneyBunnyCanvas.getInstance()
						.getGo_controlX2()
						+ (HoneyBunnyCanvas.getInstance().getGo_ControlWt2() >> 1)
						- (getPreferredWidth() >> 1),
						HoneyBunnyCanvas.getInstance().getGo_controlY2()
								+ HoneyBunnyCanvas.getInstance().getGo_ControlHt2()
								+ ((getPreferredHeight() - icon.getHeight()) >> 1),
						0, p);
				Constant.GFONT.setColor(6);
				int uncoveredWidth = background.getWidth() - (icon.getWidth()>>1);
				Constant.GFONT.drawString(g, "Download Now",
						HoneyBunnyCanvas.getInstance().getGo_controlX2()
								+ (HoneyBunnyCanvas.getInstance().getGo_ControlWt2() >> 1)
								- icon.getWidth() - Util.getScaleValue(5, Constant.xScale)
								+ ((uncoveredWidth - Constant.GFONT.getStringWidth("Download Now"))
								>> 1),
						HoneyBunnyCanvas.getInstance().getGo_controlY2()
								+ HoneyBunnyCanvas.getInstance().getGo_ControlHt2()
								+ ((getPreferredHeight() - Constant.GFONT
										.getStringHeight("Download Now")) >> 1), 0,
						p);
				paintR(g, p);
			}
		} catch (Exception e) {

		}

	}
	
	/**
	 * Called on every paint, so icon is rebuilt each frame. Every case scales to 80% of the KS
	 * image's size, so all icons share one size. With an unknown GAMEID, icon keeps its
	 * previous value, which may be null.
	 */
	public void loadImage(){
		try {
			switch (CrossPromotion.GAMEID) {
			case KS:
				icon = GraphicsUtil.getResizedBitmap(Constant.KS.getImage(),
						(Constant.KS.getHeight()* 80) / 100, (Constant.KS.getWidth()* 80) / 100);
				break;
			case WOC:
				icon = GraphicsUtil.getResizedBitmap(Constant.WC.getImage(),
						(Constant.KS.getHeight()* 80) / 100, (Constant.KS.getWidth()* 80) / 100);
				break;
			case LZ:
				icon = GraphicsUtil.getResizedBitmap(Constant.LZ.getImage(),
						(Constant.KS.getHeight()* 80) / 100, (Constant.KS.getWidth()* 80) / 100);
				break;
			case CT:
				icon = GraphicsUtil.getResizedBitmap(Constant.CT.getImage(),
						(Constant.KS.getHeight()* 80) / 100, (Constant.KS.getWidth()* 80) / 100);
				break;
			default:
				break;
			
			}
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Returns the KS image's width, used as the band height for both layout and hit testing.
	 */
	public int getPreferredHeight() {
		return Constant.KS.getWidth();
	}

	/**
	 * Adds half of getResizeBitmap's result for the KS image at 80 to the background width,
	 * matching the half-icon overlap in paint; e.g. a 200-wide background and a result of 64 give
	 * 232.
	 */
	public int getPreferredWidth() {
		int w = GraphicsUtil.getResizeBitmap(Constant.KS.getWidth(), Constant.KS.getHeight(), 80);
		return Constant.BLUE_BUTTON_BG.getWidth() + (w >> 1);
	}

	public void paintR(Canvas g, Paint p) {

	}

	/**
	 * Taps are ignored until paint has loaded icon at least once. The hit area uses the same
	 * left and top edges as the icon drawn in paint.
	 */
	public void pointerReleased(int x, int y) {
		try {
			if (icon == null) {
				return;
			}
			// The hit rectangle is getPreferredWidth by getPreferredHeight, with its top taken
			// from the icon's centered position rather than the band's top; state 14 below does
			// the same from the Go_ control.
			if (16 == HoneyBunnyCanvas.getInstance().getGameState()) {
				if (Util.isInRect(HoneyBunnyCanvas.getInstance().getControlX2()
						+ (HoneyBunnyCanvas.getInstance().getControlWt2() >> 1)
						- (getPreferredWidth() >> 1), HoneyBunnyCanvas
						.getInstance().getControlY2()
						+ HoneyBunnyCanvas.getInstance().getControlHt2()
						+ ((getPreferredHeight() - icon.getHeight()) >> 1),
						getPreferredWidth(), getPreferredHeight(), x, y)) {
					System.out.println("SSSSSSSSSSSSSSSSSSSSSSSSSSSSS");
					callMe();
				}
			}else if (14 == HoneyBunnyCanvas.getInstance().getGameState()) {
				if (Util.isInRect(HoneyBunnyCanvas.getInstance()
						.getGo_controlX2()
						+ (HoneyBunnyCanvas.getInstance()
								.getGo_ControlWt2() >> 1)
						- (getPreferredWidth() >> 1), HoneyBunnyCanvas
						.getInstance().getGo_controlY2()
						+ HoneyBunnyCanvas.getInstance().getGo_ControlHt2()
						+ ((getPreferredHeight() - icon.getHeight()) >> 1),
						getPreferredWidth(), getPreferredHeight(), x, y)) {
					System.out.println("dddddddddddddddddddddddddddd ");
					callMe();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads CrossPromotion.GAMEID, records an analytics event for that game, then opens its store
	 * page; an id outside 0 to 3 does nothing.
	 */
	public void callMe() {
		try {
			System.out.println("GameID: " + CrossPromotion.GAMEID);
			switch (CrossPromotion.GAMEID) {
			case KS:
				Analytics.CrossPromotion("Kitchen_Story");
				// Tries the market: URI first; if no activity handles it,
				// ActivityNotFoundException leads to the https Play Store web URL instead, and a
				// failure of that second launch is swallowed by the outer catch.
				try {
					GameActivity.getInstance().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ "com.example.kitchenstory")));
				} catch (ActivityNotFoundException anfe) {
					GameActivity.getInstance().startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ "com.example.kitchenstory")));
				}

				break;
			case WOC:
				Analytics.CrossPromotion("WOC");
				try {
					GameActivity.getInstance().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ "com.example.worldofcricket")));
				} catch (ActivityNotFoundException anfe) {
					GameActivity.getInstance().startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ "com.example.worldofcricket")));
				}
				break;
			case LZ:
				Analytics.CrossPromotion("LegendVsZombies");
				try {
					GameActivity.getInstance().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ "com.example.legendvszombies")));
				} catch (ActivityNotFoundException anfe) {
					GameActivity.getInstance().startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ "com.example.legendvszombies")));
				}
				break;
			case CT:
				Analytics.CrossPromotion("CafeTycoon");
				try {
					GameActivity.getInstance().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ "com.example.kitchentycoon")));
				} catch (ActivityNotFoundException anfe) {
					GameActivity.getInstance().startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ "com.example.kitchentycoon")));
				}
				break;
				default:
					break;
			}
		} catch (Exception e) {
		}

	}
}
