/*
 * Manages fullscreen AdMob interstitials and a house-ad dialog for the attached AppOnAdActivity.
 * setup builds two interstitial objects on the same unit id, starts loading both, and posts a
 * waterfall load to AdsAI; each object reloads after it is closed. loadAd and loadAdMobAd record
 * the placement and post start, which shows the main interstitial only if it has already loaded.
 * The class also keeps show counts and timings for analytics messages, and a dialog status plus a
 * queue of dismissals that is replayed once an activity is attached again.
 */
package com.garlevel.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.garlevel.ads.adsai.AdsAI;
import com.garlevel.ads.housead.HouseAdDialog;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class AppOnAds {
     public static final int VERSION_NO=1;
     /**
      * Placement codes; APP_END makes the analytics messages report an exit placement.
      */
     public static final int APP_START = 0;
     public static final int APP_MIDDLE = 1;
     public static final int APP_END = 2;
     private static final int ID_MOPUB = 0;
     private static final int ID_HOUSE_AD = 1;
     private static final int TOTAL_AD_NETWORKS = 2;
     /**
      * Null between onPause and the next onResume; isOnline, setShowDialog and setDismissDialog
      * all check it.
      */
     private AppOnAdActivity context;
     private int level = 0;
     private int location;
     private boolean isAbortOperation = false;
     /**
      * Dismiss statuses requested with no activity attached, replayed oldest first by
      * excecuteDismissEntry.
      */
     private ArrayList<Integer> dismissWaitList = new ArrayList<Integer>();
     private boolean waitUntilLoaded = false;
     /**
      * Stamped by loadAd and loadAdMobAd; only loadAdMobAd checks it as a throttle.
      */
     private long lastAdShownTime = 0;
     private static final String TAG = "APPONADS";
     /**
      * Points at the most recently constructed instance.
      */
     public static AppOnAds instance;
     public static boolean enableVideoAds;
     public static boolean isHouseAdServer=false;
      /**
       * Construction time, the base for the session-age field in analytics messages.
       */
      private long overallTime;
      /**
       * Time of the last shown ad; it stays -1 until the first show.
       */
      private long lastStoredTime=-1;
      private boolean	isAlternate=false;
      /**
       * Placement of the latest request, used for the exit flag.
       */
      private int lastLocation=0;
      public static boolean firstTimeSkipAd=false;
      public long videoAdsTimer = 0;
      
      
   	AdsAI adsAI;
	InterstitialAd mInterstitial;
	InterstitialAd mInterstitialVideo;
    public AppOnAds()
     {
    	 instance=this;
    	 overallTime = System.currentTimeMillis();
     }
     
     public static boolean ON_DEVICE_DEBUG=false;
 	/**
 	 * Starts at 1 and is incremented before the show is reported, so the first shown ad reports 2.
 	 */
 	public static int soFarAdsShown=1;
     
     public void adShownForAnalytics(String name){
    	 
    	 String exitFlag="";

		 if(lastLocation==APP_END){
			 exitFlag="true";
		 }else{
			 exitFlag="false";
		 }
    	 
    	 // Seconds since the previous ad, e.g. 95,400 ms later gives 95 after integer division.
    	 long time = (System.currentTimeMillis()-lastStoredTime)/1000;
    	 
    	 // Only true before any ad has shown, when lastStoredTime is still -1 and the gap would be
    	 // meaningless.
    	 if(soFarAdsShown==1){
    		 time=0;
    	 }
		 
    	 // Fields in order: show count, source name, geo code, seconds since the last ad, exit
    	 // flag, seconds since construction; adsAI must exist, so setup has to run before any
    	 // analytics call.
    	 printMessage("AdShownNew", new String[]{""+soFarAdsShown,name,adsAI.getWaterfallGenerator().getLocalGeoShortcode(),""+time,exitFlag,""+ (System.currentTimeMillis()-overallTime)/1000});
    	 
    }
     
     public void adClickedForAnalytics(String name){
    	 
    	 String exitFlag="";

    	 if(lastLocation==APP_END){
    		 exitFlag="true";
    	 }else{
    		 exitFlag="false";
    	 }

    	 long time = (System.currentTimeMillis()-lastStoredTime)/1000;
    	 
    	 if(soFarAdsShown==1){
    		 time=0;
    	 }
    	 
    		printMessage("AdClickedNew", new String[]{""+soFarAdsShown,name,adsAI.getWaterfallGenerator().getLocalGeoShortcode(),""+time,exitFlag,""+ (System.currentTimeMillis()-overallTime)/1000});
    	 
     }
   
     public void inventryLeftEmptry(String name){
    
    	 String exitFlag="";

    	 if(lastLocation==APP_END){
    		 exitFlag="true";
    	 }else{
    		 exitFlag="false";
    	 }

    	 long time = (System.currentTimeMillis()-lastStoredTime)/1000;
    	 
    	 if(soFarAdsShown==1){
    		 time=0;
    	 }
    	 
    		printMessage("EmptryInventryNew", new String[]{""+soFarAdsShown,name,adsAI.getWaterfallGenerator().getLocalGeoShortcode(),""+time,exitFlag,""+ (System.currentTimeMillis()-overallTime)/1000});
 	
    	 Log.v("EmptryInventryNew"," inventry left empty"+soFarAdsShown);
    	 
     }

	/**
	 * Must run before any show or analytics call, since start and the analytics methods
	 * dereference the objects built here; each call replaces them.
	 */
	public void setup(Activity context)
	{
		 adsAI=new AdsAI(context,this);
		 mInterstitial = new InterstitialAd(context);
		 mInterstitial.setAdUnitId(AdsConstants.Interstitial_key);
			mInterstitial.setAdListener(new InterstitialAdListener());
			
			
			mInterstitialVideo = new InterstitialAd(context);
			mInterstitialVideo.setAdUnitId(AdsConstants.Interstitial_key);
			// The second interstitial reloads after each close but only logs a failed load, so it
			// stays empty until it is closed again or setup reruns.
			mInterstitialVideo.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					System.out.println("Alex loaded video fullscreen: " );
				}
				
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					loadInterstitialVideo();
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					System.out.println("Alex Failed video fullscreen: "+errorCode  );
				}
			});
		 loadAdmob();
		 loadInterstitialVideo();
		 videoAdsTimer = System.currentTimeMillis();
		 
		 // Posted through the activity handler, so AdsAI loads on the UI thread.
		 reloadMopubAd("First time");
		 
	}
	
	private void loadAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest);
	}
	
	private void loadInterstitialVideo() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialVideo.loadAd(adRequest);
	}
     
     public void reloadMopubAd( String msg)
     {
         // Skips only when an activity is attached and offline; with none attached the load is
         // still posted, and any exception, such as a missing activity, is swallowed.
         if(context != null)
         {
              if(!isOnline())
              {
                   return;
              }
         }
          try
          {
               AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable()
               {
                    @Override
                    public void run()
                    {
                    	 adsAI.loadWaterfallAD(); 
                    }
               });
          }
          catch(Exception er)
          {
          }
          
     }
     
     public void attachActivity( AppOnAdActivity contextTemp)
     {
          context = contextTemp;
     }
     
     public AppOnAdActivity getContext()
     {
          return this.context;
     }
     
     public void dettachActivity()
     {
          context = null;
     }
     
     @SuppressWarnings("static-access")
     public void loadAd(int loc)
     {
          try{
        	  
        	  // Premium players never get a fullscreen ad from either load method.
        	  if(GameActivity.premiumVesion)
        		  return;
        	  
        	  System.out.println("Alex Fullscreen Ads isAlternate: "+isAlternate);
        	  
		          lastLocation=loc;
		          
		          System.out.println("Alex Fullscreen Ads: admob ");
		          level = 0;
		          location = loc;
		          isAbortOperation = false;
		          // Stamped here, but unlike loadAdMobAd this method applies no time throttle.
		          lastAdShownTime = System.currentTimeMillis();
		          
		           try
		          {
		               AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable()
		               {
		                    public void run()
		                    {
		                         start(level);
		                    }                                                    
		               });
		          } 
		          catch(Exception er)
		          {
		          }   
		          
		          isAlternate = false;
          
      }catch (Throwable e) {
		} 
		
     }     
     
     public void loadAdMobAd(int loc){
    		if(GameActivity.premiumVesion)
      		  return;
    
         lastLocation=loc;
         
         // With the default 1000 ms, a call 600 ms after the previous request returns without
         // showing or updating any state except lastLocation.
         if(System.currentTimeMillis() - lastAdShownTime < AdsConstants.MIDDLE_AD_TIME_DELAY)
         {
              return;
         }
         level = 0;
         location = loc;
         isAbortOperation = false;
         lastAdShownTime = System.currentTimeMillis();
          try
         {
              AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable()
              {
                   public void run()
                   {
                        start(level);
                   }     
              });
         } 
         catch(Exception er)
         {
              
         }   
         
     	}
     
     /**
      * Needs the house-ad dialog from setupHouseAd; counts the show, stops the game canvas thread
      * and stamps the show time before recording the dialog status.
      */
     public void showHouseAd(){
    	 
        AppOnAds.soFarAdsShown++;
       
    	  GameActivity.getInstance().getCanvas().threadStop();
    	 
    	  lastStoredTime= System.currentTimeMillis();
          // Status 2 is only recorded; setShowDialog posts start only for status 0.
          setShowDialog( STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG);
    	dialog.getHouseAd().houseAdShown();
    	 
     }
     
     
     /**
      * Shows the main interstitial only if already loaded; otherwise the request is dropped, not
      * queued.
      */
     private void start(int level){
    
    	 System.out.println("Alex Fullscreen Ads: admob isLoaded: "  );
    	 
			if(mInterstitial.isLoaded()){
    	      
				// Counter and time update before show so the analytics call reports this ad.
				lastStoredTime= System.currentTimeMillis();
				soFarAdsShown++;
    	      System.out.println("Calling showing fullscreen 11111111............: "  );
    	      
    	      mInterstitial.show();
  	                	       
		       adShownForAnalytics("mediation");
		      
	     }else{
	    	 System.out.println("Alex Fullscreen Ads: ad not loade........"  );
	     }
    	
    	 }

    public void showAdmobAds(){
         try{
             // Posts to GameActivity's handler, not the activity handler, and updates no counters
             // or analytics.
             GameActivity.getHandler().post(new Runnable() {

                  @Override
                  public void run() {
                       if (mInterstitial!=null && mInterstitial.isLoaded()) {
                            System.out.println("Adsnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn  111 ");

                            mInterstitial.show();
                       } else {
                            System.out.println("Adsnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn  ");
                       }
                  }
             });
         }
         catch (Exception e){
              e.printStackTrace();
         }
     }
     
     public boolean isOnline()
     {
          // No attached activity counts as offline.
          if(context == null)
          {
               return false;
          }
          ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo netInfo = cm.getActiveNetworkInfo();
          if(netInfo != null && netInfo.isConnectedOrConnecting())
          {
               return true;
          }
          return false;
     }
     
     /**
      * Dialog statuses; only status 0 makes setShowDialog post start.
      */
     public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
     public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
     public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
     public static final int STATUS_NO_DIALOG = 3;
     /**
      * Static, so shared by all instances; keeps the last status set until a dismiss with the same
      * value resets it.
      */
     private static int dialogStatus;
     /**
      * In milliseconds, so 150000 is two and a half minutes.
      */
     public static int VIDEO_ADS_TIMER = 150000;
     public static boolean showReminders = true;
     
      public void setShowDialog(int status)
     {
          dialogStatus = status;
          if(context != null)
          {
              boolean gotoAd = false;
                 
               if(dialogStatus == STATUS_SHOWING_COMMAN_WAIT_DIALOG)
               {
                    gotoAd = true;
               }
               
               if(gotoAd)
               {
            	   try {
            		   AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable()
                       {
                            @Override
                            public void run()
                            {
                            	
                                 start(location);	
                            }
                       });
					} catch (Exception e) {
					}
                    
               }
          }
     }
     
     public void setDismissDialog(int status)
     {
          // A dismiss clears the status only if it matches the current one.
          if(status == dialogStatus)
          {
               dialogStatus = STATUS_NO_DIALOG;
          }
          if(context == null)
          {
               // queued until an activity is attached again
               dismissWaitList.add(status);
          }
     }
     
      /**
       * Must run with an activity attached: if context were null, each setDismissDialog call would
       * re-add the entry being removed and the loop would never shrink the list.
       */
      public void excecuteDismissEntry()
     {
          while(dismissWaitList.size() > 0)
          {
               setDismissDialog(dismissWaitList.get(0));
               dismissWaitList.remove(0);
          }
     }
     
     HouseAdDialog dialog;
     private boolean houseAdInit = false;
     
      public void setupHouseAd()
     {
          try
          {
               
               // Creates the dialog once; a creation that throws leaves houseAdInit false, so a
               // later call retries.
               if(houseAdInit || context == null)
               {
                    return;
               }
               dialog = new HouseAdDialog(context);
               
               houseAdInit = true;
          }
          catch(Exception e)
          {
               e.printStackTrace();
          }
     }
     
     public HouseAdDialog getHouseAdDialog()
     {
          return dialog;
     }
     
   public void printMessage(String title, String[] array)
	 	{
	 		}
   public void adLoaded(){}
   public void destroy(){}
 	
	/**
	 * Reloads the main interstitial after each close so the next start can show it; a failed load
	 * is only logged, not retried.
	 */
	private class InterstitialAdListener extends AdListener {
		@Override
		public void onAdClosed() {
			loadAdmob();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			System.out.println("Alex Fullscreen Ads: admob failed: "+errorCode  );
		}

		@Override
		public void onAdLeftApplication() {

		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLoaded() {
			System.out.println("Alex loaded video fullscreen1111: " );
		}
	}
	public class PleaseWait extends Dialog
	{

		public PleaseWait(Context context) {
			super(context);
			
		}
		
	}

}
