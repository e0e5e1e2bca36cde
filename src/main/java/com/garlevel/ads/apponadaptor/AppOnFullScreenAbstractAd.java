package com.garlevel.ads.apponadaptor;

/**
 * A full-screen ad of one network, as ApponAdsListener's callbacks pass it.
 */
public abstract class AppOnFullScreenAbstractAd {
}
