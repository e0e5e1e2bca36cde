/*
 * Downloads one image from a URL on a background thread and, for the local player, resizes it into
 * the avatar's profile slot and refreshes the profile display. Callers create the task with a
 * Context, optionally call setOpponentPic before executing, and pass the URL as the first
 * parameter. doInBackground fetches and decodes the image, and onPostExecute applies the result on
 * the UI thread.
 */
package com.garlevel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.menu.avatar.AvtarDesigner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProfileImageDownloader extends AsyncTask<String, Void, Bitmap> {
    Context context;
    boolean isOpponentPic  = false;
    public ProfileImageDownloader(Context context) {
        this.context = context;
    }

	public void setOpponentPic(boolean isOpponentPic) {
		this.isOpponentPic = isOpponentPic;
	}
    

  
    @Override
    protected void onPostExecute(Bitmap result) {
    	
    	 System.out.println("NEWWW: result: "+result);
    	if(result==null){
    		return ;
    	}
    	 System.out.println("NEWWW: isOpponentPic: "+isOpponentPic);
    	// An opponent picture is decoded but not stored here. Only the local player's bitmap is
    	// scaled to the IMG_PROFILE_PIC size, passing its height before its width, and then shown.
    	if(!isOpponentPic) {
    		AvtarDesigner.facebookImage =  GraphicsUtil.getResizedBitmap(result,  (Constant.IMG_PROFILE_PIC.getHeight()), (Constant.IMG_PROFILE_PIC.getWidth())) ; 
    		HoneyBunnyCanvas.getInstance().updateProfile() ;
    	} 
    }

  

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
       
    }

    private Bitmap downloadBitmap(String url) {
         System.out.println("NEWWW: ProfileImageDownloader Url: "+url);
        System.out.println("NEWWW: ProfileImageDownloader isOpponentPic: "+isOpponentPic);
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            int statusCode = urlConnection.getResponseCode();
            // Any status other than 200 yields null, so onPostExecute skips the update.
            if (statusCode != 200) {
                return null;
            }

            InputStream inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                // BitmapFactory returns null when the bytes are not a decodable image, and
                // onPostExecute likewise ignores that.
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            // Could provide a more explicit error message for IOException or IllegalStateException
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first URL is used; any further parameters are ignored.
        return downloadBitmap(params[0]);
    }
}
