/*
 * Base activity for ad-showing screens: on creation it goes fullscreen, starts a Flurry session
 * and binds a process-wide AppOnAds instance to itself. The current activity and the AppOnAds
 * object sit in static fields, so AppOnAds reaches this activity and its Handler through
 * getAdsActivity. The activity attaches AppOnAds on resume and detaches it on pause; dismissals
 * requested while detached are replayed on resume. Dialog ids 0, 1 and 2 map to two loading
 * dialogs and the house-ad dialog.
 */
package com.garlevel.ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garlevel.honeybunny.Constant;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;

import java.util.HashMap;

public abstract class AppOnAdActivity extends Activity implements ApponAdListener
{
     /**
      * Set to the activity that last ran onCreate; AppOnAds posts its work to this activity's
      * handler.
      */
     public static AppOnAdActivity adsActivity;
     public static AppOnAds apponAds;
     private Dialog waitDialog;
     /**
      * Static, so one price map is shared by every instance and subclass.
      */
     public static HashMap<String, String> skuPrices = new HashMap<String, String>();
     
     public HashMap<String, String> getSkuPrices()
     {
          return skuPrices;
     }
     
     @Override
     public void onCreate(Bundle savedInstanceState)
     {
          // These window calls precede super.onCreate because requestWindowFeature must run before
          // any content is added.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
          
          super.onCreate(savedInstanceState);
          AppOnAdActivity.adsActivity = this;
          new FlurryAgent.Builder()
                    .withDataSaleOptOut(false)
                    .withCaptureUncaughtExceptions(true)
                    .withIncludeBackgroundSessionsInMetrics(true)
                    .withPerformanceMetrics(FlurryPerformance.ALL)
                    .build(this, Constant.FLURRY_KEY);
          // Built in onCreate on the UI thread, so runnables AppOnAds posts to it run on that
          // thread.
          adsHandler = new Handler();
          FlurryAgent.onStartSession(AppOnAdActivity.adsActivity );
          
          // initialise ads
          
          if(AppOnAdActivity.apponAds == null)
          {
               AppOnAdActivity.apponAds = new AppOnAds();
          }
          apponAds.attachActivity(this);
          apponAds.setup(this);
          // Creates the house-ad dialog only the first time; later calls return early.
          apponAds.setupHouseAd();
          if(!AdsConstants.ONLY_SHOW_VESERV)
          {
               RewardedVideoAd.getInstance().init(this);
          }
          
     }
     
     /**
      * The only button just shows a toast, built on the static activity rather than necessarily
      * this one.
      */
     public void openDialog() {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);

         builder.setMessage("Are you sure,You wanted to make decision");

         builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
                	 Toast.makeText(adsActivity,"You clicked yes button",Toast.LENGTH_LONG).show();
             }
         });

         AlertDialog alertDialog = builder.create();
         alertDialog.show();
}
     public static AppOnAdActivity getAdsActivity()
     {
          return AppOnAdActivity.adsActivity;
     }
     
     /**
      * Null until onCreate runs; AppOnAds wraps its post calls in catch blocks, so a missing
      * handler makes the request silently do nothing.
      */
     private Handler adsHandler;
     
     public Handler getAdsHandler()
     {
          return adsHandler;
     }
     
     @Override
     public void adLoadFaild(int id)
     {
     }
     
     @Override
     public void adDissmissed(int id)
     {
     }
     
     @Override
     protected Dialog onCreateDialog(int id)
     {
          // Id 0 is the loading dialog kept in waitDialog, so onResume can close it.
          if(id == 0)
          {
               ProgressDialog loadingDialog = new ProgressDialog(this);
               loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
               loadingDialog.setMessage(Constant.getGameText(73));
               loadingDialog.setCancelable(false);
               waitDialog = loadingDialog;
               return loadingDialog;
          }
          else if(id == 2)
          {
               // Returns whatever setupHouseAd created, which is null if that setup never
               // succeeded.
               return apponAds.getHouseAdDialog();
          }
          else if(id == 1)
          {
               // Id 1 looks like id 0 but is not stored, so onResume does not close it.
               ProgressDialog loadingDialog = new ProgressDialog(this);
               loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
               loadingDialog.setMessage(Constant.getGameText(46)+ "...");
               loadingDialog.setCancelable(false);
               return loadingDialog;
          }
          
          return super.onCreateDialog(id); 
     }
     
     @Override
     protected void onPrepareDialog(int id, Dialog dialog)
     {
          
     }

     @Override
     protected void onPause()
     {
          super.onPause();
          // While detached, AppOnAds reports offline, setShowDialog only records the status, and
          // setDismissDialog queues each status.
          AppOnAdActivity.apponAds.dettachActivity();
     }
     
     @Override
     protected void onResume()
     {
          super.onResume();
          // A fresh instance is built if the static one is gone; otherwise it is reattached, and
          // queued dismissals are replayed only after attaching, as excecuteDismissEntry requires.
          if(AppOnAdActivity.apponAds == null)
          {
               AppOnAdActivity.apponAds = new AppOnAds();
               AppOnAdActivity.apponAds.attachActivity(this);
               AppOnAdActivity.apponAds.setup(this);
               AppOnAdActivity.apponAds.setupHouseAd();
               
     }
          else
          {
               AppOnAdActivity.apponAds.attachActivity(this);
               AppOnAdActivity.apponAds.excecuteDismissEntry();
          }
          // Closes a loading dialog still showing from before the pause.
          if(this.waitDialog != null)
          {
               if(this.waitDialog.isShowing())
               {
                    dismissDialog(0);
               }
          }
          
     }
     
     public boolean isPackageExists(String packageName)
     {
          PackageManager manager = this.getPackageManager();
          try
          {
               // Throws NameNotFoundException when the package is not installed, which the catch
               // turns into false.
               manager.getPackageInfo(packageName,
                         PackageManager.GET_META_DATA);
          }
          catch(PackageManager.NameNotFoundException e)
          {
               return false;
          }
          return true;
     }
     
     @Override
     public String getPackageName()
     {
          // Falls back to null instead of throwing when the application context cannot be read.
          try
          {
               return getApplicationContext().getPackageName();
          }
          catch(Exception e)
          {
               return null;
          }
     }
}
