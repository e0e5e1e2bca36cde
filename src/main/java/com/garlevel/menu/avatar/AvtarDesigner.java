/*
 * Keeps the avatar catalogue as shared static state: integer ids (0 default, 1 Facebook, 2 Google,
 * 3 upward for the numbered pictures), a lock status per id, the selected id and the last
 * persisted id. Switch blocks map ids onto image holders in Constant, which are loaded, cleared
 * and read on demand. The Facebook and Google pictures are held in two Bitmap fields. loadAvtarRms
 * and saveAvtarRms move the value array, the status array and the selected id through one stored
 * record, in the same order both ways. Saving also copies the id to ServerConstant.USER_PROFILE.
 */
package com.garlevel.menu.avatar;

import android.graphics.Bitmap;

import com.garlevel.honeybunny.Constant;
import com.garlevel.server.ServerConstant;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class AvtarDesigner {
    /**
     * Selected avatar id. It is written by setAvtarSelcted, by loadAvtarRms and directly by the
     * login handlers in AvtarSelection. It is read by getAvtar() and saveAvtarRms.
     */
    public static int   AVTAR_SELCTED           = 0;

    public final static int     ID_AVTAR_DEFAULT    = 0;

    /**
     * Ids 1 and 2 are the social-login pictures; their bitmaps come from facebookImage and
     * googleImage when those are set.
     */
    public final static int     ID_AVTAR_FACEBOOK   = 1;
    public final static int     ID_AVTAR_GOOGLE     = 2;

    /**
     * Numbered ids are offset by three from their names. ID_AVTAR_0 is 3 and maps to
     * Constant.AVTAR_1, so for n from 0 to 9, ID_AVTAR_n uses image AVTAR_(n+1).
     */
    public final static int     ID_AVTAR_0          = 3;
    public final static int     ID_AVTAR_1          = 4;
    public final static int     ID_AVTAR_2          = 5;
    public final static int     ID_AVTAR_3          = 6;
    public final static int     ID_AVTAR_4          = 7;
    public final static int     ID_AVTAR_5          = 8;
    public final static int     ID_AVTAR_6          = 9;
    public final static int     ID_AVTAR_7          = 10;
    public final static int     ID_AVTAR_8          = 11;
    public final static int     ID_AVTAR_9          = 12;
    public final static int     ID_AVTAR_10          = 13;

    public final static int     UNLOCK_TYPE_COINS   = 0;
    public final static int     UNLOCK_TYPE_WATCH_VIDEO = 1;

    /**
     * Status values stored per id in avtarStatus: 0 means the avatar is usable and 1 means it is
     * locked.
     */
    static int                  UNLOCKED            = 0;
    static int                  LOCKED              = 1;

    /**
     * Record key under which loadAvtarRms and saveAvtarRms store the serialized state.
     */
    public static String        AVTAR_RMS           = "avtarRms_mancala";

    /**
     * Array length and loop bound. 10+3 gives 13 slots, indexes 0 to 12, covering default,
     * Facebook, Google and ID_AVTAR_0 to ID_AVTAR_9.
     */
    public static int           maxAvtarCount       = 10+3;

    public static int[]         avtarStatus;
    /**
     * Thirteen zeros, one per slot. The array is saved and loaded with the status array but not
     * otherwise read here.
     */
    public static int[]         avtarCurrentValue   = new int[] { 0, 0,0,0,0,0,0,0,0,0,0,0,0};
                                
    /**
     * While facebookImage is null, the Facebook slot falls back to the settings icon.
     */
    public static Bitmap        facebookImage       = null;
    public static Bitmap        googleImage         = null;

    static {
        // Runs once when the class is first used: ids 0 to 2 start unlocked and the ten numbered
        // pictures start locked. A saved record read by loadAvtarRms replaces this array entirely.
        avtarStatus = new int[maxAvtarCount];
        avtarStatus[ID_AVTAR_DEFAULT]  = UNLOCKED;
        avtarStatus[ID_AVTAR_FACEBOOK]  = UNLOCKED;
        avtarStatus[ID_AVTAR_GOOGLE]  = UNLOCKED;
        avtarStatus[ID_AVTAR_0]         = LOCKED;
        avtarStatus[ID_AVTAR_1]         = LOCKED;
        avtarStatus[ID_AVTAR_2]         = LOCKED;
        avtarStatus[ID_AVTAR_3]         = LOCKED;
        avtarStatus[ID_AVTAR_4]         = LOCKED;
        avtarStatus[ID_AVTAR_5]         = LOCKED;
        avtarStatus[ID_AVTAR_6]         = LOCKED;
        avtarStatus[ID_AVTAR_7]         = LOCKED;
        avtarStatus[ID_AVTAR_8]        = LOCKED;
        avtarStatus[ID_AVTAR_9]        = LOCKED;
    }

    public static void unlockAvtar(int newIndex) {
        // There is no bounds check, so an id outside the array length throws
        // ArrayIndexOutOfBoundsException. The change stays in memory until saveAvtarRms runs.
        avtarStatus[newIndex] = UNLOCKED;
    }

    public static void loadAllAvtars() {
        // Calls loadAvtar for every id from 0 to 12. Google has no case there, so only twelve
        // holders get loaded.
        for (int index = 0; index < getAvtarCoount(); index++) {
            loadAvtar(index);
        }
    }

    public static void unloadAllAvtars() {
        for (int index = 0; index < getAvtarCoount(); index++) {
            unloadAvtar(index);
        }
    }

    /**
     * Clears only the ten numbered avatar images. The profile picture and Facebook icon that
     * loadAvtar also loads stay in memory, and other ids do nothing.
     */
    public static void unloadAvtar(int index) {
        switch (index) {
        case ID_AVTAR_0:
            Constant.AVTAR_1.clear();
            break;

        case ID_AVTAR_1:
            Constant.AVTAR_2.clear();
            break;

        case ID_AVTAR_2:
            Constant.AVTAR_3.clear();
            break;

        case ID_AVTAR_3:
            Constant.AVTAR_4.clear();
            break;

        case ID_AVTAR_4:
            Constant.AVTAR_5.clear();
            break;

        case ID_AVTAR_5:
            Constant.AVTAR_6.clear();
            break;

        case ID_AVTAR_6:
            Constant.AVTAR_7.clear();
            break;

        case ID_AVTAR_7:
            Constant.AVTAR_8.clear();
            break;

        case ID_AVTAR_8:
            Constant.AVTAR_9.clear();
            break;

        case ID_AVTAR_9:
            Constant.AVTAR_10.clear();
            break;

        }

    }

    /**
     * Example: index 5 is ID_AVTAR_2 and loads Constant.AVTAR_3. Ids with no case, including
     * Google, load nothing.
     */
    public static void loadAvtar(int index) {
        switch (index) {
        case ID_AVTAR_0:
            Constant.AVTAR_1.loadImage();
            break;

        case ID_AVTAR_1:
            Constant.AVTAR_2.loadImage();
            break;

        case ID_AVTAR_2:
            Constant.AVTAR_3.loadImage();
            break;

        case ID_AVTAR_3:
            Constant.AVTAR_4.loadImage();
            break;

        case ID_AVTAR_4:
            Constant.AVTAR_5.loadImage();
            break;

        case ID_AVTAR_5:
            Constant.AVTAR_6.loadImage();
            break;

        case ID_AVTAR_6:
            Constant.AVTAR_7.loadImage();
            break;

        case ID_AVTAR_7:
            Constant.AVTAR_8.loadImage();
            break;

        case ID_AVTAR_8:
            Constant.AVTAR_9.loadImage();
            break;

        case ID_AVTAR_9:
            Constant.AVTAR_10.loadImage();
            break;

        case ID_AVTAR_DEFAULT:
            Constant.IMG_PROFILE_PIC.loadImage();
            break;

        case ID_AVTAR_FACEBOOK:
            Constant.FB_ICON_SETTINGS.loadImage();
            break;
        }

    }

    public static void loadAvtarRms() {
        try {
            // A null result means nothing has been saved yet, and the static defaults stay in
            // place.
            byte[] bArray = Util.getRmsData(AVTAR_RMS);

            if (bArray != null) {
                ByteArrayInputStream bais = new ByteArrayInputStream(bArray);
                // Fields are read in the order saveAvtarRms writes them: value array, status
                // array, then the selected id as a 4-byte int. A failure partway leaves the
                // earlier fields already replaced.
                avtarCurrentValue = com.garlevel.miniframework.Util.readIntArray(bais);
                avtarStatus = com.garlevel.miniframework.Util.readIntArray(bais);
                AVTAR_SELCTED = com.garlevel.miniframework.Util.readInt(bais, 4);
                // Marks the loaded id as the last persisted one, matching what saveAvtarRms does
                // after a write.
                prev_avtar=AVTAR_SELCTED;
                bais.close();

            }
        } catch (Exception e) {
            // Read errors are only printed, so callers get no signal and keep whatever state was
            // set before the failure.
            e.printStackTrace();
        }
    }

    public static void saveAvtarRms() {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // This order must match loadAvtarRms; changing it would misread existing records.
            com.garlevel.miniframework.Util.writeIntArray(baos, avtarCurrentValue);
            com.garlevel.miniframework.Util.writeIntArray(baos, avtarStatus);
            com.garlevel.miniframework.Util.writeInt(baos, getAvtarSelcted(), 4);
            Util.updateRecord(AVTAR_RMS, baos.toByteArray());
            baos.close();
            
            // Reached only if updateRecord returned without throwing, so prev_avtar and the
            // profile's avatar id follow the stored record.
            prev_avtar=getAvtarSelcted();
            ServerConstant.USER_PROFILE.setAvatarId(prev_avtar);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Last selection loaded from or written to the record. setAvtarSelcted does not change it, so
     * it differs from AVTAR_SELCTED while a choice is unsaved.
     */
    public static int   prev_avtar = 0;

    /**
     * Returns the fixed slot count, not the length of avtarStatus after loadAvtarRms has replaced
     * that array.
     */
    public static int getAvtarCoount() {
        return maxAvtarCount;
    }

    public static int getAvtarSelcted() {
        return AVTAR_SELCTED;
    }

    public static void setAvtarSelcted(int index) {
        // Logs every change. A focused tile calls this on each repaint, so the line can print
        // often.
        System.out.println("AVATAR: "+index);
        AVTAR_SELCTED = index;

    }

    public static Bitmap getAvtar() {
        // Loads the selected image lazily when its holder returns null. Google has no load case,
        // and ids with no case fall back to the profile picture.
        if (getAvtar(AVTAR_SELCTED) == null) {
            loadAvtar(AVTAR_SELCTED);
        }
        return getAvtar(AVTAR_SELCTED);
    }

    /**
     * Uses the same mapping as getAvtar(int) except for the Google slot, which here yields null
     * when googleImage is unset instead of the profile picture.
     */
    public static Bitmap getAvtarForAvatarSelection(int index) {
        Bitmap avatarImage = null;
        switch (index) {
            case ID_AVTAR_DEFAULT:
                avatarImage = Constant.IMG_PROFILE_PIC.getImage();
                break;

            case ID_AVTAR_FACEBOOK:
                avatarImage = facebookImage;
                if (avatarImage == null) {
                    avatarImage = Constant.FB_ICON_SETTINGS.getImage();
                }
                break;

            case ID_AVTAR_GOOGLE:
                avatarImage = googleImage;
                if (avatarImage == null) {
                    avatarImage = null;
                }
                break;

            case ID_AVTAR_0:
                avatarImage = Constant.AVTAR_1.getImage();
                break;

            case ID_AVTAR_1:
                avatarImage = Constant.AVTAR_2.getImage();
                break;

            case ID_AVTAR_2:
                avatarImage = Constant.AVTAR_3.getImage();
                break;

            case ID_AVTAR_3:
                avatarImage = Constant.AVTAR_4.getImage();
                break;

            case ID_AVTAR_4:
                avatarImage = Constant.AVTAR_5.getImage();
                break;

            case ID_AVTAR_5:
                avatarImage = Constant.AVTAR_6.getImage();
                break;

            case ID_AVTAR_6:
                avatarImage = Constant.AVTAR_7.getImage();
                break;

            case ID_AVTAR_7:
                avatarImage = Constant.AVTAR_8.getImage();
                break;

            case ID_AVTAR_8:
                avatarImage = Constant.AVTAR_9.getImage();
                break;

            case ID_AVTAR_9:
                avatarImage = Constant.AVTAR_10.getImage();
                break;

            // Ids outside the mapped ones, such as ID_AVTAR_10 (13), show the profile picture.
            default:
                avatarImage = Constant.IMG_PROFILE_PIC.getImage();
                break;
        }
        return avatarImage;

    }

    /**
     * Only reads holders and never loads them. getAvtar() handles a null result by loading and
     * retrying.
     */
    public static Bitmap getAvtar(int index) {
        Bitmap avatarImage = null;
        switch (index) {
        case ID_AVTAR_DEFAULT:
            avatarImage = Constant.IMG_PROFILE_PIC.getImage();
            break;

        case ID_AVTAR_FACEBOOK:
            avatarImage = facebookImage;
            if (avatarImage == null) {
                avatarImage = Constant.FB_ICON_SETTINGS.getImage();
            }
            break;

        case ID_AVTAR_GOOGLE:
            avatarImage = googleImage;
            // Google falls back to the profile picture here, unlike in getAvtarForAvatarSelection.
            if (avatarImage == null) {
                avatarImage = Constant.IMG_PROFILE_PIC.getImage();
            }
            break;

        case ID_AVTAR_0:
            avatarImage = Constant.AVTAR_1.getImage();
            break;

        case ID_AVTAR_1:
            avatarImage = Constant.AVTAR_2.getImage();
            break;

        case ID_AVTAR_2:
            avatarImage = Constant.AVTAR_3.getImage();
            break;

        case ID_AVTAR_3:
            avatarImage = Constant.AVTAR_4.getImage();
            break;

        case ID_AVTAR_4:
            avatarImage = Constant.AVTAR_5.getImage();
            break;

        case ID_AVTAR_5:
            avatarImage = Constant.AVTAR_6.getImage();
            break;

        case ID_AVTAR_6:
            avatarImage = Constant.AVTAR_7.getImage();
            break;

        case ID_AVTAR_7:
            avatarImage = Constant.AVTAR_8.getImage();
            break;

        case ID_AVTAR_8:
            avatarImage = Constant.AVTAR_9.getImage();
            break;

        case ID_AVTAR_9:
            avatarImage = Constant.AVTAR_10.getImage();
            break;
            

        default:
            avatarImage = Constant.IMG_PROFILE_PIC.getImage();
            break;
        }
        return avatarImage;

    }
}
