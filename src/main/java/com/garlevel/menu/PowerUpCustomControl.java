/*
 * Implements one power-up menu item as a CustomControl with no drawing code of its own. paint()
 * hands its id and size to PowerUp.paintItem(), and the preferred-size methods measure the same
 * strings and icons that paintItem() draws for that id. Releasing a power-up item sets the shared
 * selection flags in PowerUp so exactly one is chosen. It then shows a rewarded video ad when one
 * is available, or raises the canvas please-wait flag otherwise.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.RewardedVideoAd;
import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.StringConstant;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;

public class PowerUpCustomControl extends CustomControl {


    boolean isPointerPress = false;
    int width = 0;
    int height = 0;

    /**
     * id chooses what PowerUp.paintItem() draws and how the control is sized; identifier only
     * changes the vertical offset in paint().
     */
    public int identifier;
    public int id;


    public PowerUpCustomControl(int id, int identifier) {
        this.id = id;
        this.identifier = identifier;
    }

    @Override
    public int getClassCode() {
        return 0;
    }

    @Override
    public void paint(Canvas c, Paint p) {
        // Items made with identifier 501 are drawn 10 scaled units lower. x is always 0, so
        // paintItem's centring becomes (width - textWidth) >> 1.
        if (identifier == 501) {
            PowerUp.getInstance().paintItem(c, this.id, this.identifier, 0, Util.getScaleValue(10, Constant.yScale), getPreferredWidth(), getPreferredHeight(), p);
        } else {
            PowerUp.getInstance().paintItem(c, this.id, this.identifier, 0, 0, getPreferredWidth(), getPreferredHeight(), p);
        }
    }

    @Override
    public int getPreferredWidth() {
        int width = Util.getScaleValue(120, Constant.xScale);
        switch (id) {
            // all power-up icons are sized from the capsule label and the bike icon
            case 56:
            case 64:
            case 65:
            case 66:
                Constant.GFONT_SOFTKEY.setColor(28);
                // The label width is used only when it is wider than the bike icon. Otherwise the
                // width falls back to 120 scaled units, not to the icon width. A label 150 wide
                // beside an icon 128 wide gives 150; a label 100 wide gives the scaled 120.
                width = Constant.GFONT_SOFTKEY.getStringWidth(StringConstant.CAPSULE);
                if (width > Constant.IMG_ICON_POWER_BIKE.getWidth()) {
                    return width;
                }
                width = Util.getScaleValue(120, Constant.xScale);
                break;

            case 58: {
                Constant.GFONT.setColor(28);
                // Text items get their string width plus 20 scaled units of padding, so a string
                // 300 wide yields 300 plus the scaled 20.
                return Constant.GFONT.getStringWidth(StringConstant.FREE_POWERUP) + Util.getScaleValue(20, Constant.xScale);
            }

            case 63: {
                Constant.GFONT.setColor(FontStyleGenerator.WATCH_VIDEO_TO_GET_A);
                return Constant.GFONT.getStringWidth(StringConstant.Watch_Video_to_get_a) + Util.getScaleValue(20, Constant.xScale);
            }

            case 70: {
                Constant.GFONT.setColor(29);
                return Constant.GFONT.getStringWidth(StringConstant.SELECT_YOUR_POWER) + Util.getScaleValue(20, Constant.xScale);
            }

            case 72: {
                return Util.getScaleValue(120, Constant.xScale);
            }

        }
        return width;
    }

    @Override
    public int getPreferredHeight() {
        int height = Util.getScaleValue(120, Constant.yScale);
        switch (id) {
            case 56:
            case 64:
            case 65:
            case 66:
                Constant.GFONT_SOFTKEY.setColor(28);
                // The label height plus the bike icon height matches paintItem, which draws the
                // label directly under the icon.
                height = Constant.GFONT_SOFTKEY.getStringHeight(StringConstant.CAPSULE);

                height += Constant.IMG_ICON_POWER_BIKE.getHeight();
                break;

            case 58: {
                Constant.GFONT.setColor(28);
                return Constant.GFONT.getStringHeight(StringConstant.FREE_POWERUP) + Util.getScaleValue(10, Constant.yScale);
            }

            case 63: {
                Constant.GFONT.setColor(FontStyleGenerator.WATCH_VIDEO_TO_GET_A);
                return Constant.GFONT.getStringHeight(StringConstant.Watch_Video_to_get_a) + Util.getScaleValue(10, Constant.yScale);
            }

            case 72: {
                // Matches paintItem case 72, which centres the video icon inside this height.
                return Util.getScaleValue(120, Constant.yScale);
            }

            case 70: {
                Constant.GFONT.setColor(28);
                return Constant.GFONT.getStringHeight(StringConstant.SELECT_YOUR_POWER) + Util.getScaleValue(10, Constant.yScale);
            }
        }

        return height;
    }

    @Override
    public void callpointerPressed(int x, int y) {
    }

    @Override
    public void callpointerDragged(int x, int y) {
    }

    @Override
    public void callpointerRealease(int x, int y) {
        System.out.println("PowerUp Control : " + this.id);
        // The sound plays on every release, including ids that select no power-up.
        SoundManager.getInstance().playSound(3);

        boolean playAds = false;
        // Each power-up id clears the other three flags, so only one is true after a press. The
        // flags are set before ad availability is checked.
        switch (this.id) {
            case 56: {
                PowerUp.power_bike_selected = true;
                PowerUp.power_shield_selected = false;
                PowerUp.power_ship_selected = false;
                PowerUp.power_gravity_selected = false;
                playAds = true;
            }
            break;

            case 64: {
                PowerUp.power_bike_selected = false;
                PowerUp.power_shield_selected = false;
                PowerUp.power_ship_selected = false;
                PowerUp.power_gravity_selected = true;
                playAds = true;
            }
            break;

            case 65: {
                PowerUp.power_bike_selected = false;
                PowerUp.power_shield_selected = true;
                PowerUp.power_ship_selected = false;
                PowerUp.power_gravity_selected = false;
                playAds = true;
            }


            break;

            case 66: {
                PowerUp.power_bike_selected = false;
                PowerUp.power_shield_selected = false;
                PowerUp.power_ship_selected = true;
                PowerUp.power_gravity_selected = false;
                playAds = true;
            }

            break;

        }

        // Only the power-up ids set playAds. When an ad is available, GameActivity is set as the
        // listener before the ad is shown. Otherwise no ad is requested and
        // HoneyBunnyCanvas.isShowPleaseWait is set instead.
        if (playAds) {
            if (RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
                RewardedVideoAd.getInstance().setListener(GameActivity.getInstance());
                RewardedVideoAd.getInstance().showRewardedAd();
            } else {
                HoneyBunnyCanvas.isShowPleaseWait = true;
            }
        }

    }


    @Override
    public void setGrayScale(boolean isGray) {

    }
}
