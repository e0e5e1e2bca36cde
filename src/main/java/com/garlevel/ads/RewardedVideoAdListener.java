/*
 * Notified by RewardedVideoAd. Only rewardCoins is called there.
 */
package com.garlevel.ads;

public interface RewardedVideoAdListener {
    public void rewardCoins();
    public void adAvailable();
}
