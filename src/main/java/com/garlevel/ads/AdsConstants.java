/*
 * Static fields hold ad unit ids, analytics keys, a house-ad image size and a timing delay for the
 * ad classes. Most are non-final, so any code can change them at runtime.
 */
package com.garlevel.ads;

public class AdsConstants {

	public static final String LEADER_BOARD_APP_KEY = "YOUR_LEADERBOARD_APP_KEY";

	public static final String ADMOB_KEY = "YOUR_ADMOB_BANNER_UNIT_ID";
	public static final String ADMOB_FULLSCREEN_KEY = "YOUR_ADMOB_FULLSCREEN_UNIT_ID";

	/**
	 * When true, AppOnAdActivity.onCreate skips initialising RewardedVideoAd.
	 */
	public static final boolean ONLY_SHOW_VESERV = false;

	/**
	 * Minimum milliseconds between fullscreen requests through AppOnAds.loadAdMobAd.
	 */
	public static int MIDDLE_AD_TIME_DELAY = 1000;

	public static int HOUSE_AD_IMAGE_WIDTH = 480;
	public static int HOUSE_AD_IMAGE_HEIGHT = 250;

	/**
	 * AppOnAds.setup uses this one id for both of its interstitial objects.
	 */
	public static String Interstitial_key = "YOUR_INTERSTITIAL_UNIT_ID";
	public static String PAUSE_Interstitial_key = "YOUR_PAUSE_INTERSTITIAL_UNIT_ID";
	public static String RewardedVideo_key_1 = "YOUR_REWARDED_VIDEO_UNIT_ID_1";
	public static String RewardedVideo_key_2 = "YOUR_REWARDED_VIDEO_UNIT_ID_2";
	public static String RewardedVideo_key_3 = "YOUR_REWARDED_VIDEO_UNIT_ID_3";
	public static String banner_key = "YOUR_BANNER_UNIT_ID";
	public static String appID = "YOUR_ADMOB_APP_ID";

	public static String APSALAR_API_KEY = "YOUR_APSALAR_API_KEY";
	public static String APSALAR_SECRET_KEY = "YOUR_APSALAR_SECRET_KEY";

}
