/*
 * Fetches one image over HTTP in an AsyncTask: doInBackground downloads and decodes it, and
 * onPostExecute passes the result, which may be null, to the ImageDownload listener.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the picture at the given URL off the UI thread and hands it to the listener on the UI
 * thread. Any failure hands over null.
 */
public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

    private ImageDownload listener;

    public LoadImageTask(ImageDownload listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            // Only the first URL given to execute is used.
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status other than 200 gives no image.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after decodeStream has read the body, because the return value is computed
            // before the finally block.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.imageDownloadComplete(bitmap);
    }
}
