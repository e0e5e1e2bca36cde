/*
 * Draws and handles one avatar tile on the edit-profile screen; each tile's layout id maps to an
 * avatar id from AvtarDesigner. Painting writes that id into the shared
 * AvtarSelection.AvatarSelectionID and draws its picture. A focused tile is drawn 5% larger and
 * also becomes the selected avatar. Releasing a tile plays a sound and selects its avatar; for the
 * Facebook tile it also starts a Facebook login when there is no current token or the token has
 * expired. Id 81 is the preview, which shows the current selection and ignores taps.
 */
package com.garlevel.menu.avatar;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.facebook.AccessToken;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class AvtarSelectionControl extends CustomControl {

    /**
     * Layout control id. It picks the avatar mapping and, for 81, the larger preview size.
     */
    int     id;
    int     avtarID;
    boolean isAvtarSelected = false;

    /**
     * The identifier goes to the base control; the id drives the drawing and tap handling.
     */
    public AvtarSelectionControl(int id, int avtarID, boolean isAvtarSelected, int identifier) {
        this.id = id;
        super.setIdentifier(identifier);
        this.avtarID = avtarID;
        this.isAvtarSelected = isAvtarSelected;
    }

    public void paint(Canvas canvas, Paint paint) {

        if (isSelected()) {

            canvas.save();
            // Scales about the tile centre. With a 95-pixel tile the pivot is 47, and the drawn
            // picture grows to about 100 pixels.
            float scaleFactor = 1.05f;
            canvas.scale(scaleFactor, scaleFactor, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
            // Tile ids are not in avatar order: 63, 76, 66, 67, 68, 77, 71, 72, 73 and 78 map to
            // ID_AVTAR_0 through ID_AVTAR_9, while 61 is the default and 62 is Facebook.
            switch (id) {
            case 61:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_DEFAULT;
                break;
            case 62:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_FACEBOOK;
               
                break;
            case 63:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_0;
                break;
            case 66:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_2;
                break;
            case 67:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_3;
                break;
            case 68:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_4;
                break;
            case 71:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_6;
                break;
            case 72:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_7;
                break;
            case 73:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_8;
                break;
            case 76:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_1;
                break;
            case 77:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_5;
                break;
            case 78:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_9;
                break;

            }
            // Drawing a focused tile also makes it the current selection, on every repaint. The
            // preview (81) maps to no avatar and leaves the selection as it is.
            if (id != 81) {
                AvtarDesigner.setAvtarSelcted(AvtarSelection.AvatarSelectionID);
            }

     
            // For the preview no case matches, so this draws whichever avatar the last painted
            // tile stored. The block at the end then draws the current avatar over it.
            GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtarForAvatarSelection(AvtarSelection.AvatarSelectionID), 0, 0, getPreferredWidth(), getPreferredHeight(), 0, canvas, paint);
            // Restoring here undoes the scale before the preview block draws, so the preview image
            // appears at normal size.
            canvas.restore();

        } else {

            // Same mapping as above. Unfocused tiles also leave their id in AvatarSelectionID but
            // do not change the selection.
            switch (id) {
            case 61:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_DEFAULT;
                break;
            case 62:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_FACEBOOK;
               
                break;
 
            case 63:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_0;
                break;
            case 66:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_2;
                break;
            case 67:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_3;
                break;
            case 68:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_4;
                break;
            case 71:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_6;
                break;
            case 72:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_7;
                break;
            case 73:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_8;
                break;
            case 76:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_1;
                break;
            case 77:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_5;
                break;
            case 78:
                AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_9;
                break;
            
            }
          
            GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtarForAvatarSelection(AvtarSelection.AvatarSelectionID), 0, 0, getPreferredWidth(), getPreferredHeight(), 0, canvas, paint);
           

        }
        // Drawn last and at the same bounds, so the current selection covers whatever the switch
        // path drew for this tile.
        if (id == 81) {
            // current profile image
            GraphicsUtil.drawScaledBitmap(AvtarDesigner.getAvtar(), 0, 0, getPreferredWidth(), getPreferredHeight(), 0, canvas, paint);
            

        } 

            
               

    }
    
    

    @Override
    public void setGrayScale(boolean gray) {

    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public int getPreferredHeight() {
        // The preview is 120 units and the tiles are 95, scaled separately on each axis by yScale
        // and xScale.
        if (id == 81)
            return Util.getScaleValue(120, Constant.yScale);
        else
            return Util.getScaleValue(95, Constant.yScale);
    }

    @Override
    public int getPreferredWidth() {
        if (id == 81)
            return Util.getScaleValue(120, Constant.xScale);
        else
            return Util.getScaleValue(95, Constant.xScale);
    }

   

    @Override
    public void callpointerDragged(int x, int y) {

    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    @Override
    public void callpointerRealease(int x, int y) {
        // The preview ignores taps and plays no sound.
        if (id == 81) {
            return;
        }
        
        
        SoundManager.getInstance().playSound(3);
       
        
        switch (id) {
        case 61:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_DEFAULT;
            break;
        case 62://facebook
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_FACEBOOK;
            try {
                // A login starts only when there is no token or the current one has expired. A
                // valid token just selects the Facebook avatar.
                if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if(accessToken.isExpired()){
                        // Forces the web-view login flow and asks for the public_profile and
                        // user_friends permissions.
                        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
                        LoginManager.getInstance().logInWithReadPermissions(GameActivity.getInstance(), Arrays.asList("public_profile", "user_friends"));
                        
                    }
                    
                } else {
                    LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
                    LoginManager.getInstance().logInWithReadPermissions(GameActivity.getInstance(), Arrays.asList("public_profile", "user_friends"));
                }

            } catch (Exception e) {
            }
            // Any exception from the login calls is swallowed, and the Facebook avatar is still
            // selected below.
            break;
        case 63:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_0;
            break;
        case 66:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_2;
            break;
        case 67:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_3;
            break;
        case 68:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_4;
            break;
        case 71:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_6;
            break;
        case 72:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_7;
            break;
        case 73:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_8;
            break;
        case 76:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_1;
            break;
        case 77:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_5;
            break;
        case 78:
            AvtarSelection.AvatarSelectionID=AvtarDesigner.ID_AVTAR_9;
            break;
        
        }
        // Runs for every tile except the preview, so the Facebook avatar is selected even while
        // its login is still pending. The choice is persisted only by saveAvtarRms, which the save
        // button and the login handlers in AvtarSelection call.
        AvtarDesigner.setAvtarSelcted(AvtarSelection.AvatarSelectionID);
        
       

    }

}
