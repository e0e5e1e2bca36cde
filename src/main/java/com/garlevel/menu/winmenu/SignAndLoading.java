/*
 * Control the size of a leaderboard row that offers Facebook sign-in. With isSignEntry set, paint
 * draws the login button image centred until LOGIN_SUCCESS turns true, then a centred "Please
 * Wait.." text; otherwise it draws nothing. A release on a sign entry that is not yet logged in
 * logs out any current session and starts a login through LoginManager asking for public_profile
 * and user_friends. The other flags and msg are only stored and returned by their accessors.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.honeybunny.Constant;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class SignAndLoading extends CustomControl {

    public boolean isSignEntry = false;
    public boolean isLoadingEntry= false;
    public boolean LOGIN_SUCCESS = false;
    /**
     * padding starts as a base value and is rescaled by xScale in the constructor; offset is
     * scaled by yScale when the field is set.
     */
    int padding=10, offset = Util.getScaleValue(4, Constant.yScale);
    String msg = "";
    private static final int GRADIENT_FOR_FREE_COINS[] = { 0xff5bfe00, 0xff099e00 };
    private static final int GRADIENT_FOR_FREE_COINS_GRAY[] = { 0xff696969, 0xff696969 };


    /**
     * Gives the control no border and the same width and height as a full leaderboard row before
     * port() runs.
     */
    public SignAndLoading() {
        setBorderThickness(0);
        setSizeSettingX(2);
        padding = Util.getScaleValue(padding, Constant.xScale);
        setWidth(AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2]);
        setHeight(AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3]);
        port();

    }

    public void setLoginSuccess(boolean val){
        LOGIN_SUCCESS = val;
    }

    public boolean getLoginSuccess(){
        return LOGIN_SUCCESS;
    }

    public void setIsSignEntry(boolean value){
       isSignEntry= value;
    }

    public void setIsLoadingEntry(boolean value){
        isLoadingEntry= value;
    }

    public boolean IsSignEntry(){return isSignEntry;}
    public boolean IsLoadingEntry(){return isLoadingEntry;}

    public void setMsg(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return msg;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        // Each branch returns after drawing, so the button and the wait text never appear
        // together.
        if(isSignEntry){
           if(!LOGIN_SUCCESS){
               // The button image is anchored at the middle of the row.
               GraphicsUtil.drawBitmap(canvas, Constant.IMG_FACEBOOK_LOGIN_BUTTON.getImage(),
                    (AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2]>>1),
                    (AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3]>>1), 0x10 | 0x100, paint);
                return;
            }
            else{
                Constant.GFONT.setColor(9);
                Constant.GFONT.drawString(canvas, "Please Wait..", (AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2] >> 1),
                        (AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3] >> 1), 0x10 | 0x100, paint);
                return;
            }
        }
    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerDragged(int x, int y) {
    }

    @Override
    public int getPreferredHeight() {
        return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3];
    }

    @Override
    public int getPreferredWidth() {
        return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2];
    }

    @Override
    public void callpointerRealease(int x, int y) {

        System.out.println("LOgin 444444444444444");
        // Taps after a successful login, or on rows that are not sign entries, do nothing. Logging
        // out first makes each login attempt start from no session.
        if(isSignEntry && !LOGIN_SUCCESS)
        {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(GameActivity.getInstance(),  Arrays.asList("public_profile",  "user_friends"));
        }
    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public void setGrayScale(boolean isGray) {

    }

    public void init(int x, int y) {
    }

    public int getLoginWidth(){

        // Full row width less 20 scaled units.
        return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2] - Util.getScaleValue(20, Constant.xScale);
    }
}
