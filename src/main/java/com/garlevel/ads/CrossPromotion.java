/*
 * A CustomControl whose id picks one of three cross-promotion layouts: 18 draws a game icon over
 * centered "Download Now" text, 20 draws a more-games image, and 8 or 19 draw a blue button with
 * the icon on its left edge. The promoted game comes from the static GAMEID, which CrossPromo also
 * reads. getPreferredWidth and getPreferredHeight size each layout so paint can center within it,
 * and callpointerRealease opens the matching Play Store page. When the resource directory is
 * "lres" or "mres", paint draws nothing and taps are ignored.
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
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

public class CrossPromotion extends CustomControl {

	public static final int KS = 0;
	public static final int WOC = 1;
	public static final int LZ = 2;
	public static final int CT = 3;
	// Selects which game is promoted (KS, WOC, LZ or CT).
	public static int GAMEID;
    private static  CrossPromotion crossPromotion = null;
	Bitmap buttonIcon = null;
	Bitmap icon = null;
	/**
	 * Vertical offset in pixels added to the more-games image in layout 20; paint resets it to 0
	 * once it passes 20.
	 */
	int count = 0;
	boolean zoomIn = true;
	/**
	 * Layout selector read by paint, both size getters and callpointerRealease.
	 */
	int id;
	
	int identifier;

	/**
	 * Used only by getCrossPromotion; the shared instance keeps id 0, so it takes the default size
	 * and paint draws nothing for it.
	 */
	private CrossPromotion() {
	}

	public static CrossPromotion getCrossPromotion() {
		if (crossPromotion == null) {
			crossPromotion = new CrossPromotion();

		}

		return crossPromotion;
	}

	/**
	 * Constructor for on-screen controls, where id picks the layout.
	 */
	public CrossPromotion(int id, int identifier) {
		this.id = id;
		this.identifier = identifier;
	}

	@Override
	public  void paint(Canvas g, Paint p) {

			try {
				// Skips all drawing for the "lres" and "mres" resource directories, compared
				// without regard to case.
				if (!Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")
						&& !Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
					switch (id) {
					case 18: {
						// Rebuilds icon at 90% of the KS image's size on every frame; for an
						// unknown GAMEID icon keeps its previous value, and if that is null the
						// drawBitmap call throws and the catch below ends the frame.
						switch (CrossPromotion.GAMEID) {
						case KS:
							icon = GraphicsUtil.getResizedBitmap(Constant.KS.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						case WOC:
							icon = GraphicsUtil.getResizedBitmap(Constant.WC.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						case LZ:
							icon = GraphicsUtil.getResizedBitmap(Constant.LZ.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						case CT:
							icon = GraphicsUtil.getResizedBitmap(Constant.CT.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						default:
							break;
						}
						// Centers the icon horizontally and places it 5 scaled pixels below
						// vertical center.
						GraphicsUtil.drawBitmap(g, icon, (getPreferredWidth() - icon.getWidth())>> 1,
								((getPreferredHeight() - icon.getHeight()) >> 1)
										+ Util.getScaleValue(5, Constant.yScale), 0, p);
						Constant.GFONT.setColor(16);

						// The label's top sits at preferred height minus text height plus a scaled
						// 15, so it can extend past the control's bottom; with height 100, text
						// height 20 and getScaleValue returning 15, y is 95.
						Constant.GFONT.drawString(g, "Download Now",
								(getPreferredWidth() - Constant.GFONT.getStringWidth("Download Now")) 
										>> 1,
										getPreferredHeight()
								-  Constant.GFONT.getStringHeight("Download Now")
								+ Util.getScaleValue(15, Constant.yScale), 0, p);
					}
						break;
					case 20:
						GraphicsUtil.drawBitmap(g, Constant.more_games.getImage(),
								(getPreferredWidth() - Constant.more_games.getWidth()) >> 1,
								((getPreferredHeight() - Constant.more_games.getHeight()) >> 1) + count, 0, p);
						// Resets the offset once it exceeds 20.
						if (count > 20) {
							count = 0;
						} else {
							zoomIn = true;
						}
						break;
					case 8:
					case 19: {
						switch (CrossPromotion.GAMEID) {
						case KS:
							buttonIcon = GraphicsUtil.getResizedBitmap(Constant.KS.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						case WOC:
							buttonIcon = GraphicsUtil.getResizedBitmap(Constant.WC.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						case LZ:
							buttonIcon = GraphicsUtil.getResizedBitmap(Constant.LZ.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						case CT:
							buttonIcon = GraphicsUtil.getResizedBitmap(Constant.CT.getImage(), (Constant.KS.getHeight()
									* 90)
									/ 100, (Constant.KS.getWidth() * 90) / 100);
							break;
						default:
							break;
						}
						// The background starts half an icon width in while the icon sits at x 0,
						// so the icon covers the background's left edge; getPreferredWidth adds
						// that half width. Example: a 90-wide icon puts the background at x 45.
						GraphicsUtil.drawBitmap(g, Constant.BLUE_BUTTON_BG.getImage(), buttonIcon.getWidth() >> 1,
								(getPreferredHeight() - Constant.BLUE_BUTTON_BG.getHeight()) >> 1, 0, p);
						GraphicsUtil.drawBitmap(g, buttonIcon, 0,
								(getPreferredHeight() - buttonIcon.getHeight()) >> 1, 0, p);
						Constant.GFONT.setColor(63);
						// The label is centered within the uncovered width but starts after the
						// full icon width; with a 200-wide background, 90-wide icon and 100-wide
						// label, uncovered is 155 and x is 90 + 27 = 117.
						int uncoveredWidth = Constant.BLUE_BUTTON_BG.getWidth() - (buttonIcon.getWidth() >> 1);
						Constant.GFONT.drawString(g, "Download Now",
								buttonIcon.getWidth() + ((uncoveredWidth - Constant.GFONT.getStringWidth("Download Now")) >> 1),
								(getPreferredHeight() - Constant.GFONT.getStringHeight("Download Now")) >> 1, 0, p);
					}
						break;

					default:
						break;
					}
				}
			} catch (Exception e) {

			}
			
		

	}

	@Override
	public  void callpointerPressed(int x, int y) {
		
	}

	@Override
	public  void callpointerDragged(int x, int y) {
		
	}

	@Override
	public  int getClassCode() {
		return 0;
	}

	@Override
	public  int getPreferredHeight() {
		// Layouts 8, 19 and 77 share one height from getResizeBitmap at 90; any other id,
		// including the shared instance's 0, falls back to the KS image's height.
		switch (id) {
		case 18:
			return Constant.KS.getHeight();
		case 20:
			return Constant.more_games.getHeight();
		case 8:
		case 19:
		case 77:
			return GraphicsUtil.getResizeBitmap(Constant.KS.getWidth(), Constant.KS.getHeight(), 90);
		default:
			return Constant.KS.getHeight();
		}

	}

	@Override
	public  int getPreferredWidth() {

		switch (id) {
		case 8:
		case 19:
		// Background width plus half the scaled icon size, matching paint's half-icon offset; e.g.
		// 200 + 90/2 = 245.
		case 77: {

			int w = GraphicsUtil.getResizeBitmap(Constant.KS.getWidth(), Constant.KS.getHeight(), 90);
			return Constant.BLUE_BUTTON_BG.getWidth() + (w >> 1); 
		}
		case 18:
			return Constant.KS.getWidth();
		case 20:
			return Constant.more_games.getWidth();
		default:
			return Constant.KS.getWidth();
		}
	}

	@Override
	public  void setGrayScale(boolean b) {
		
	}

	@Override
	public void callpointerRealease(int x, int y) {
		// Mirrors paint's resource check, so a control that is not drawn also ignores taps.
		if (Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")
				|| Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")) {
			return;
		}
		try {
			switch (id) {
			// Opens the developer's store listing; any Exception from the market: launch, not only
			// ActivityNotFoundException, switches to the https page.
			case 20:{
				try {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://dev?id="
							+ "YOUR_DEVELOPER_ID"));
					GameActivity.getInstance().startActivity(marketIntent);
				} catch (Exception exception) {
					GameActivity.getInstance().startActivity(
							new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/dev?id="
											+ "YOUR_DEVELOPER_ID"+"&hl=en")));
				}
			}
				break;

			case 8: 
			// Ids 8 and 18 open the store page of the game set in GAMEID, trying market: first and
			// the https URL if no activity handles it; id 19 has no case here, so a release on it
			// does nothing.
			case 18:{
				System.out.println("GameID: " + CrossPromotion.GAMEID);
				switch (CrossPromotion.GAMEID) {
				case KS:
					Analytics.CrossPromotion("Kitchen_Story");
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
			}
				break;
				default:
					break;
			}
		} catch (Exception e) {
		}
	}

}
