/*
 * Downloads an XML ad description on a background AsyncTask, then fetches the ad's image or GIF
 * bytes and exposes them with a counter that limits how often the ad is shown. loadAd posts the
 * task to the ads handler. doInBackground fills the shared fields (show-once flag, colour,
 * frequency, action URL, media) and sets isAdLoadingComplete last. Callers poll isAdLoaded,
 * display the ad, then call houseAdShown, which advances adsCounter toward frequency.
 */
package com.garlevel.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.garlevel.util.GlobalStorage;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class HouseAd {

	public static final String ADS_XML_URL = "http://ads.example/Ads/HouseAds.xml";
	public static final int IMAGE_TYPE = 0;
	public static final int GIF_TYPE = 1;
	public static final int UNKNOWN_TYPE = -1;
	public static final int DEFAULT_TIME_OUT = 60000;
	private int adType = UNKNOWN_TYPE;
	private String actionUrl;
	private Bitmap loadedImage;
	ByteArrayInputStream gifData;
	private int bgColor = 0xffffffff;
	private boolean isAdOver = false;
	private boolean showOneTime = false;
	private int frequency = 0;
	private int adsCounter = 0;
	public boolean alternate = false;

	/**
	 * True only after a successful load of media matching adType, and only while fewer shows than
	 * frequency have been recorded. With frequency 3, it stops returning true after the third
	 * houseAdShown call.
	 */
	public boolean isAdLoaded() {

		if (getAdType() == GIF_TYPE && getGifData() != null
				&& isAdLoadingComplete) {
			if (frequency > adsCounter) {
				return true;
			}
		} else if (getAdType() == IMAGE_TYPE && getLoadedImage() != null
				&& isAdLoadingComplete && frequency > adsCounter) {
			return true;
		}
		return false;
	}

	/**
	 * Flips the flag before returning it, so successive calls return true, false, true and so on,
	 * starting from the initial false.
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

	public void setAdOver(boolean isAdOver) {
		this.isAdOver = isAdOver;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void toggleAlter() {
		alternate = !alternate;
	}

	/**
	 * With frequency 3, isAdOver becomes true only on the fourth call, when adsCounter reaches 4.
	 */
	public void houseAdShown() {

		adsCounter++;

		if (adsCounter > frequency) {
			isAdOver = true;
		}

	}

	public boolean isShowOneTime() {
		return showOneTime;
	}

	class CustomAd {
		String packge;
		String image;
	}

	public void loadAd() {
		// When no context is available nothing is posted, and the ad stays unloaded.
		if (AppOnAdActivity.apponAds.getContext() != null) {
			AppOnAdActivity.apponAds.getContext().getAdsHandler()
					.post(new Runnable() {
						public void run() {
							new AdLoader().execute();
						}
					});
		}
	}

	private boolean isAdLoadingComplete = false;

	class AdLoader extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				
				byte[] adData = download(ADS_XML_URL);
				
				Document document = XmlUtil.getXmlDocument(adData);
			
				
				String tempShowOneTime = XmlUtil.getNodeText(XmlUtil
						.selectSingleNode(document, "ADS/SHOWONETIME"));

				// Any value other than yes, in any letter case, leaves showOneTime unchanged.
				if (tempShowOneTime.equalsIgnoreCase("yes")) {
					showOneTime = true;
				}
				
				
				String packge = XmlUtil.getNodeText(
						XmlUtil.selectSingleNode(document, "ADS/PACKAGE"))
						.trim();

				// no need to advertise an app that is already installed
				isAdOver = AppOnAdActivity.getAdsActivity().isPackageExists(packge);
				
				
				
				String data = XmlUtil.getNodeText(XmlUtil.selectSingleNode(
						document, "ADS/DATA"));

				actionUrl = "market://details?id=" + packge;
				
				
				
				
				Node node = XmlUtil.selectSingleNode(document, "ADS/BG");
				bgColor = Integer.parseInt(XmlUtil.getNodeText(node), 16);
				// Parses the BG text as hex and forces a fully opaque alpha byte. For example,
				// 336699 becomes 0xff336699.
				bgColor = 0xff000000 | bgColor;
				
				
				
				String tempFrequency = XmlUtil.getNodeText(XmlUtil
						.selectSingleNode(document, "ADS/FREQUENCY"));
				frequency = Integer.parseInt(tempFrequency);

				Node[] apps = XmlUtil.selectNodes(document, "ADS/APPS/APP");
				// Only the first APP node whose text equals this app's package name is examined,
				// and only its first attribute. That attribute is stored globally when it is named
				// onlyvserv.
				for (Node app : apps) {
					if (XmlUtil.getNodeText(app).equalsIgnoreCase(
							AppOnAdActivity.getAdsActivity().getPackageName())) {
						ArrayList<Attribute> attr = XmlUtil.getAttributes(app);
						if (attr != null && attr.size() > 0) {
							if (attr.get(0).getName()
									.equalsIgnoreCase("onlyvserv")) {
								GlobalStorage.getInstance().addValue(
										"onlyvserv", attr.get(0).getValue());
							}
						}
						break;
					}

				}
				
			

				if (!isAdOver) {

					if (!showOneTime) {
						// Unless SHOWONETIME is yes, the media download waits 10 seconds.
						Thread.sleep(10000);
					}
					
					// A DATA URL ending in gif is kept as raw bytes. Anything else is decoded into
					// a Bitmap.
					if (data.endsWith("gif")) {
						gifData = downloadGifData(data);
						adType = GIF_TYPE;
					} else {
						loadedImage = getBitmapFromURL(data);
						adType = IMAGE_TYPE;
					}
				}

				// Set last, after adType and the media fields have been assigned.
				isAdLoadingComplete = true;

			} catch (Exception e) {
				// Any exception marks the load incomplete, so isAdLoaded returns false. Fields
				// already set earlier in the try keep their values.
				isAdLoadingComplete = false;
				e.printStackTrace();
				adType = UNKNOWN_TYPE;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}

	}

	public int getAdType() {
		return adType;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public Bitmap getLoadedImage() {
		return loadedImage;
	}

	public ByteArrayInputStream getGifData() {
		return gifData;
	}

	protected byte[] download(String url) throws Exception {

		URL server_url = null;

		BufferedInputStream in = null;
		ByteArrayOutputStream bout = null;
		try {
			server_url = new URL(url);
			URLConnection conn = server_url.openConnection();
			conn.setConnectTimeout(DEFAULT_TIME_OUT);
			conn.setReadTimeout(DEFAULT_TIME_OUT);

			conn.connect();

			@SuppressWarnings("unused")
			int file_size = conn.getContentLength();
			in = new BufferedInputStream(server_url.openStream());
			bout = new ByteArrayOutputStream();

			// Reads in 50 KB chunks until the stream ends, collecting the whole response in
			// memory.
			byte[] data = new byte[50 * 1024];

			int read_count;

			while ((read_count = in.read(data)) != -1) {
				bout.write(data, 0, read_count);
			}

			bout.flush();
			in.close();
			
			return bout.toByteArray();

		} catch (Exception e) {
			// Logged and rethrown, so the loader's catch decides the outcome.
			e.printStackTrace();
			throw e;
		} finally {
			try {
				in.close();
			} catch (Exception ex) {
			}
		}

	}

	protected ByteArrayInputStream downloadGifData(String url) throws Exception {
		byte[] data = download(url);

		return new ByteArrayInputStream(data);
	}

	public Bitmap getBitmapFromURL(String url) throws Exception {
		// Reuses the byte download as a stream. BitmapFactory returns null for undecodable data,
		// which isAdLoaded then treats as not loaded.
		InputStream is = downloadGifData(url);
		return BitmapFactory.decodeStream(is);
	}

}
