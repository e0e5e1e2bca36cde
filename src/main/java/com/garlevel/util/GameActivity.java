/*
 * Hosts the game's drawing surface as an Android activity and ties it to the device lifecycle,
 * server profile sync, banner ads, Facebook login and rewarded-video payouts. onCreate publishes
 * the activity through the static instance, builds a DrawView around the canvas kept in
 * savedObject, then starts asynchronous country and welcome-profile requests whose callbacks write
 * into ServerConstant and the stored user profile. Pause and resume stop and restart the canvas
 * thread, swap the wake lock, and use the static flags wasPaused, wasScreenOn and destroied to
 * decide whether the canvas is notified again. Banner placement moves between two layouts through
 * posts to the shared static handler, and Facebook login results flow through onActivityResult
 * into a Graph request that updates and saves the profile.
 */
package com.garlevel.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garlevel.ads.AdsConstants;
import com.garlevel.ads.Analytics;
import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.ads.RewardedVideoAdListener;
import com.garlevel.gamealive.GameAliveResponce;
import com.garlevel.gamealive.RestHelper;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.R;
import com.garlevel.menu.BuyBooster;
import com.garlevel.menu.SaveMe;
import com.garlevel.menu.avatar.AvtarSelection;
import com.garlevel.server.ServerConstant;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public abstract class GameActivity extends AppOnAdActivity implements RewardedVideoAdListener {
	RelativeLayout canvasLayout;
	private DrawView canvas;
	/**
	 * Set at the start of onCreate; every static helper below (getWidth, getHeight, getManager,
	 * showInfoAlert, checkInternetConnection) dereferences it, so they need onCreate to have run
	 * first.
	 */
	private static GameActivity instance;
	/**
	 * Created when the class is initialised and bound to that thread's looper; every ad-layout
	 * change and alert is posted through it, so callers on the game thread never touch views
	 * directly.
	 */
	public static Handler handler = new Handler();
	/**
	 * Carries the game canvas object across activity instances: onCreate passes it to the new
	 * DrawView, and onPause stores it again, so a recreated activity resumes the same canvas.
	 */
	public static Object savedObject = null;
	AdView adView;
	private static boolean failedToLoadLeadderboardAd = false;
	public static boolean premiumVesion = false;
	public static boolean isUserPresent = true;
	public static boolean wasScreenOn = false;
	public static boolean wasPaused = false;

	/**
	 * Set only by notifyDestroyed; once true, onPause no longer saves or hides the canvas and
	 * onResume skips the re-notify branch.
	 */
	private boolean destroied = false;
	RelativeLayout left_bottom_layout;
	RelativeLayout adLayout;
	/**
	 * Mirrors window focus from onWindowFocusChanged; ScreenReceiver reads it to decide whether
	 * the screen coming back should notify the canvas.
	 */
	private boolean ISpresent = false;
	private boolean isForground = false;
	protected PowerManager.WakeLock mWakeLock;

	ShareDialog shareDialog;
	FacebookCallback<Sharer.Result> facebookCallback;

	public ShareDialog getShareDialog() {
		return shareDialog;
	}

	public GameRequestDialog getDialog() {
		return dialog;
	}

	private GameRequestDialog dialog;

	public static Handler getHandler() {
		return handler;
	}

	public DrawView getCanvas() {
		return canvas;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Must come first: GlobalStorage, the AdView constructor and facebookCallBack all reach
		// the activity through this static field.
		instance = this;
		GlobalStorage.getInstance().init(this);

		// savedObject is null on a first launch and holds the previous canvas after a pause or
		// recreation; it is then replaced by the canvas this DrawView actually uses.
		canvas = new DrawView(this, savedObject);
		savedObject = canvas.getCanvas();
		setContentView(R.layout.activity_main);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The canvas can only be attached after setContentView, since findViewById needs the
		// inflated layout.
		canvasLayout = (RelativeLayout) findViewById(R.id.canvas_layout1);

		canvasLayout.addView(canvas);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			// Logs a Base64 SHA hash of each signing certificate, the key-hash form Facebook login
			// setups use; lookup or digest failures are ignored and startup continues.
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// digest() resets the digest, so it is taken once for both lines.
				String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.d("KeyHash:", keyHash);
				System.out.println("KEYHASH:: " + keyHash);
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}

		RestHelper.getInst().getCountry(new GameAliveResponce() {

			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {
				System.out.println("VOLLEY: getCountry success: " + obj);

				try {
					// Country and Time are read with getString/getLong, which throw when a key is
					// absent; the catch then leaves the remaining fields unset, while Code is
					// optional and stored lower-cased, e.g. "IN" becomes "in".
					ServerConstant.COUNTRY_NAME  = obj.getString("Country");
					if(obj.has("Code")) {
						ServerConstant.COUNTRY_CODE = obj.getString("Code");
						ServerConstant.COUNTRY_CODE = ServerConstant.COUNTRY_CODE.toLowerCase() ;
                    }
					ServerConstant.SERVER_TIME = obj.getLong("Time");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new GameAliveResponce() {

			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {

			}
		});
		// Loads the locally stored profile so its values are in place before the asynchronous
		// welcome-profile response overwrites them.
		ServerConstant.USER_PROFILE.loadRms();
        System.out.println("Profile name load: "+ ServerConstant.USER_PROFILE.getName());

		RestHelper.getInst().WelcomeProfile(new GameAliveResponce() {

			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {

				try {
					System.out.println("VOLLEY: welcomeProfile sucess: "
							+ obj.toString());
					String result = obj.getString("Result");
					if (result.equalsIgnoreCase("ok") == true) {
						JSONObject profileObj = obj.getJSONObject("Data")
								.getJSONObject("Profile");
						String profile = profileObj.getString("Result");
						if (profile.equalsIgnoreCase("ok") == true) {
							JSONObject subData = profileObj
									.getJSONObject("Data");
							// The numeric userId is stored as a string device id, e.g. 5012
							// becomes "5012".
							ServerConstant.USER_PROFILE.setDeviceid(""
									+ subData.getLong("userId"));
							
							// getString throws if fb_id is absent, which aborts the rest of this
							// handler, including the Config section; a present but blank id leaves
							// the stored one unchanged.
							String fbid = subData.getString("fb_id");
							if(fbid != null && fbid.trim().length() > 0){
								ServerConstant.USER_PROFILE.setFbid(fbid);
							}
							if (subData.has("g_id")) {
								String google_id = subData.getString("g_id");
								if (google_id != null
										&& google_id.trim().length() > 0) {
								}
							}

							ServerConstant.USER_PROFILE.setName(subData
									.getString("name"));
							ServerConstant.USER_PROFILE.setPicture_url(subData
									.getString("picture_url"));
							ServerConstant.USER_PROFILE.setAccessToken(subData
									.getString("accessToken"));
							ServerConstant.USER_PROFILE.saveRms();
						}
						// The Config block is read whether or not the Profile result was ok, but
						// only when the top-level Result was ok.
						JSONObject configObj = obj.getJSONObject("Data").getJSONObject("Config");

						result = configObj.getString("Result");
						if (result.equalsIgnoreCase("ok")) {
							JSONObject subData = configObj.getJSONObject("Data");

							// Both config keys are optional; when missing, the ServerConstant
							// values keep whatever they held before.
							if(subData.has("SERVER_MAINTAINCE")){
								ServerConstant.SERVER_MAINTAINCE = subData.getBoolean("SERVER_MAINTAINCE");
							}

							if(subData.has("MULTIPLAYER_VERSION")){
								ServerConstant.SERVER_MULTIPLAYER_VERSION = subData.getInt("MULTIPLAYER_VERSION");
							}
						}
						try{
							if(obj.has("headers")){
								JSONObject headers = obj.getJSONObject("headers");
								// Worked example: a header "PHPSESSID=abc123; path=/" is cut to
								// "PHPSESSID=abc123" and split on "=", giving "abc123"; if either
								// marker is missing, indexOf returns -1 and the inner catch skips
								// the session id.
								if(headers.has("Set-Cookie")){
									String setCookie = headers.getString("Set-Cookie");
									// Extract the PHPSESSID value from the cookie header
									RestHelper.backend_sessionID = setCookie.substring(setCookie.indexOf("PHPSESSID="),
											setCookie.indexOf("; path")).split("=")[1];
									System.out.println("VOLLEY Config SessionID received");
								}
							}
						}catch (Exception e) {
							e.printStackTrace();
						}

						// Saved again here so the profile is persisted even when the Profile
						// section was not ok.
						ServerConstant.USER_PROFILE.saveRms();
						System.out
						.println("VOLLEY: welcomeProfile ServerConstant.global_Version: "
								+ ServerConstant.global_Version);
					}
					// After the ok branch, result holds the Config result rather than the
					// top-level one, so this check reads whichever value was assigned last.
					if(result.equalsIgnoreCase("error")){
						System.out.println("ganesh sdfljsldf sdf sdfsf " );
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new GameAliveResponce() {

			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {
				System.out.println("Volley: WelcomeProfile........ : ");
				error.printStackTrace();
			}
		});

		facebookCallBack();

		{

			// The banner is created, sized and placed in adLayout here, but the disableAdvertise
			// call at the end of onCreate hides it until enableAdvertise or
			// enable_left_bottom_layout_ad is called.
			adView = new AdView(GameActivity.instance);
			adView.setAdUnitId(AdsConstants.banner_key);

			adLayout = (RelativeLayout) findViewById(R.id.adsLayout);
			adLayout.removeAllViews();
			adLayout.addView(adView);

			left_bottom_layout = (RelativeLayout) findViewById(R.id.left_bottom_layout);
			left_bottom_layout.removeAllViews();

			AdRequest adRequest = new AdRequest.Builder().build();
			AdSize adSize = getAdSize();
			adView.setAdSize(adSize);
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					System.out
							.println("ggggggggggggg failed............ " + errorCode);
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					System.out.println("ggggggggggggg loaded............");
				}
			});
		}
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Acquired without a timeout; it is released while the game is paused, taken again on
		// resume, and released in destory().
		this.mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag:");
		this.mWakeLock.acquire();

		// Any stored value other than the exact string "true", including null, leaves the game in
		// the ad-supported mode.
		premiumVesion = false;
		String value = (String) GlobalStorage.getInstance().getValue("premium");
		if (value != null && value.equals("true"))
			premiumVesion = true;

		disableAdvertise();
	}

	/**
	 * Builds a non-cancelable dialog: touching outside or pressing back does not close it, and the
	 * OK button finishes the activity.
	 */
	@Override
	public void openDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setTitle("Invalid Application!");
		builder.setMessage("Application not sign with authorized Signature.");

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad
		// width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();

		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// The second argument is the screen width as a percentage of 1280, e.g. 1920 px gives 150;
		// dividing the result by density turns pixels into the dp width the adaptive banner API
		// expects, e.g. 720 px at density 2.0 becomes 360.
		int adWidth = Util.getScaleValue(480,
				(int) ((widthPixels * 100) / 1280));
		System.out.println("Adsize w: " + adWidth);
		adWidth = (int) (adWidth / density);
		System.out.println("Adsize w1: " + adWidth);
		return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	public boolean iSpresent() {
		return ISpresent;
	}

	/**
	 * Inner (non-static) receiver, so it reads the activity's ISpresent; sound is stopped for
	 * every broadcast before the action is checked.
	 */
	public class ScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Log.e("reciever ", "recever ------ " + intent.getAction());
			System.out.println("Stop Sound 555555555 ");
			SoundManager.getInstance().stopSound();

			String action = intent.getAction();
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
				SoundManager.getInstance().stopSound();
				System.out.println("Stop Sound 666666666 ");

			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				// wasScreenOn is cleared first and set back only when the window had focus, so the
				// canvas is notified only if the game was on screen.
				wasScreenOn = false;
				System.out.println("Stop Sound 77777777777 ");
				SoundManager.getInstance().stopSound();
				if (ISpresent) {
					wasScreenOn = true;
				}
				if (wasScreenOn) {
					HoneyBunnyCanvas.getInstance().showNotify();
				}
			} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
				// unlock
				if (ISpresent) {
					wasScreenOn = true;
				}
				if (wasScreenOn) {
					HoneyBunnyCanvas.getInstance().showNotify();
				}
			}

		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus gain marks the game as visible and notifies the canvas; focus loss clears both
		// flags and silences sound.
		if (hasFocus) {
			wasScreenOn = true;
			ISpresent = true;
			canvas.getCanvas().showNotify();
		} else {
			wasScreenOn = false;
			ISpresent = false;

			System.out.println("Stop Sound 888888888 ");
			SoundManager.getInstance().stopSound();
		}
	}

	public static GameActivity getInstance() {
		return instance;
	}

	/**
	 * Releases the wake lock and frees sound resources; called from notifyDestroyed before the
	 * canvas is shut down.
	 */
	public void destory() {

		mWakeLock.release();
		SoundManager.getInstance().destroySound();
	}

	public static int getHeight() {

		return instance.getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int getWidth() {
		return instance.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static WindowManager getManager() {
		return instance.getWindowManager();
	}

	/**
	 * Posted to the static handler so it can be called from a non-UI thread; title and button text
	 * come from the game text table via Constant.getGameText.
	 */
	public static void showInfoAlert(final String message) {

		handler.post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder alertBox = new AlertDialog.Builder(instance);
				alertBox.setTitle(Constant.getGameText(74));
				alertBox.setMessage(message);
				alertBox.setCancelable(true);
				alertBox.setPositiveButton(
						Constant.getGameText(66),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alertBox.create();
				alertDialog.show();
			}
		});

	}

	public boolean isInForground() {

		return isForground;
	}

	/*
	 * ####################### ACTIVITY LIFECYCLE METHODS
	 * ###############################
	 */
	@Override
	protected void onPause() {

		// The canvas is saved and hidden only while the activity is still live; the thread is
		// stopped and the wake lock released in every pause, and the isHeld check keeps a second
		// release from running.
		if (canvas != null && !destroied) {
			wasPaused = true;
			savedObject = canvas.getCanvas();
			canvas.getCanvas().hideNotify();
		}
		if (canvas != null) {
			canvas.threadStop();
		}
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}

		isForground = false;
		super.onPause();
	}

	/**
	 * Tears down the whole process: resources are released, the saved canvas is shut down,
	 * analytics are closed, then after a one-second sleep on the calling thread the activity
	 * finishes and System.exit ends the process.
	 */
	public void notifyDestroyed() {

		destory();
		destroied = true;
		if (savedObject != null) {
			((GameCanvas) savedObject).shutDown();
		}
		wasPaused = false;

		Analytics.end(getApplicationContext());

		try {
			Thread.sleep(1000);
		} catch (Exception ex) {

		}

		finish();
		System.exit(0);
	}

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onResume() {

		isForground = true;
		// Retakes the wake lock dropped in onPause, and showNotify runs only when the activity was
		// paused, the screen is considered on and notifyDestroyed has not run.
		if (!mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}

		if (wasPaused && wasScreenOn && !destroied) {
			if (canvas != null) {
				canvas.getCanvas().showNotify();
			}
			wasPaused = false;
			refreshView();
		}
		if (getCanvas() != null) {
			getCanvas().invalidate();
		}
		refreshView();
		if (canvas != null) {
			// The starter's working flag is cleared before threadStart so the canvas thread is
			// started afresh after a pause.
			if (DrawView.starter.working) {
				DrawView.starter.working = false;
			}
			canvas.threadStart();
		}

		refreshView();
		isForground = true;
		super.onResume();
	}

	/**
	 * Posts an invalidate to the handler and also calls postInvalidate, which is usable from any
	 * thread, so the canvas redraws whichever thread calls this.
	 */
	public void refreshView() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (canvas != null)
					canvas.invalidate();
			}
		});
		if (canvas != null)
			canvas.postInvalidate();
	}

	/**
	 * Low and medium resource sets and premium users get the banner removed instead; otherwise it
	 * is moved into adLayout.
	 */
	public void enableAdvertise() {

		if (Resources.getResDirectory().equals("lres")
				|| Resources.getResDirectory().equals("mres")) {
			disableAdvertise();
			return;
		}
		if (premiumVesion) {
			disableAdvertise();
			return;
		}

		getHandler().post(new Runnable() {

			@Override
			public void run() {
				// Both containers are emptied before addView because a View can have only one
				// parent, and adding adView while it is still attached elsewhere throws.
				adLayout.removeAllViews();
				left_bottom_layout.removeAllViews();
				adLayout.addView(adView);
				if (adView != null) {
					adView.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Same rules as enableAdvertise, but the banner is placed in the left-bottom container
	 * instead.
	 */
	public void enable_left_bottom_layout_ad() {

		if (Resources.getResDirectory().equals("lres")
				|| Resources.getResDirectory().equals("mres")) {
			disableAdvertise();
			return;
		}
		if (premiumVesion) {
			disableAdvertise();
			return;
		}

		getHandler().post(new Runnable() {

			@Override
			public void run() {

				adLayout.removeAllViews();
				left_bottom_layout.removeAllViews();
				left_bottom_layout.addView(adView);
				if (adView != null) {
					adView.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Detaches the banner from both containers and hides it; it can be re-attached later by either
	 * enable method.
	 */
	public void disableAdvertise() {
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				adLayout.removeAllViews();
				left_bottom_layout.removeAllViews();
				if (adView != null) {
					adView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Returns true whenever the system reports any active network, without checking whether that
	 * network is connected.
	 */
	public static final boolean checkInternetConnection() {
		ConnectivityManager cm = (ConnectivityManager) getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null) {
			return true;
		} else {
			return false;
		}

	}

	/************************************** Facebook integration ***************************************/
	private CallbackManager callbackManager;
	private AccessTokenTracker mAccessTokenTracker;


	/**
	 * Initialises the Facebook SDK, refreshes an existing token, creates the callback manager when
	 * the SDK is ready and registers the login callback that starts the profile fetch.
	 */
	private void facebookCallBack() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				FacebookSdk
						.sdkInitialize(GameActivity.getInstance().getApplicationContext());
				if (AccessToken.getCurrentAccessToken() != null) {
					AccessToken.refreshCurrentAccessTokenAsync();

					mAccessTokenTracker = new AccessTokenTracker() {
						@Override
						protected void onCurrentAccessTokenChanged(
								AccessToken oldAccessToken, AccessToken currentAccessToken) {

						}

					};

				}


			}
		}catch (Exception e){
			e.printStackTrace();
		}

		if(FacebookSdk.isInitialized()) {
			System.out.println("Facebook Initialize................... ");
			callbackManager = CallbackManager.Factory.create();
		}else {
			System.out.println("Facebook intialise 2222222222222222");
		}
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override
					public void onSuccess(LoginResult loginResult) {
						HoneyBunnyCanvas.getInstance().hideFacebook();
						System.out.println("facebook Login success ");
						// The tracker stops itself after the first profile change, so it records
						// only the profile that arrives right after this login.
						ProfileTracker profileTracker = new ProfileTracker() {
							@Override
							protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
								this.stopTracking();
								Profile.setCurrentProfile(currentProfile);
							}
						};
						profileTracker.startTracking();


						// The token is made current and copied into the stored profile before
						// getMyInfo fills in the id, name and picture.
						AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
						ServerConstant.USER_PROFILE.setAccessToken(AccessToken.getCurrentAccessToken().getToken());

						HoneyBunnyCanvas.getInstance().getGameState();

						getMyInfo(loginResult.getAccessToken());
					}

					@Override
					public void onCancel() {
						System.out.println("facebook Login Cancel");
						Toast.makeText(GameActivity.getInstance(), "Login Cancel",
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onError(FacebookException exception) {
						System.out.println("facebook Login error " + exception.getMessage());
						exception.printStackTrace();
						Toast.makeText(GameActivity.getInstance(), exception.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * Runs a Graph "me" request for id, names and a large picture, then saves the profile and
	 * sends it to the server through updateProfile.
	 */
	private void getMyInfo(final AccessToken token) {

		GraphRequest request = GraphRequest.newMeRequest(token,
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object,
											GraphResponse response) {
						try {
							System.out.println("facebook login: "
									+ object.toString());
							System.out.println("facebook login: "
									+ response.getJSONObject());

							String id = object.getString("id");
							String name = object.getString("first_name");
							String lastName = object.getString("last_name");

							ServerConstant.USER_PROFILE.setFbid(id);
							ServerConstant.USER_PROFILE.setAccessToken(token.getToken());

							// The display name is first and last name joined by one space, e.g.
							// "Ann" and "Lee" give "Ann Lee".
							ServerConstant.USER_PROFILE.setName((name + " " + lastName));
							// The avatar screen is told about the login only when the response
							// includes a picture, after the picture URL has been stored.
							if (object.has("picture")) {
								String picture_url = object.getJSONObject("picture").getJSONObject("data").getString("url");
								ServerConstant.USER_PROFILE.setPicture_url(picture_url);
								AvtarSelection.getInstance().onFaceBookLoginSucessFull();
							}
							ServerConstant.USER_PROFILE.saveRms();

							RestHelper.getInst().updateProfile(new GameAliveResponce() {

								@Override
								public void handleResponce(JSONObject obj, VolleyError error) {
									System.out.println("Volley: update Profile ===============");
									try {
										String result = obj.getString("Result");

										if (result.equalsIgnoreCase("ok") == true) {
										} else if (result.equalsIgnoreCase("Error") == true) {
											int code = obj.getInt("Code");

											// An Error result with Code 208 carries a "User Id
											// Found" value, which replaces the stored device id
											// and is saved.
											if (code == 208) {
												ServerConstant.user_id_found = obj.getInt("User Id Found");
												ServerConstant.USER_PROFILE.setDeviceid(ServerConstant.user_id_found + "");
												ServerConstant.USER_PROFILE.saveRms();

											}

										}


									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, new GameAliveResponce() {

								@Override
								public void handleResponce(JSONObject obj, VolleyError error) {

								}
							});


						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		Bundle parameters = new Bundle();
		parameters.putString("fields",
				"id,name,first_name,last_name,picture.type(large)");
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * Always returns false; the context argument is not used.
	 */
	public static boolean isApplicationSentToBackground(final Context context) {

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		System.out.println("onActivityResult........................"+callbackManager);
		System.out.println("onActivityResult........................"+FacebookSdk.isInitialized());
		// Login results arrive through onActivityResult, so they reach the Facebook callbacks only
		// when the SDK is initialised and the callback manager was created.
		if(FacebookSdk.isInitialized()) {
			if (callbackManager != null) {
				System.out.println("onActivityResult 3333333333333333");
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Pays out a finished rewarded video according to the current game state: state 12 revives or
	 * closes SaveMe, state 23 grants or closes the speed booster, and any other state gives the
	 * hero power.
	 */
	@Override
	public void rewardCoins() {

		if(HoneyBunnyCanvas.getInstance().getGameState()== 12 )
		{
			if(SaveMe.isRevive)
			{

				SaveMe.getInstance().resetSaveMe();
				Analytics.RUN_ReviewWatchVideo();
				HoneyBunnyCanvas.getInstance().honeyBunnyEngine.revive();
			}
			else
			{
				SaveMe.getInstance().OnBackpressed();
			}

		}
		else if(HoneyBunnyCanvas.getInstance().getGameState()== 23 )
		{

			if(BuyBooster.addSpeedBooster)
			{

				Analytics.WatchVideo_SpeedBooster();
				BuyBooster.getInstance().add_SpeedBooster();
			}
			else
			{
				BuyBooster.getInstance().OnBackpressed();
			}

		}
		else
		{

			HoneyBunnyCanvas.getInstance().honeyBunnyEngine.Give_HeroPower();
		}

	}

	/**
	 * Each concrete subclass must supply its own back-button handling.
	 */
	@Override
	public abstract void onBackPressed();

	@Override
	public void adAvailable() {

	}
}
