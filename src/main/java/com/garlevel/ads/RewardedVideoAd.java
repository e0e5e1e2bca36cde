/*
 * Keeps up to three rewarded video ads loading at once, one per ad key, and shows the first one
 * that is ready. Each slot has a loaded flag that its load callback sets;
 * isRewardedVideoAdAvailable and showRewardedAd check the slots in the same fixed order. When a
 * shown ad closes, the shared isVideoComplete flag decides the outcome: either the listener is
 * paid through rewardCoins, or the pending revive and speed-booster state is rolled back. After a
 * close or a failed show, that slot loads a new ad. The class is reached through getInstance, and
 * no slot can load until init has run.
 */
package com.garlevel.ads;

import android.app.Activity;
import android.util.Log;

import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.menu.BuyBooster;
import com.garlevel.menu.SaveMe;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedVideoAd {

	/**
	 * Stored by init but unused afterwards. Loading and showing go through
	 * AppOnAdActivity.getAdsActivity() instead.
	 */
	Activity activity;

	private RewardedAd mediationRewardedAd;
	private RewardedAd mediationRewardedAd1;
	private RewardedAd admobStandaloneRewardedAd;
	private boolean isVideoAdLoaded = true;
	private RewardedVideoAd() {

	}

	/**
	 * Shared by all three slots. onUserEarnedReward sets it, and the close handler reads and
	 * clears it, so it only carries a reward from one showing to the close of that same showing.
	 */
	public static boolean isVideoComplete = false;
	public static RewardedVideoAd videoAd;
	private void log(String tag, String message, String data) {
        Log.v(tag, message + " : " + data);
    }

	/**
	 * May be null. Each close path checks it before calling rewardCoins, so with no listener the
	 * reward is dropped silently.
	 */
	RewardedVideoAdListener listener;
	public void setListener(RewardedVideoAdListener listener){
		this.listener = listener;
	}
	/**
	 * Creates the instance lazily on first call. Later calls return that same object along with
	 * its flags and ad slots.
	 */
	public static RewardedVideoAd getInstance() {
		if (videoAd == null) {
			videoAd = new RewardedVideoAd();
		}
		return videoAd;
	}
    /**
     * A slot's flag is true only from a successful load until that ad opens, earns a reward,
     * closes or fails to show. A slot that fails to load stays false until something reloads it,
     * and in this class that is only init.
     */
    boolean isMediationAd_loaded = false;
    boolean isMediationAd_loaded1 = false;
    boolean isAdmob_loaded = false;

	/**
	 * Starts all three loads at once without waiting. Results arrive later in the load callbacks.
	 * Calling init again replaces all three ad objects and restarts their loads.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		mediationRewardedAd = createAndLoadRewardedAd(AdsConstants.RewardedVideo_key_1);
		mediationRewardedAd1 = createAndLoadRewardedAd1(AdsConstants.RewardedVideo_key_2);
		admobStandaloneRewardedAd = createAndLoadAdmobRewardedAd(AdsConstants.RewardedVideo_key_3);
	}
    /**
     * Builds a new RewardedAd for the key and starts loading it. The caller stores the returned
     * object, and that object is the one showRewardedAd later presents once this callback sets
     * isMediationAd_loaded.
     */
    public RewardedAd createAndLoadRewardedAd(String key) {
        RewardedAd rewardedAd = new RewardedAd(AppOnAdActivity.getAdsActivity(), key);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
				isMediationAd_loaded = true;
                System.out.println("Rewared video Mediation Loaded: ");
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                isMediationAd_loaded = false;
                System.out.println("Rewared video Mediation failed: " + errorCode);
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    public RewardedAd createAndLoadRewardedAd1(String key) {
        RewardedAd rewardedAd = new RewardedAd(AppOnAdActivity.getAdsActivity(), key);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                isMediationAd_loaded1 = true;
                System.out.println("Rewared video Mediation Loaded: ");
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                isMediationAd_loaded1 = false;
                System.out.println("Rewared video Mediation failed: " + errorCode);
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    public RewardedAd createAndLoadAdmobRewardedAd(String key) {
        RewardedAd rewardedAd = new RewardedAd(AppOnAdActivity.getAdsActivity(), key);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                isAdmob_loaded = true;
                System.out.println("Rewared video Admob Loaded: ");
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                isAdmob_loaded = false;
                System.out.println("Rewared video Admob failed: " + errorCode);
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Checks slots in the same order showRewardedAd uses, so true means a show call made now, with
     * no state change in between, will present some ad.
     */
    public boolean isRewardedVideoAdAvailable() {
        if(isMediationAd_loaded){
            return true;
        }else if(isMediationAd_loaded1){
            return true;
        }else if(isAdmob_loaded){
            return true;
        }
        return false;
    }

	/**
	 * The choice and the show both run on the UI thread. If no flag is set, nothing is shown and
	 * no callback or listener call happens, so the caller gets no signal either way.
	 */
	public void showRewardedAd() {
		AppOnAdActivity.getAdsActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(isMediationAd_loaded) {
					RewardedAdCallback adCallback = new RewardedAdCallback() {
						@Override
						public void onRewardedAdOpened() {
							// Ad opened.
							isMediationAd_loaded = false;
							isVideoComplete = false;
						}

						@Override
						public void onRewardedAdClosed() {
							// Ad closed.
							isMediationAd_loaded = false;
							// True only if onUserEarnedReward ran during this showing. It is
							// cleared before paying, so a later close without a new reward cannot
							// pay a second time.
							if (isVideoComplete) {
								isVideoComplete = false;
								if (listener != null) {
									listener.rewardCoins();
								}
							} else {
								// Without a reward, the revive request is cancelled. If a speed
								// booster was pending, it is undone by releasing the hero's up key
								// and setting the game state to 10.
								SaveMe.isRevive = false;
								if (BuyBooster.addSpeedBooster) {
									BuyBooster.addSpeedBooster = false;
									HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero
											.setIsUpKeyPressed(false);
									HoneyBunnyCanvas.getInstance().setGameState(10);
								}
							}
							// A new RewardedAd object is loaded into this slot, and
							// isMediationAd_loaded turns true again only when that load succeeds.
							mediationRewardedAd = createAndLoadRewardedAd(AdsConstants.RewardedVideo_key_1);
						}

						@Override
						public void onUserEarnedReward(RewardItem reward) {
							// User earned reward.
							isVideoComplete = true;
							isMediationAd_loaded = false;
						}

						@Override
						public void onRewardedAdFailedToShow(int errorCode) {
							// Ad failed to display.
							System.out.println("Failed to Show Ads: " + errorCode);
							// A failed show is handled like a close without a reward: no payout,
							// the same revive and booster rollback, then the slot is reloaded.
							isVideoComplete = false;
							SaveMe.isRevive = false;
							if (BuyBooster.addSpeedBooster) {
								BuyBooster.addSpeedBooster = false;
								HoneyBunnyCanvas.getInstance().honeyBunnyEngine
										.honeyBunnyHero.setIsUpKeyPressed(false);
								HoneyBunnyCanvas.getInstance().setGameState(10);
							}
							isMediationAd_loaded = false;
							mediationRewardedAd = createAndLoadRewardedAd(AdsConstants.RewardedVideo_key_1);

						}
					};
					// Presents the ad with callbacks created for this one showing. The callbacks
					// above then manage the flag, the reward and the reload.
					mediationRewardedAd.show(AppOnAdActivity.getAdsActivity(), adCallback);
				}else if(isMediationAd_loaded1) {
					RewardedAdCallback adCallback = new RewardedAdCallback() {
						@Override
						public void onRewardedAdOpened() {
							// Ad opened.
							isMediationAd_loaded1 = false;
							isVideoComplete = false;
						}

						@Override
						public void onRewardedAdClosed() {
							// Ad closed.
							isMediationAd_loaded1 = false;
							if (isVideoComplete) {
								isVideoComplete = false;
								if (listener != null) {
									listener.rewardCoins();
								}
							}else {
								SaveMe.isRevive = false;
								if (BuyBooster.addSpeedBooster) {
									BuyBooster.addSpeedBooster = false;
									HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero
											.setIsUpKeyPressed(false);
									HoneyBunnyCanvas.getInstance().setGameState(10);
								}
							}
							// Reloads this slot after a close, and after a failure to show.
							mediationRewardedAd1 = createAndLoadRewardedAd1(AdsConstants.RewardedVideo_key_2);
						}

						@Override
						public void onUserEarnedReward(RewardItem reward) {
							// User earned reward.
							isVideoComplete = true;
							isMediationAd_loaded1 = false;
						}

						@Override
						public void onRewardedAdFailedToShow(int errorCode) {
							// Ad failed to display.
							System.out.println("Failed to Show Ads: " + errorCode);
							isVideoComplete = false;
							SaveMe.isRevive = false;
							if (BuyBooster.addSpeedBooster) {
								BuyBooster.addSpeedBooster = false;
								HoneyBunnyCanvas.getInstance().honeyBunnyEngine
										.honeyBunnyHero.setIsUpKeyPressed(false);
								HoneyBunnyCanvas.getInstance().setGameState(10);
							}
							isMediationAd_loaded1 = false;
							mediationRewardedAd1 = createAndLoadRewardedAd1(AdsConstants.RewardedVideo_key_2);
						}
					};
					mediationRewardedAd1.show(AppOnAdActivity.getAdsActivity(), adCallback);

				}else if(isAdmob_loaded) {
					RewardedAdCallback adCallback = new RewardedAdCallback() {
						@Override
						public void onRewardedAdOpened() {
							isAdmob_loaded = false;
						}
						@Override
						public void onRewardedAdClosed() {
							isAdmob_loaded = false;
							if (isVideoComplete) {
								isVideoComplete = false;
								if (listener != null) {
									listener.rewardCoins();
								}
							}else {
								SaveMe.isRevive = false;
								if (BuyBooster.addSpeedBooster) {
									BuyBooster.addSpeedBooster = false;
									HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero
											.setIsUpKeyPressed(false);
									HoneyBunnyCanvas.getInstance().setGameState(10);
								}
							}
							// Reloads the AdMob slot after a close, and after a failure to show.
							admobStandaloneRewardedAd = createAndLoadAdmobRewardedAd(AdsConstants.RewardedVideo_key_3);
						}
						@Override
						public void onUserEarnedReward(RewardItem reward) {
							// User earned reward.
							isAdmob_loaded = false;
							isVideoComplete = true;
						}
						@Override
						public void onRewardedAdFailedToShow(int errorCode) {
							// Ad failed to display.
							isAdmob_loaded = false;
							System.out.println("Failed to Show Ads: " + errorCode);
							isVideoComplete = false;
							SaveMe.isRevive = false;
							if (BuyBooster.addSpeedBooster) {
								BuyBooster.addSpeedBooster = false;
								HoneyBunnyCanvas.getInstance().honeyBunnyEngine
										.honeyBunnyHero.setIsUpKeyPressed(false);
								HoneyBunnyCanvas.getInstance().setGameState(10);
							}
							admobStandaloneRewardedAd = createAndLoadAdmobRewardedAd(AdsConstants.RewardedVideo_key_3);
						}
					};
					admobStandaloneRewardedAd.show(AppOnAdActivity.getAdsActivity(), adCallback);
				}

			}
		});
	}

}
