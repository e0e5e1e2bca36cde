/*
 * Shows a house-ad dialog sized to 80% of the screen, with an ad image and a close image that
 * share one click handler. Tapping close only dismisses the dialog; tapping the ad dismisses it
 * and opens a store listing through the game activity.
 */
package com.garlevel.honeybunny;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlevel.util.GameActivity;

public class ShowMessageDialogs extends Dialog implements View.OnClickListener {

    private static final int RC_SIGN_IN = 1001;
    private static final String TAG = "MainActivity";


    Activity activity = null;
    ImageView houseAdImage;
    ImageView cancel;


    /**
     * Sets no content view or listeners, so the activity and both image fields stay null.
     */
    public ShowMessageDialogs(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ShowMessageDialogs(final Activity activity) {

        super(activity, R.style.Theme_MyTheme_house);
        this.activity = activity;
        setContentView(R.layout.custom);
        // The cast truncates, so a 1080-pixel width gives 864.
        int w = (int) (Constant.SCREEN_WIDTH * 0.8);
        int h = (int) (Constant.SCREEN_HEIGHT * 0.8);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relative);

        relativeLayout.setMinimumWidth(w);
        relativeLayout.setMinimumHeight(h);
        // Minimums alone only set a floor, so the layout params fix the exact 80% size.
        relativeLayout.getLayoutParams().height = h;
        relativeLayout.getLayoutParams().width = w;

        relativeLayout.setBackgroundColor(Color.TRANSPARENT);


        houseAdImage = (ImageView) findViewById(R.id.house_ad_img);

        houseAdImage.setOnClickListener(this);

        cancel = (ImageView) findViewById(R.id.house_ad_close_img);

        cancel.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {

        // Both images register this dialog as their listener, so the view id selects the action.
        switch (v.getId()) {


            case R.id.house_ad_close_img:
                dismiss();

                break;


            case R.id.house_ad_img:

                dismiss();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.worldofcricket"));
                // Starts through the shared game activity instance, not the stored activity.
                GameActivity.getInstance().startActivity(intent);

                break;


            default:
                break;
        }

    }
}
