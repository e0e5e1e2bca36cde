/*
 * Shows a house ad as a custom view: onDraw paints the image at the view's top-left and tints each
 * event's rectangle, and onTouchEvent maps a finger lift to the event under it. Both read the same
 * HouseAd, and the dialog passed in is closed after every lift.
 */
package com.garlevel.ads.housead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.ads.Rectangle;

/**
 * Draws the loaded house-ad image with its events' colours over it. A tap opens the link of the
 * event under it, if any, and closes the dialog.
 */
public class HouseAdView extends View {

	private HouseAd houseAd;
	private HouseAdDialog dialog;
	private Paint paint = new Paint();

	public HouseAdView(Context context, HouseAd houseAd, HouseAdDialog dialog) {
		super(context);
		this.houseAd = houseAd;
		this.dialog = dialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawn unscaled at 0,0, so event rectangles line up with image pixels only while the
		// bitmap shows at its own size.
		canvas.drawBitmap(houseAd.getLoadedImage(), 0, 0, null);
		for (HouseAdEvent event : houseAd.getHouseAdEvents()) {
			Rectangle r = event.getRect();
			paint.setColor(event.getColor());
			canvas.drawRect(r.getX(), r.getY(), r.getX() + r.getW(), r.getY() + r.getH(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Only the lift acts; returning true for every action keeps the view receiving the gesture
		// after ACTION_DOWN.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) e.getX(), y = (int) e.getY();
			for (HouseAdEvent event : houseAd.getHouseAdEvents()) {
				Rectangle r = event.getRect();
				// Left and top edges count as inside, right and bottom as outside; the first
				// matching event in list order wins.
				if (x >= r.getX() && x < r.getX() + r.getW() && y >= r.getY() && y < r.getY() + r.getH()) {
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getEvent())));
					break;
				}
			}
			// Runs whether or not a spot was hit, so a tap outside all spots just closes the ad.
			dialog.dismiss();
		}
		return true;
	}
}
