/*
 * Draws one leaderboard row: a fill colour, an avatar, an optional downloaded photo, the name, the
 * distance and the rank, placed by the LEADERBOARD_COLLISION_* arrays read as x, y, width, height.
 * An error flag, or a lost internet connection, replaces the whole row with a message. setPhotoUrl
 * starts a LoadImageTask with this control, and imageDownloadComplete later stores the bitmap that
 * paint draws over the avatar.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.avatar.AvtarDesigner;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;

public class LeaderBoardItemControl extends CustomControl implements ImageDownload {

    /**
     * The name starts as "Default", so getName has a string to cut before setName is called.
     */
    String name = "Default", photoUrl, errorMsg;
    int rank, distance = 0;
    /**
     * Written by imageDownloadComplete and read by paint. paint copies it to a local first, so the
     * null check and the draw use the same reference.
     */
    Bitmap photo;
    boolean isSelf, isError = false;
    int avtarID = 0;

    public LeaderBoardItemControl(int identifier) {
        this.setIdentifier(identifier);
    }

    public void  setAvtarID(int id){
        System.out.println("Avatr Set: " + id);
        avtarID = id;
    }

    public void isError(boolean error){
        isError = error;

    }

    public void  setErrorMsg(String  error){
        errorMsg = error;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null or empty URL is still stored but starts no download, so the row keeps its avatar.
     * From HONEYCOMB on, the thread-pool executor lets rows download in parallel instead of on the
     * serial default executor. Exceptions and Errors from starting the task are printed, not
     * thrown.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl= photoUrl;
        try {
            LoadImageTask imageTask = new LoadImageTask(this);
            if(photoUrl!= null && photoUrl.length() > 0) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photoUrl);
                }else{
                    imageTask.execute(photoUrl);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSelf(boolean flag) {
        this.isSelf = flag;
    }

    public String getName() {
        // Keeps at most the first 7 characters, so "Alexandra" becomes "Alexand".
        if (name.length() > 7)
        return name.substring(0, 7);
        else
            return name;
    }

    /**
     * @return the photoUrl
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // The error message takes priority over the connection check. Both return before any row
        // background is drawn.
        if(isError){
            Constant.GFONT.setColor(6);
            Constant.GFONT.drawPage(canvas, errorMsg, 0, 0, getPreferredWidth(), getPreferredHeight(), 272,paint);
            return;
        }
        if(!GameActivity.getInstance().checkInternetConnection()) {
            Constant.GFONT.setColor(6);
            Constant.GFONT.drawPage(canvas, "Internet Connection not available!",0,0,getPreferredWidth(), getPreferredHeight(), 272,paint);
            return;
        }
        // The photo box is moved right by 25 scaled units from its layout position.
        int x = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[0]+Util.getScaleValue(25, Constant.xScale);
        int y = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[1];
        int width = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[2];
        int height = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[3];

        // The player's own row gets a different fill colour from other players' rows.
        if (isSelf) {

            paint.setColor(0xff1fa755);
        } else {
            paint.setColor(0xffecab13);
        }


        GraphicsUtil.fillRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint);
        if(isSelf){
            // The player's own row shows the avatar stored in AvtarDesigner.prev_avtar rather than
            // avtarID.
            GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtar(AvtarDesigner.prev_avtar ),
                    x, y, width,height,0, canvas, paint);
        }else {
            GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtar(avtarID),
                    x, y, width,height,0, canvas, paint);
        }
        Bitmap photo = this.photo;
        if (photo != null) {
            // The photo is drawn in the same box over the avatar, so the avatar shows until a
            // download arrives.
            GraphicsUtil.drawScaledBitmap(photo, x, y, width, height, 0, canvas, paint);
        }



        Constant.GFONT.setColor(7);
        x = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[0];
        y = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[1];

        width = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[2];
        height = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[3];
        // The name is drawn at its box's midpoint: x + width/2 and y + height/2. The distance
        // below uses the same anchor.
        Constant.GFONT.drawString(canvas, getName(), x + (width >> 1), y + (height >> 1), 272, paint);

        Constant.GFONT.setColor(7);
        x = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[0];
        y = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[1];
        width = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[2];
        height = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[3];

        Constant.GFONT.drawString(canvas, distance + "", x + (width >> 1), y + (height >> 1), 272, paint);

        // The rank is moved 4 scaled units left of its box, drawn at the box's vertical middle,
        // with anchor 0.
        x = AnimGroupHandler.LEADERBOARD_COLLISION_RANK[0]-Util.getScaleValue(4, Constant.xScale);
        y = AnimGroupHandler.LEADERBOARD_COLLISION_RANK[1] + (AnimGroupHandler.LEADERBOARD_COLLISION_RANK[3] >> 1);

        Constant.GFONT.setColor(6);
        Constant.GFONT.drawString(canvas, rank + "", x, y, 0, paint);
    }

    @Override
    public int getPreferredHeight() {
        // Row size comes from LEADERBOARD_COLLISION_FULL: index 3 is the height and index 2 the
        // width.
        return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3];
    }

    @Override
    public int getPreferredWidth() {
        return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2];
    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {

    }

    @Override
    public void callpointerDragged(int x, int y) {

    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public void setGrayScale(boolean isGray) {

    }

    @Override
    public void imageDownloadComplete(Bitmap bitmap) {
        // A null bitmap is ignored, so a failed download keeps whatever was shown before.
        if (bitmap != null)
            this.photo = bitmap;
    }
}
