/*
 * Shows a translucent dialog with no title bar, which holds its own HouseAd and hands it to a
 * HouseAdView filling the window. The window is sized to the loaded bitmap and dims what lies
 * behind it. Callers load the ad through getHouseAd before showing the dialog, because onCreate
 * reads the bitmap's width and height without a null check.
 */
package com.garlevel.ads.housead;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class HouseAdDialog extends Dialog {

	HouseAdView adView;

	private HouseAd houseAd = new HouseAd();

	public HouseAdDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	public HouseAd getHouseAd() {
		return houseAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		adView = new HouseAdView(getContext(), houseAd, this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ll.addView(adView, params);
		setContentView(ll);
		// The window size matches the scaled bitmap, so the event rectangles rescaled in HouseAd
		// line up with the view.
		getWindow().setLayout(houseAd.getLoadedImage().getWidth(), houseAd.getLoadedImage().getHeight());

		getWindow().getAttributes().dimAmount = 0.75f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}
