/*
 * Holds the AppOnAds instance and, on each loadWaterfallAD call, either loads its house ad or
 * reports the house-ad slot empty.
 */
package com.garlevel.ads.adsai;

import android.app.Activity;

import com.garlevel.ads.AppOnAds;
import com.garlevel.ads.housead.HouseAdDialog;

/**
 * The ad waterfall behind AppOnAds. AppOnAds keeps its mediation interstitials loaded itself (in
 * setup and again when one closes), so the step left here is the house ad, which is loaded into
 * AppOnAds' house-ad dialog.
 */
public class AdsAI {

	private AppOnAds appOnAds;

	public AdsAI(Activity activity, AppOnAds appOnAds) {
		this.appOnAds = appOnAds;
	}

	/**
	 * Every AdsAI returns the same static object, so geo data parsed through one is seen by all.
	 */
	public WaterfallGenerator getWaterfallGenerator() {
		return WaterfallGenerator.instance;
	}

	/**
	 * Without the house-ad dialog nothing is left to load, which is reported as empty inventory. A
	 * house ad that is already loaded is kept.
	 */
	public void loadWaterfallAD() {
		HouseAdDialog dialog = appOnAds.getHouseAdDialog();
		if (dialog == null) {
			appOnAds.inventryLeftEmptry("housead");
		} else if (!dialog.getHouseAd().actualAdLoaded()) {
			dialog.getHouseAd().loadAd();
		}
	}
}
