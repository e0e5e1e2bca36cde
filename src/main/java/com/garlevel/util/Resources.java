/*
 * Works out once how much to scale artwork for the device screen, then loads bitmaps from the APK
 * assets and resizes them to match. init must run first: it stores the Context, records the long
 * and short screen sides, picks a resolution folder through getResolutionInfo and pushes scale
 * percentages into Constant, ImagePack, the effect engine and GTantra. The static loaders then
 * read those shared statics, find each asset through the folder search in getBasePath, and decode
 * it either as stored or by reading its bounds and scaling with createScaledBitmap, falling back
 * to a file in internal storage. A singleton instance also keeps a string-keyed bitmap cache.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class Resources {

	/**
	 * Percentages where 100 means master size, for horizontal and vertical scaling; init computes
	 * them and the loaders read them, so they hold zero until init runs.
	 */
	public static float resizePercentX, resizePercentY;
	/**
	 * Single uniform percentage that loadResizeImage applies when the requested size equals the
	 * master size; init sets it.
	 */
	public static float resizePercent;

	public static void setResizePercent(float resizePercent) {
		Resources.resizePercent = resizePercent;
	}

	private static String resDirectory;
	public final static byte RES_LDPI = 0;
	public final static byte RES_MDPI = 1;
	public final static byte RES_HDPI = 2;
	public final static byte RES_XDPI = 3;
	public final static byte RES_XHDPI = 4;

	/**
	 * Folders that isAvilabel accepts as the current resolution folder; xhres and xlarges are not
	 * listed, so loadResizeImageNew always scales artwork for them.
	 */
	private static String resDir[] = { "lres", "xres", "hres", "mres" };
	/**
	 * Screen-size buckets indexed like resNames; getResolutionInfo takes the first bucket the
	 * screen fits in either orientation.
	 */
	private static int resInfo[][] = { { 240, 400 }, { 360, 640 }, { 640, 1024 }, { 1000, 1500 } , { 2000, 1500 }};
	/**
	 * Artwork size for each resNames index, short side first; getResolutionInfo swaps the pair for
	 * landscape, and the extra row covers the fallback index 5.
	 */
	private static int imagesTakenFromArtist[][] = { { 240, 320 }, { 320, 480 }, { 480, 800 }, { 800, 1280 } , { 800, 1280 }, { 800, 1280 },};
	/**
	 * Index into resNames of the chosen folder.
	 */
	private static int resValue;

	public final static byte RESIZE_NONE = 0;
	public final static byte RESIZE_ONLY_WIDTH = 1;
	public final static byte RESIZE_ONLY_HEIGHT = 2;
	public final static byte RESIZE_BOTH = 3;
	public final static byte RESIZE_BG = 4;
	public final static byte RESIZE_BY_HEIGHT = 5;

	/**
	 * Guards init so later calls return without touching the stored Context or percentages.
	 */
	public static boolean inited = false;
	/**
	 * Every asset and orientation lookup dereferences this, so init must run before any loader.
	 */
	public static Context context;
	private static Resources INSTANCE;
	/**
	 * Bitmap cache of the singleton, keyed by string; see setImage and getImageFromKey.
	 */
	private Hashtable images = new Hashtable();
	String fullPath = null;

	public float getResizePercentX() {
		return resizePercentX;
	}

	public float getResizePercentY() {
		return resizePercentY;
	}

	/**
	 * Sorts the display sides into long (width) and short (height) however the device is held, so
	 * a 720x1280 portrait display is treated as 1280x720.
	 */
	public static void init(Context context) {

		if (inited) {
			return;
		}
		inited = true;
		Resources.context = context;
		Display display = ((WindowManager) Resources.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int width = Math.max(display.getWidth(), display.getHeight());
		int height = Math.min(display.getWidth(), display.getHeight());
		Constant.SCREEN_WIDTH = width;
		Constant.SCREEN_HEIGHT = height;

		ACTUL_IMAGE_WIDTH_RESOLUTION = width;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = height;

		// Per-axis percentages of the master layout; they stay in ImagePack and, for lres, become
		// the uniform scale below, while the branches that follow replace resizePercentX and
		// resizePercentY.
		float perHeight = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
		float perWidth = (float) (ACTUL_IMAGE_WIDTH_RESOLUTION * 100) / Constant.MASTER_VERSION_WIDTH;
		ImagePack.perX = perWidth;
		ImagePack.perY = perHeight;
		resizePercentX = perWidth;
		resizePercentY = perHeight;

		// deviation (in percent) of the screen width from the width expected for an 800 / 720 high master layout
		float expectedWidth800 = ACTUL_IMAGE_HEIGHT_RESOLUTION*Constant.MASTER_VERSION_WIDTH / 800;
		// With a master width of 1280 on a 1280x720 screen: expectedWidth800 = 720*1280/800 =
		// 1152, so deviation800 = 128/1280*100 = 10; expectedWidth720 = 1280, so deviation720 = 0.
		float deviation800 = Math.abs(ACTUL_IMAGE_WIDTH_RESOLUTION - expectedWidth800) / ACTUL_IMAGE_WIDTH_RESOLUTION * 100;

		float expectedWidth720 = ACTUL_IMAGE_HEIGHT_RESOLUTION*Constant.MASTER_VERSION_WIDTH/ 720;
		float deviation720 = Math.abs(ACTUL_IMAGE_WIDTH_RESOLUTION - expectedWidth720) / ACTUL_IMAGE_WIDTH_RESOLUTION * 100;
		// When both layouts are within tolerance the smaller deviation wins, and a tie goes to
		// 720; in the example above 10 < 0 fails, so 720 is chosen and the percentage becomes
		// 720*100/720 = 100.
		if (deviation800 <= MAX_WIDTH_SCALE_PERCENT && deviation720 <= MAX_WIDTH_SCALE_PERCENT) {
			resizePercent = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
			resizePercentY = resizePercent;
			resizePercentX = resizePercent;
			if (deviation800 < deviation720) {
				resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
				resizePercentX = resizePercentY;

			}

			else {
				// This change is global: loadResizeImage and loadResizeBGImage later use
				// Constant.MASTER_VERSION_HEIGHT as the reference height.
				Constant.MASTER_VERSION_HEIGHT = 720;

				resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
				resizePercentX = resizePercentY;
			}
		} else if (deviation800 <= (MAX_WIDTH_SCALE_PERCENT) ) {

			resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
			resizePercentX = resizePercentY;
		} else if (deviation720 <= MAX_WIDTH_SCALE_PERCENT) {
			Constant.MASTER_VERSION_HEIGHT = 720;

			resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
			resizePercentX = resizePercentY;
		} else {

			resizePercentY = perHeight;
			resizePercentX = perWidth;
			// Even when neither layout fits, the result is one uniform percentage taken from the
			// height, so images keep their aspect ratio.
			resizePercentY = (float) (ACTUL_IMAGE_HEIGHT_RESOLUTION * 100) / Constant.MASTER_VERSION_HEIGHT;
			resizePercentX = resizePercentY;
		}

		// Also sets resValue and CONSIDERED_IMAGE_WIDTH_RESOLUTION and
		// CONSIDERED_IMAGE_HEIGHT_RESOLUTION as side effects.
		resDirectory = getResolutionInfo();
		System.out.println("resource DIr: " + resDirectory);
		
		// Offsets from 100 percent, e.g. 150 becomes 50 and 80 becomes -20; the X offset uses the
		// raw width ratio, the Y offset the chosen uniform percentage.
		int resizepx = (int) (perWidth - 100);
		int resizepy = (int) (resizePercentY - 100);
		System.out.println("W x H: "+Constant.SCREEN_WIDTH+" x "+Constant.SCREEN_HEIGHT);
		System.out.println("XS: " + perWidth + " Y: " + resizePercentY);

		// lres scales everything uniformly by the width ratio; the other named folders use the
		// height-derived percentage, truncated for GTantra (112.5 becomes 112). The folder xres
		// matches none of these branches, so for it the effect engine, GTantra and resizePercent
		// keep the values they had before this point.
		if (Util.equalsIgnoreCase(resDirectory, "lres")) {
			com.garlevel.effectengine.Util.setResizePercentX(resizepx);
			com.garlevel.effectengine.Util.setResizePercentY(resizepy);
			resizePercentY = perWidth;
			resizePercentX = perWidth;
			setResizePercent(perWidth);
			GTantra.setResizeGlobalPercentage((int)perWidth);
		} else if (Util.equalsIgnoreCase(resDirectory, "mres")) {

			com.garlevel.effectengine.Util.setResizePercentX(resizepx);
			com.garlevel.effectengine.Util.setResizePercentY(resizepy);
			setResizePercent(resizePercentY);
			GTantra.setResizeGlobalPercentage((int)resizePercentY);
		} else if (Util.equalsIgnoreCase(resDirectory, "hres")) {

			com.garlevel.effectengine.Util.setResizePercentX(resizepx);
			com.garlevel.effectengine.Util.setResizePercentY(resizepy);
			setResizePercent(resizePercentY);
			GTantra.setResizeGlobalPercentage((int)resizePercentY);

		} else if (Util.equalsIgnoreCase(resDirectory, "xhres")) {

			com.garlevel.effectengine.Util.setResizePercentX(resizepx);
			com.garlevel.effectengine.Util.setResizePercentY(resizepy);
			setResizePercent(resizePercentY);
			GTantra.setResizeGlobalPercentage((int)resizePercentY);

		} else if (Util.equalsIgnoreCase(resDirectory, "xlarges")) {

			com.garlevel.effectengine.Util.setResizePercentX(resizepx);
			com.garlevel.effectengine.Util.setResizePercentY(resizepy);
			setResizePercent(resizePercentY);
			GTantra.setResizeGlobalPercentage((int)resizePercentY);

		}

	}

	/**
	 * Lazily creates the one shared instance; synchronized so concurrent first calls do not build
	 * two caches.
	 */
	public static synchronized Resources getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Resources();
		}

		return INSTANCE;
	}

	/**
	 * Long and short screen sides in pixels, set by init.
	 */
	public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;

	/**
	 * The last entry has no resInfo bucket and is returned only when the screen exceeds every
	 * bucket.
	 */
	private static String[] resNames = { "lres", // 240 X 400
			"mres", // 360 X 640
			"hres", // 640 x 1024
			"xres", // 1000 x 1500
			"xhres", // 2000 x 1500
			"xlarges" };

	/**
	 * Picks the resolution folder and records resValue and the artwork size, oriented to the
	 * current orientation, as side effects.
	 */
	private static String getResolutionInfo() {
		int last = 0;
		for (int index = 0; index < resInfo.length; index++) {

			// For bucket {a, b} this holds when width <= a and height <= b, or width <= b and
			// height <= a. A 1280x720 screen fails 240x400, 360x640 and 640x1024 but fits
			// 1000x1500 (1280 <= 1500, 720 <= 1000), giving xres, resValue 3 and artwork 1280x800
			// in landscape.
			if (!((ACTUL_IMAGE_WIDTH_RESOLUTION > resInfo[index][0] || ACTUL_IMAGE_HEIGHT_RESOLUTION > resInfo[index][1]) && (ACTUL_IMAGE_WIDTH_RESOLUTION > resInfo[index][1] || ACTUL_IMAGE_HEIGHT_RESOLUTION > resInfo[index][0]))) {
				if(isPortrait()){
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[index][0];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[index][1];
				}else{
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[index][1];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[index][0];	
				}
				resValue = index;
				return resNames[index];
			
			}
		}
		// If image resolution is higher than best available image
		last = resNames.length - 1;
		if(isPortrait()){
		CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[last][0];
		CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[last][1];
		}
		else{
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[last][1];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[last][0];	
		}

		resValue = last;
		Log.v("RT", "resValue :: " + resValue);
		Log.v("RT", "resName  :: " + resNames[resNames.length - 1]);

		return resNames[resNames.length - 1];

	}

	static byte counter;

	/**
	 * Artwork size the images were drawn for; getResolutionInfo sets it, and each of the three
	 * resize loaders overwrites it on every call.
	 */
	public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION;

	// Loads the image from the resolution folder if present there, else scales it by the current resize percents
	public static Bitmap loadResizeImageNew(String path, int width, int height) {
		String tempPath = "";
		try {
			if (isPortrait()) {
				tempPath = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				tempPath = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
			}

			// && binds tighter than ||, so the stored image is used when the current folder is in
			// resDir and holds the file, or whenever the folder is xres; otherwise the image is
			// scaled.
			if (isAvilabel() == true && assetExists(path, resDirectory) || Util.equalsIgnoreCase(resDirectory, "xres")) {
				return createImage(path);
			} else {
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = 1280;
				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = 800;
				// A missing asset gives null here, the outWidth read then throws into the catch,
				// and the method returns null.
				bmfOption = rescaleBitmapFactoryObjet(path);

				int widthImage = bmfOption.outWidth;
				int heightImage = bmfOption.outHeight;

				// The percentages are truncated to int before multiplying, e.g. 200 px at 150.7
				// percent gives 200*150/100 = 300; if either percentage is below 1 the stored size
				// is kept.
				if (resizePercentX >= 1f && resizePercentY >= 1f) {
					widthImage = widthImage * (int) resizePercentX / 100;
					heightImage = heightImage * (int) resizePercentY / 100;
				}

				return decodeSampledBitmapFromResource(path, widthImage, heightImage, bmfOption);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only case-insensitive matches against resDir count, so xhres and xlarges return false.
	 */
	private static boolean isAvilabel() {
		for (int i = 0; i < resDir.length; i++) {
			if (Util.equalsIgnoreCase(resDirectory, resDir[i])) {
				return true;
			}
		}
		return false;
	}

	public static int getResValue() {
		return resValue;
	}

	/**
	 * getBasePath throws when no folder holds the file; that lands in the catch, which tries a
	 * same-named file in internal storage before returning null. A leading slash is dropped
	 * because asset paths are relative.
	 */
	public static Bitmap createImage(String path) {
		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		Bitmap bm = null;
		try (InputStream in = context.getAssets().open(getBasePath(path) + path)) {

			bm = ((BitmapDrawable) Drawable.createFromStream(in, null)).getBitmap();

		} catch (Exception ioe) {
			bm = getInstance().getThumbnail(path, null);
			if (bm == null) {
				System.out.println("Problem loading asset image:  " + path);
				return null;
			}
		}
		return bm;
	}

	/**
	 * Always reads from the hres folder, with no folder search or internal-storage fallback; any
	 * failure returns null.
	 */
	public static Bitmap createImage(String path, boolean r) {

		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		Bitmap bm = null;
		try (InputStream in = context.getAssets().open("hres/" + path)) {

			BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromStream(in, null);
			bm = drawable.getBitmap();

		} catch (Exception ioe) {
			if (bm == null) {
				System.out.println("Problem loading asset image:  " + path);
				return null;
			}
		}
		return bm;
	}

	/**
	 * Search order on a 1280x720 landscape screen: 720x1280/, then the current folder, then all/,
	 * then resNames from index 3 (xres) down to index 1 (mres); index 0 (lres) is not visited. The
	 * returned prefix ends in a slash so callers can append the file name.
	 */
	public static String getBasePath(String fileName) {
		String path = "";

		if (isPortrait()) {
			path = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
		} else {
			path = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
		}

		if (checkFilePresent(fileName, path)) {
			return path + "/";
		} else {
			if (checkFilePresent(fileName, resDirectory)) {
				return resDirectory + "/";
			}

			if (checkFilePresent(fileName, "all")) {
				return "all/";
			}

			int i = 3;
			if (resValue - 1 >= 3 && resValue <= 3) {
				i = resValue - 1;
			}

			for (int j = i; j > 0; j--) {
				if (checkFilePresent(fileName, resNames[j])) {
					return resNames[j] + "/";
				}

			}

		}

		// Callers that catch Exception, such as createImage, treat this as a missing asset.
		throw new RuntimeException("File " + fileName + " not present in asset");
	}

	/**
	 * 
	 * @param path
	 *            : path of image file relative res folder in asset
	 * @return true if the file exists in the current resolution folder
	 */
	public static boolean isFilePresentInSpecificFolder(String path) {

		if (path.startsWith("/")) {
			path = path.substring(1, path.length());
		}
		if (checkFilePresent(path, resDirectory)) {
			return true;
		}
		return false;
	}

	private static boolean checkFilePresent(String fileName, String path) {

		boolean isPresent = true;
		try {
			isPresent = assetExists(fileName, path);
		} catch (Exception e) {
			isPresent = false;
		}

		return isPresent;
	}

	/**
	 * Existence is tested by really opening and closing the asset at resDirectory/path; the
	 * parameter shadows the static field of the same name.
	 */
	public static boolean assetExists(String path, String resDirectory) {
		boolean ans = true;
		try {
			InputStream inputStream = context.getAssets().open(resDirectory + "/" + path);
			inputStream.close();
		} catch (Exception e) {
			ans = false;
		}
		return ans;
	}

	/**
	 * Maps 75/ to 768 and 63/ to 800; any other value gives 720, and a null argument throws from
	 * equals.
	 */
	public static int getAspectRatioWidth(final String dirExtention) {

		if(dirExtention.equals("75/"))
			return 768;
		else 
			if (dirExtention.equals("63/"))
			return 800;
		else 
		// default value
			return 720;
	}

	/**
	 * Largest deviation, as a percentage of screen width, for which init accepts the 800 or 720
	 * high layout.
	 */
	public static int MAX_WIDTH_SCALE_PERCENT = 10;

	/**
	 * Width and height are target sizes measured in the master layout, or -1 to keep that side.
	 */
	public static Bitmap loadResizeImage(String path, int width, int height) {
		String tempPath = "";
		try {

			if (isPortrait()) {
				tempPath = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				tempPath = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
			}

			// Images found in the exact-resolution or current folder, or any image when the folder
			// is xres, are returned as stored with no scaling.
			if (checkFilePresent(path, tempPath) || checkFilePresent(path, resDirectory) || Util.equalsIgnoreCase(resDirectory, "xres")) {
				return createImage(path);
			} else {
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = Constant.MASTER_VERSION_WIDTH;
				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = Constant.MASTER_VERSION_HEIGHT;

				bmfOption = rescaleBitmapFactoryObjet(path);

				int widthImage = bmfOption.outWidth;
				int heightImage = bmfOption.outHeight;

				int scaledWidth;
				// With master width 1280, a 400 px wide image asked for width 640 becomes
				// 400*640/1280 = 200 px.
				if (width == -1) {
					scaledWidth = widthImage;
				} else {
					scaledWidth = widthImage * width / CONSIDERED_IMAGE_WIDTH_RESOLUTION;
				}

				int scaledHeight;
				if (height == -1) {
					scaledHeight = heightImage;
				} else {
					scaledHeight = heightImage * height / CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
				}

				// When the request keeps the image size (both -1, or both equal to the master
				// size), the uniform resizePercent is applied and rounded instead, e.g. 400x300 at
				// 56.25 gives 225x169; at zero percent the image loads as stored.
				if (widthImage == scaledWidth && heightImage == scaledHeight || width == CONSIDERED_IMAGE_WIDTH_RESOLUTION && height == CONSIDERED_IMAGE_HEIGHT_RESOLUTION) {

					if (resizePercent == 0) {
						return createImage(path);
					} else {
						return decodeSampledBitmapFromResource(path, Math.round(widthImage * resizePercent / 100), Math.round(heightImage * resizePercent / 100), bmfOption);
					}
				}

				return decodeSampledBitmapFromResource(path, scaledWidth, scaledHeight, bmfOption);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Bitmap loadResizeBGImage(String path, int width, int height) {
		String tempPath = "";
		try {

			if (isPortrait()) {
				tempPath = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				tempPath = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
			}

			CONSIDERED_IMAGE_WIDTH_RESOLUTION = Constant.MASTER_VERSION_WIDTH;
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = Constant.MASTER_VERSION_HEIGHT;

			bmfOption = rescaleBitmapFactoryObjet(path);

			int widthImage = bmfOption.outWidth;
			int heightImage = bmfOption.outHeight;

			if (widthImage == widthImage && heightImage == heightImage || width == CONSIDERED_IMAGE_WIDTH_RESOLUTION && height == CONSIDERED_IMAGE_HEIGHT_RESOLUTION) {
				// Both percentages are zero by default before init assigns them, and then the
				// image loads as stored; otherwise each side scales on its own, e.g. 1000x500 at X
				// 150 and Y 120 becomes 1500x600.
				if (resizePercentX == 0 && resizePercentY == 0) {
					return createImage(path);
				} else {
					return decodeSampledBitmapFromResource(path, Math.round(widthImage * resizePercentX / 100), Math.round(heightImage * resizePercentY / 100), bmfOption);
				}
			}

			return decodeSampledBitmapFromResource(path, widthImage, heightImage, bmfOption);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Shared by all static loaders; each call replaces them, so they only hold data for the load
	 * in progress.
	 */
	static Bitmap decodedBitmap = null;
	static BitmapFactory.Options bmfOption = null;

	/**
	 * With inJustDecodeBounds set, decodeStream reads only the header, filling outWidth and
	 * outHeight without allocating pixels. Returns null when getBasePath throws or the asset
	 * cannot be read.
	 */
	private static BitmapFactory.Options rescaleBitmapFactoryObjet(String path) {
		BitmapFactory.Options bitmapFactoryOptions = null;
		try {
			bitmapFactoryOptions = new BitmapFactory.Options();
			bitmapFactoryOptions.inJustDecodeBounds = true;

			try (InputStream in = context.getAssets().open(getBasePath(path) + path)) {
				BitmapFactory.decodeStream(in, null, bitmapFactoryOptions);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bitmapFactoryOptions = null;
		}
		return bitmapFactoryOptions;
	}

	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight, BitmapFactory.Options options) throws Exception {

		decodedBitmap = null;
		// The options come from the bounds pass, so this flag must be cleared or decodeStream
		// would return no bitmap.
		options.inJustDecodeBounds = false;
		try (InputStream in = context.getAssets().open(getBasePath(path) + path)) {
			decodedBitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			// fall back to a downloaded copy in internal storage
			try {
				decodedBitmap = getInstance().getThumbnail(path, options);
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			}
		}
		try {
			// Filters while scaling to the exact requested size; a null decode or a non-positive
			// size throws here, and the method returns null.
			Bitmap scaled = Bitmap.createScaledBitmap(decodedBitmap, reqWidth, reqHeight, true);
			// Drops the full-size bitmap and requests a collection so the full and scaled bitmaps
			// are not both held.
			decodedBitmap = null;
			System.gc();
			return scaled;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null bitmap removes the entry. Prefixing with an empty string turns a null key into the
	 * string "null", since Hashtable rejects null keys.
	 */
	public void setImage(String key, Bitmap bmp) {
		if (bmp == null) {
			images.remove("" + key);
			return;
		}
		images.put("" + key, bmp);
	}

	public Bitmap getImageFromKey(String key) {
		String lookupKey = key;
		// A miss on a key without a dot retries with .png added, so bg finds bg.png; a null key
		// throws from Hashtable.get.
		if (images.get(lookupKey) == null && lookupKey.indexOf(".") == -1) {
			lookupKey += ".png";
		}
		return (Bitmap) images.get(lookupKey);
	}

	public Bitmap getImage(ImageLoadInfo imageLoadInfo) {
		return imageLoadInfo.getImage();
	}

	/**
	 * Exact lookup, without the .png retry of getImageFromKey.
	 */
	public Bitmap getImage(String key) {
		return (Bitmap) images.get(key);
	}

	public static String getResDirectory() {
		return resDirectory;
	}

	/**
	 * When the orientation is undefined, a display that is not wider than tall, square included,
	 * counts as portrait; that fallback reads the display through GameActivity.
	 */
	public static boolean isPortrait() {
		int orientation = context.getResources().getConfiguration().orientation;
		switch (orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			return true;
		case Configuration.ORIENTATION_LANDSCAPE:
			return false;
		default:

			Display display = GameActivity.getInstance().getWindowManager().getDefaultDisplay();
			if (display.getWidth() == display.getHeight()) {
				return true;
			} else if (display.getWidth() < display.getHeight()) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Returns the live table, so changes made through it alter the cache.
	 */
	public Hashtable getImages() {
		return images;
	}

	// loads a bitmap from the app's internal file storage

	public Bitmap getThumbnail(String filename, BitmapFactory.Options options) {
		Bitmap thumbnail = null;

		try {

			// getFileStreamPath resolves the name in the app's private files folder and throws for
			// names containing a path separator, so such names end in the catch and give null;
			// null options decode with defaults.
			File filePath = context.getFileStreamPath(filename);
			try (FileInputStream fi = new FileInputStream(filePath)) {
				thumbnail = BitmapFactory.decodeStream(fi, null, options);
			}
		} catch (Exception ex) {
			Log.e("Downlaod Error:", ex.getMessage());
		}

		return thumbnail;
	}

}
