/*
 * Declares callbacks for an ad's load, failure, click, display, close and reload request, each
 * naming the ad by a string; display and close also pass the fullscreen ad object.
 */
package com.garlevel.ads;

import com.garlevel.ads.apponadaptor.AppOnFullScreenAbstractAd;

public interface ApponAdsListener
{
	
	 public void  adFailedToLoad(String appName);
     public void adClicked(String appName);
     public void adLoaded(String appName);
     public void	adClosed(String name,AppOnFullScreenAbstractAd adBase);
     public void adDisplayed(String appName,AppOnFullScreenAbstractAd adBase);
     public void requestReload(String appName);
     
}
