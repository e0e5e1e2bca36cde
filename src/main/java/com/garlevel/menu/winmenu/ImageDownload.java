/*
 * Callback through which an image loader hands back a downloaded Bitmap.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Bitmap;

public interface ImageDownload {
	public void imageDownloadComplete(Bitmap bitmap);
}
