/*
 * Loads one house ad in the background and keeps the state the ad screens read. loadAd posts to
 * the ads handler, which starts an AdLoader; its doInBackground fetches the package's config XML,
 * reads the frequency, the start offset, the country list and the rotation lists, picks a package
 * name, and passes it to downloadHouseAdsImage. That method reads the package's adinfo.xml into
 * houseAdEvents, then fetches the image, which getBitmapFromURL scales to the screen while
 * rescaling each event rectangle. The static rotation counters carry over between instances, and
 * callers poll actualAdLoaded or isAdLoaded, call houseAdShown after each display, and call
 * clearData to free the bitmap.
 */
package com.garlevel.ads.housead;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.ads.AppOnAds;
import com.garlevel.ads.Attribute;
import com.garlevel.ads.Rectangle;
import com.garlevel.ads.XmlUtil;
import com.garlevel.ads.adsai.WaterfallGenerator;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.server.ServerConstant;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class HouseAd {

	/**
	 * Base of the per-package config URL; doInBackground appends "Version", VERSION_NUMBER, "/",
	 * the app package name and ".xml".
	 */
	public static final String ADS_SPECIFIC_XML_URL = "https://adserver.example/HouseAdsNew/";
	/**
	 * Base of each ad's folder; downloadHouseAdsImage appends the chosen package name and then
	 * adinfo.xml or the image file name.
	 */
	public static final String ADS_PACKGE_XML_URL = "https://adserver.example/HouseAdsNew/";
	public static final String ADS_XML_URL = "https://adserver.example/HouseAdsNew/general.xml";

	/**
	 * Values of adType; it stays UNKNOWN_TYPE until an image or GIF is fetched, and the outer
	 * handler in doInBackground resets it to UNKNOWN_TYPE.
	 */
	public static final int IMAGE_TYPE = 0;
	public static final int GIF_TYPE = 1;
	public static final int UNKNOWN_TYPE = -1;

	private int adType = UNKNOWN_TYPE;
	/**
	 * Entries of a/hcountries, lowercased; can_show_ads_in_country compares them exactly against
	 * the country code.
	 */
	String[] country = null;
	String[] hAds = null;
	/**
	 * Set to true only when a/h reads "true"; nothing in this class sets it back to false.
	 */
	public static boolean showOneTime = false;
	/**
	 * Static, so the index into hAds keeps moving between loads and between HouseAd instances,
	 * wrapping to 0 at the end of the list.
	 */
	public static int packCounter = 0;
	public static int npackCounter = 0;
	String[] nPackAds = null;
	private boolean isAdOver = false;

	class CustomAd {
		String packge;
		String image;
	}

	public void sethAds(String[] ads) {
		this.hAds = ads;
	}

	/**
	 * Returns true when the hcountries list holds the player's country, and false when it does
	 * not, when it is absent or when anything throws.
	 */
	public boolean can_show_ads_in_country() {
		try {

			if (country != null && country.length > 0) {
				System.out.println("HOUSE ADS COUNTRY: " + ServerConstant.COUNTRY_CODE);
				System.out.println("HOUSE ADS COUNTRY: " + country.toString());
				return Arrays.asList(country).contains(ServerConstant.COUNTRY_CODE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public String[] gethAds() {
		return hAds;
	}

	public String[] getnPackAds() {
		return nPackAds;
	}

	ByteArrayInputStream gifData;

	private Bitmap loadedImage;
	private int frequency = 0;
	/**
	 * Read from a/hf and used in place of frequency when the country matches; it stays 0 if a/hf
	 * is absent.
	 */
	private int hfrequency = 0;
	private int adsCounter = 0;
	public boolean alternate = false;
	private boolean isAdLoadingComplete = false;

	/**
	 * Text of a/error, or null when that node reads "null" in any case.
	 */
	public static String textError = null;
	/**
	 * Defaults to 1 and is overwritten from a/stfrom on every successful config parse, or from
	 * a/hstfrom in a listed country.
	 */
	private int startFrom = 1;
	private int hStartFrom = 1;

	ArrayList<HouseAdEvent> houseAdEvents = new ArrayList<HouseAdEvent>();

	public ArrayList<HouseAdEvent> getHouseAdEvents() {
		return houseAdEvents;
	}

	public int getStartFrom() {
		return startFrom;
	}

	public int gethStartFrom() {
		return hStartFrom;
	}

	/**
	 * True only when the content matching adType is present and downloadHouseAdsImage has reached
	 * its end.
	 */
	public boolean actualAdLoaded() {
		
		System.out.println("Housead @isAdLoadingComplete: "+isAdLoadingComplete);	
		if (getAdType() == HouseAd.GIF_TYPE && getGifData() != null
				&& isAdLoadingComplete) {
			return true;
		} else if (getAdType() == HouseAd.IMAGE_TYPE
				&& getLoadedImage() != null
				&& isAdLoadingComplete) {
			return true;
		}
		return false;
	}

	public boolean isAdLoaded() {
		
		System.out.println("houseads: isAdLoadingComplete: "+isAdLoadingComplete);	
		boolean value = false;
		if (getAdType() == HouseAd.GIF_TYPE ) {
			if (getGifData() != null
					&& isAdLoadingComplete) {
				// In both branches a false comparison returns true, so whenever the content checks
				// pass, the result is true whatever the counters hold.
				value = frequency > adsCounter;
				if (!value) {
					return true;
				}
				return value;

			}
		} else if (getAdType() == HouseAd.IMAGE_TYPE
				&& getLoadedImage() != null
				&& isAdLoadingComplete) {
			value = adsCounter >= frequency;
			System.out.println("housead dialog.getHouseAd() adsCounter: "+adsCounter);	
			System.out.println("housead dialog.getHouseAd() frequency : "+frequency);	
			System.out.println("housead dialog.getHouseAd() value : "+value);	
			System.out.println("housead dialog.getHouseAd() showOneTime: "+showOneTime);	
			if (!value) {
				return true;
			}
			return value;
		}
		return value;
	}

	/**
	 * Flips alternate before reading it, so from the initial false, successive calls return true,
	 * false, true and so on.
	 */
	public boolean isAlternate() {
		toggleAlter();
		return alternate;
	}

	public int getFrequency() {
		return frequency;
	}

	public int getAdsCounter() {
		return adsCounter;
	}

	public boolean isAdOver() {
		return isAdOver;
	}

	public void setAdOver(boolean isTaskOver) {
		isAdOver = isTaskOver;
	}

	public void toggleAlter() {
		alternate = !alternate;
	}

	/**
	 * The ad ends once the counter passes frequency; with frequency 2 the third call sets
	 * isAdOver.
	 */
	public void houseAdShown() {
		adsCounter++;
		System.out.println("Houseads$: "+adsCounter);
		System.out.println("Houseads$: "+frequency);
		System.out.println("Houseads$: "+showOneTime);
		if (adsCounter > frequency) {
			isAdOver = true;
		}
		
	}

	public boolean isShowOneTime() {
		return showOneTime;
	}

	/**
	 * Loads nothing when the midlet has no instance; the loader is created inside the runnable, so
	 * it starts on the ads handler's thread.
	 */
	public void loadAd() {
		try {
			if (HoneyBunnyMidlet.getInstance() != null) {
				System.out.println("housead .12121.......................");
				AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {

					@Override
					public void run() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							System.out.println("housead .222222222211");
							// On HONEYCOMB and later, the pool executor lets this task run
							// alongside other AsyncTasks rather than queuing behind them.
							new AdLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							System.out.println("housead .22222222212333");
							new AdLoader().execute();
						}

					}
				});

			} else {
				System.out.println("housead .22222222222.......................");

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public int getAdType() {
		return adType;
	}
	public Bitmap getLoadedImage() {
		return loadedImage;
	}

	public ByteArrayInputStream getGifData() {
		return gifData;
	}

	/**
	 * Reads the whole resource into memory in 50 KB chunks, from the URL when
	 * AppOnAds.isHouseAdServer is true and otherwise from the app asset named houseName. Errors
	 * are logged and rethrown to the caller.
	 */
	public byte[] download(final String address, String houseName) throws Exception {
		InputStream in = null;
		ByteArrayOutputStream out = null;
		try {
			System.out.println("Calling Housed............... 4" + address);
			System.out.println("Calling Housed............... 5" + houseName);
			System.out.println("Calling Housed............... 6" + AppOnAds.isHouseAdServer);
			if (AppOnAds.isHouseAdServer) {
				URL url = new URL(address);
				URLConnection ucon = url.openConnection();
				ucon.setConnectTimeout(DEFAULT_TIME_OUT);
				ucon.setReadTimeout(DEFAULT_TIME_OUT);
				ucon.connect();

				ucon.getContentLength();

				in = new BufferedInputStream(url.openStream());
				out = new ByteArrayOutputStream();

				byte data[] = new byte[50 * 1024];
				int count;
				while ( ( count = in.read(data) ) != -1) {
					out.write(data, 0, count);
				}
				out.flush();

				in.close();
				return out.toByteArray();
			} else {
				final AssetManager manager = HoneyBunnyMidlet.getInstance().getAssets();
				System.out.println("Calling houseName: " + houseName);
				in = manager.open(houseName);
				out = new ByteArrayOutputStream();
				byte data[] = new byte[50 * 1024];
				int count;
				while ( ( count = in.read(data) ) != -1) {
					out.write(data, 0, count);
				}
				out.flush();
				in.close();
				return out.toByteArray();
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				in.close();
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
		}

	}

	/**
	 * Uses localImageName as the asset name, so downloadHouseAdsImage must set that field before
	 * calling this.
	 */
	protected ByteArrayInputStream downloadGifData(final String address) throws Exception {
		return new ByteArrayInputStream(download(address, localImageName));

	}

	public static final int DEFAULT_TIME_OUT = 60000;
	private int original_image_w = 0;
	private int original_image_h = 0;
	
	private double percentageX = 0.0;
	private double percentageY = 0.0;

	/**
	 * Fits the image to 90% of the screen along the axis that fills more of the screen, keeping
	 * its aspect ratio. For example, on an 800x480 screen a 400x600 image gives percentageX 50 and
	 * percentageY 125, so h = 432 and w = 288. Each event rectangle is rescaled in place by the
	 * same ratio, so a rect x of 100 becomes 72; calling this twice on the same events would scale
	 * them twice. Errors such as running out of memory return null, while exceptions propagate.
	 */
	public Bitmap getBitmapFromURL(String image) throws Exception {

		try {
			Bitmap scaledBitmap = null, bitmap = android.graphics.BitmapFactory.decodeStream(downloadGifData(image));
			original_image_h = bitmap.getHeight();
			original_image_w = bitmap.getWidth();
			percentageX = (original_image_w / (double) Constant.SCREEN_WIDTH) * 100;
			percentageY = (original_image_h / (double) Constant.SCREEN_HEIGHT) * 100;
			boolean isHeightCorrect =  (percentageX < percentageY) ;
			
			
			if(isHeightCorrect){//HEIGHT CORRECT
				int h = (int) (0.9f * Constant.SCREEN_HEIGHT);
				int w = (int) ( ( (float) original_image_w / original_image_h ) * h);
				
				
				System.out.println("Calling w: " + h);
				System.out.println("Calling w: " + w);
				scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);

				
				// Rectangles use the source image's coordinates, so they must be filled from
				// adinfo.xml before this runs, and integer division rounds each value down.
				for (int k = 0; k < houseAdEvents.size(); k++){
					HouseAdEvent houseAdEvent = houseAdEvents.get(k) ;
					Rectangle orignalIRect = houseAdEvent.getRect();
					orignalIRect.setX((orignalIRect.getX() * w) / original_image_w);
					orignalIRect.setY( (orignalIRect.getY() * h) / original_image_h);
					
					orignalIRect.setW( (orignalIRect.getW() * w) / original_image_w);
					orignalIRect.setH( (orignalIRect.getH() * h) / original_image_h);
				}
	

			}else{ //width CORRECT
				
				int w = (int) (0.9f * Constant.SCREEN_WIDTH);
				int h = (int) ( ( (float) original_image_h / original_image_w ) * w);
				
				
				System.out.println("Calling w: " + h);
				System.out.println("Calling w: " + w);
				scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
				
				for (int k = 0; k < houseAdEvents.size(); k++){
					HouseAdEvent houseAdEvent = houseAdEvents.get(k) ;
					Rectangle orignalIRect = houseAdEvent.getRect();
					orignalIRect.setX((orignalIRect.getX() * w) / original_image_w);
					orignalIRect.setY( (orignalIRect.getY() * h) / original_image_h);
					
					orignalIRect.setW( (orignalIRect.getW() * w) / original_image_w);
					orignalIRect.setH( (orignalIRect.getH() * h) / original_image_h);
				}
				

			}
			
				
					
			
			return scaledBitmap;
			

		} catch (Error bitmapE) {
			bitmapE.printStackTrace();
			return null;

		}

	}

	public boolean isLandscape() {

		Display display = ( (WindowManager) HoneyBunnyMidlet.getInstance().getSystemService(Context.WINDOW_SERVICE) )
				.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		return width > height;
	}

	/**
	 * Picks the size bucket from the longer and shorter display sides: 800x480 gives "h", 1280x720
	 * gives "x", and 1920x1080 falls through to "xh".
	 */
	public String getResolutionSegment() {
		Display display = ( (WindowManager) HoneyBunnyMidlet.getInstance().getSystemService(Context.WINDOW_SERVICE) )
				.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		int maxDimen = Math.max(width, height);
		int minDimen = Math.min(width, height);

		String segment = "x";

		if (maxDimen <= 400 && minDimen <= 240) {
			segment = "l";
		}
		else if (maxDimen <= 640 && minDimen <= 480) {
			segment = "m";
		}
		else if (maxDimen <= 1024 && minDimen <= 600) {
			segment = "h";
		}
		else if (maxDimen <= 1280 && minDimen <= 800) {
			segment = "x";
		}
		else {
			segment = "xh";
		}

		return segment;

	}

	/**
	 * Parses "x,y,w,h", trimming each part, so "10, 20, 30, 40" works; fewer than four parts or a
	 * non-number throws.
	 */
	private Rectangle getRect(String str) {
		String[] values = str.split(",");

		Rectangle rect = new Rectangle();
		rect.setX(convertToInt(values[0]));
		rect.setY(convertToInt(values[1]));
		rect.setW(convertToInt(values[2]));
		rect.setH(convertToInt(values[3]));

		return rect;
	}

	private int convertToInt(String s) {
		return Integer.parseInt(s.trim());
	}

	/**
	 * The name match ignores case and the first match wins; null is returned when the key is
	 * absent.
	 */
	private String getAttribuateValue(String key, ArrayList<Attribute> attributes) {
		for (Attribute attribute : attributes) {
			if (attribute.getName().equalsIgnoreCase(key)) {
				return attribute.getValue();
			}
		}
		return null;
	}

	class AdLoader extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(final Void... params) {
			// Tags a/h, a/pack, a/f and a/stfrom are read without an isExist check, so a failure
			// reading them lands in the outer handler, which marks the load as incomplete.
			try {
				System.out.println("Calling Housed............... check connection ");
				Document xmlDocument = null;
				if (!com.garlevel.util.GameActivity.checkInternetConnection()) {
					AppOnAds.isHouseAdServer = false;
				}
				AppOnAds.isHouseAdServer = false;
				System.out.println("Calling Housed............... check connectio1111n ");
				String urlLink = ADS_SPECIFIC_XML_URL + "Version" + VERSION_NUMBER + "/" + HoneyBunnyMidlet.getInstance()
						.getPackageName() + ".xml";
				byte[] buffer = null;
				try {
					System.out.println("Calling Housed............... 3 " + urlLink);
					// A failed download leaves buffer null, and then nothing below the check runs.
					buffer = download(urlLink, HoneyBunnyMidlet.getInstance().getPackageName() + ".xml");

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (buffer == null) {
					System.out.println("Calling Housed... Download 2222222222------ADS_XML_URL: " + ADS_XML_URL);
				}
				System.out.println("Calling Housed............... 7 " + buffer);

				if (buffer != null) {
					xmlDocument = XmlUtil.getXmlDocument(buffer);
					
					
					String is_housead = XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/h"));
					if (is_housead.equalsIgnoreCase("true")) {
						showOneTime = true;
					} 
					
					String packge = XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/pack")).trim();
					
					
					if(XmlUtil.isExist(xmlDocument, "a/hcountries")){
						String hcountries = XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/hcountries"));	
						// The trim and lowercase apply to the whole text before splitting, so the
						// separate entries are not trimmed.
						String[] countries = hcountries.trim().toLowerCase().split(",");
						country = countries;
					}
					
					if(XmlUtil.isExist(xmlDocument, "a/hads")){
						String hAds = XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/hads"));
						String[] hlAds = hAds.split(",");
						sethAds(hlAds);
					}
					
					if(XmlUtil.isExist(xmlDocument, "a/npack")){
						String npackAds = XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/npack"));
						String[] npAds = npackAds.split(",");
						nPackAds = npAds;
					}
					
					
					frequency = Integer.parseInt(XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/f")));
					if(XmlUtil.isExist(xmlDocument, "a/hf")){
						hfrequency = Integer.parseInt(XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/hf")));	
					}
					
					// In a country of the list, frequency is replaced by hf, which stays 0 if
					// a/hf is absent.
					if (can_show_ads_in_country()) {
						frequency = hfrequency;
					}
					
					
					if (XmlUtil.isExist(xmlDocument, "a/vt")) {
						Node viewTime = XmlUtil.selectSingleNode(xmlDocument, "a/vt");
						try {
							long vt = Long.parseLong(XmlUtil.getNodeText(viewTime));
						} catch (Exception e) {
						}
					}
					if (XmlUtil.isExist(xmlDocument, "a/vet")) {
						Node viewEventTime = XmlUtil.selectSingleNode(xmlDocument, "a/vet");
						try {
							long vt = Long.parseLong(XmlUtil.getNodeText(viewEventTime));
						} catch (Exception e) {
						}
					}
					if (XmlUtil.isExist(xmlDocument, "a/error")) {
						Node viewEventTime = XmlUtil.selectSingleNode(xmlDocument, "a/error");
						try {
							textError = XmlUtil.getNodeText(viewEventTime);
							if ("null".equalsIgnoreCase(textError)) {
								textError = null;
							}
						} catch (Exception e) {
						}
					}

					WaterfallGenerator.instance.parseAndFillData(xmlDocument);
					Node firtAdNode = XmlUtil.selectSingleNode(xmlDocument, "a/firstad");
					
					startFrom = Integer.parseInt(XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/stfrom")));
					

					if(XmlUtil.isExist(xmlDocument, "a/hstfrom")){
						hStartFrom = Integer.parseInt(XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "a/hstfrom")));	
					}
					// Uses the same country test as frequency, so a listed country gets both hf
					// and hstfrom, with the defaults 0 and 1 when they are absent.
					if (can_show_ads_in_country()) {
						startFrom = hStartFrom;
					}
					
					
					// The entries of a/npack replace a/pack in turn, one per load; with three
					// entries, successive loads use indexes 0, 1, 2, then 0 again.
					if (nPackAds != null && nPackAds.length > 0) {
						packge = nPackAds[npackCounter];
						
						npackCounter ++;
						if(npackCounter >= nPackAds.length){
							npackCounter = 0 ;
						}
						
					}
					
					// The hads list wins over the pack choice only in a listed country; otherwise
					// the package from a/pack or a/npack is used.
					if(hAds != null && hAds.length > 0 && can_show_ads_in_country()){
						String pn = hAds[packCounter];
						packCounter ++;
						if(packCounter >= hAds.length){
							packCounter = 0 ;
						}
						// Failures inside downloadHouseAdsImage are logged here, so the outer
						// handler that resets adType and the completion flag does not run for
						// them.
						try {
							System.out.println("Calling Housed............... 8 " + pn);
							downloadHouseAdsImage(pn);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}else {	
						try {
							 
							System.out.println("Calling Housed............... 9 " + packge);
							downloadHouseAdsImage(packge);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				

				}

			} catch (Exception e) {
				isAdLoadingComplete = false;
				e.printStackTrace();
				adType = UNKNOWN_TYPE;
			}

			return null;
		}

		protected void onPostExecute(Void result) {
		}

	}

	public static final int VERSION_NUMBER = 1;

	/**
	 * Returns booster times key_value; 1.5 and 40 give 60.0.
	 */
	private float getScaleValue(float booster, int key_value) {
		return booster * key_value;
	}

	/**
	 * Pushes a point away from the centre of the width by boostingFactor minus 1. With x 100,
	 * width 400 and factor 1.5 the offset is -100, the move is -50, and the result is 50, cut to a
	 * whole number.
	 */
	private float getScaleX(int orignalX, int actualWidth, float boostingFactor) {
		float x2 = actualWidth * 0.5f;
		float xdiff = orignalX - x2;
		float effect = boostingFactor - 1;
		float moveX = xdiff * effect;
		return (int)(orignalX + moveX);
	}

	private float scale_X_factor = 0;
	private float scale_Y_factor = 0;

	/**
	 * Order matters: localImageName is set before the image is fetched, the events are rebuilt
	 * before getBitmapFromURL scales them, and isAdOver is set from the package check before it
	 * decides whether to fetch. An adinfo.xml without any b/event throws before the completion
	 * flag is set.
	 */
	private void downloadHouseAdsImage(String pn) throws Exception {
		String housedAdsUrl = null;
		byte[] xml = download(ADS_PACKGE_XML_URL + pn + "/" + "adinfo.xml", "adinfo.xml");
		
		
		System.out.println("Download  @@@ :"+ ADS_PACKGE_XML_URL);
		Document xmlDocument = XmlUtil.getXmlDocument(xml);

		String imgName = null;

		if (isLandscape()) {
			imgName = "/image_landscape_" + getResolutionSegment() + ".jpg";
			localImageName = "image_landscape_" + getResolutionSegment() + ".jpg";
		} else {
			imgName = "/image_" + getResolutionSegment() + ".jpg";
			localImageName = "image_" + getResolutionSegment() + ".jpg";
		}

		housedAdsUrl = ADS_PACKGE_XML_URL + pn + imgName;

		/*
		 * <b> <pack>packageName</pack> <event
		 * click="url"
		 * rect="x,y,width,height" color="ff000000" al="aa" /> <event
		 * click="url" rect="x,y,width,height"
		 * color="ff000000" al="aa" /> </b>
		 */

		houseAdEvents.removeAll(houseAdEvents);
		String packName = XmlUtil.getNodeText(XmlUtil.selectSingleNode(xmlDocument, "b/pack")).trim();
		System.out.println("App Package: " + packName);
 
		// When the advertised package is already installed, the ad counts as over and no image or
		// GIF is fetched below, though the completion flag is still set.
		isAdOver = HoneyBunnyMidlet.getInstance().isPackageExists(packName);
		System.out.println("Is AdOver: " + isAdOver);
		Node[] nodes = XmlUtil.selectNodes(xmlDocument, "b/event");

		if (nodes.length == 0) {
			throw new RuntimeException();
		}

		for (int i = 0; i < nodes.length; i++) {
			Node node = nodes[i];
			HouseAdEvent houseAdEvent = new HouseAdEvent();
			ArrayList<Attribute> attributes = XmlUtil.getAttributes(node);

			String click = getAttribuateValue("click", attributes);
			houseAdEvent.setEvent(click.trim());

			String prefix = "";
			if (isLandscape()) {
				prefix = prefix + "l";
			}
			String target = prefix + "rect";
			String rect = getAttribuateValue(target + getResolutionSegment(), attributes);
			houseAdEvent.setRect(getRect(rect.trim()));

			// Joins the low 24 bits of color with the alpha byte in the top 8 bits, so color
			// "00ff00" with al "80" gives 0x8000ff00.
			int color = Integer.parseInt(getAttribuateValue("color", attributes).trim(), 16);
			int alpha = Integer.parseInt(getAttribuateValue("al", attributes).trim(), 16);
			int finalColor = color & 0xffffff;
			finalColor = finalColor | ( ( alpha & 0xff ) << 24 );
			houseAdEvent.setColor(finalColor);

			houseAdEvents.add(houseAdEvent);
		}

		System.out.println("Houseads isAdOver: "+isAdOver);
		System.out.println("Housead Download showOneTime: "+showOneTime);
		if (!isAdOver) {
			// The name built above always ends in ".jpg", so on this path the bitmap branch is
			// taken.
			if (housedAdsUrl.endsWith("gif")) {
				System.out.println("Download 444444444444------");
				gifData = downloadGifData(housedAdsUrl);
				adType = GIF_TYPE;
			} else {
				try {
					System.out.println("Download 5555555555555------");
					loadedImage = getBitmapFromURL(housedAdsUrl);
					adType = IMAGE_TYPE;
				} catch (Throwable bitmapE) {
					bitmapE.printStackTrace();
				}
			}
		}

		isAdLoadingComplete = true;
		System.out.println("dialog.getHouseAd(). isAdLoadingComplete=============" + isAdLoadingComplete);
	}

	/**
	 * Frees the bitmap and forgets the hads list, but leaves gifData, adType, the events and the
	 * counters as they are.
	 */
	public void clearData() {
		isAdLoadingComplete = false;
		if (loadedImage != null && !loadedImage.isRecycled()) {
			loadedImage.recycle();
		}
		loadedImage = null;
		hAds = null;
		
	}

	/**
	 * Appends an encoded referrer to click, with spaces in packge sent as %2520; packge "My Game",
	 * contentKey 3 and event 1 add utm_medium%3DMy%2520Game and utm_content%3D1.3.
	 */
	private String formTheUrl(String click, String packge, int contentKey, int event) {

		String referrer = "&referrer=utm_source%3DHouseAd%26utm_medium%3D" + packge.replaceAll(" ", "%2520");
		referrer += "%26utm_content%3D" + event + "." + contentKey;
		return click + referrer;
	}

	/**
	 * Asset name used by downloadGifData when reading from assets; downloadHouseAdsImage sets it
	 * from the orientation and the size bucket.
	 */
	String localImageName = "image_landscape_x";
}
