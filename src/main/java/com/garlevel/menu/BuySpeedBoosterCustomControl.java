/*
 * A layout control that sizes itself by its id and hands all drawing to BuyBooster.paintItem,
 * passing its preferred size as the drawing area. Id 73 gets the detail-row size and every other
 * id gets the button size. Its pointer callbacks are empty, so taps are handled by the container's
 * event handler set up in BuyBooster.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.honeybunny.Constant;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;

public class BuySpeedBoosterCustomControl extends CustomControl {

    int id, identifier;

    public BuySpeedBoosterCustomControl(int id, int identifier) {
        this.id = id;
        this.identifier = identifier;
    }

    @Override
    public int getPreferredWidth() {

        int preferredWidth = 0;
        switch (id) {
            case 73: {
                Constant.GFONT.setColor(9);
                // The width is 30 + 20 + 350 + 30 scaled units plus the icon width. paintDetail
                // uses only 20 before the icon and a net 10 after it, which leaves room on the
                // right of the text.
                preferredWidth += Util.getScaleValue(30, Constant.xScale) + Constant.IMG_ICON_POWER_SPEED.getWidth() + Util.getScaleValue(20, Constant.xScale)
                        + Util.getScaleValue(350, Constant.xScale);
                preferredWidth += Util.getScaleValue(30, Constant.xScale);
                break;
            }
            default: {
                // The button width plus 20 scaled units. Because paint passes this back as the
                // area, paintItem's centring places the button 10 scaled units in from each side.
                preferredWidth += Constant.GREEN_BUTTON_BG.getWidth();
                preferredWidth += Util.getScaleValue(20, Constant.xScale);
                break;
            }
        }

        return preferredWidth;
    }

    @Override
    public int getPreferredHeight() {
        int preferredHeight = 0;
        switch (id) {
            case 73: {
                // The icon height plus 40 scaled units of margin, which paintDetail's centring
                // splits evenly above and below.
                preferredHeight += Constant.IMG_ICON_POWER_SPEED.getHeight();
                preferredHeight += Util.getScaleValue(40, Constant.yScale);
                break;
            }
            default: {
                preferredHeight += Constant.GREEN_BUTTON_BG.getHeight();
                preferredHeight += Util.getScaleValue(20, Constant.yScale);
                break;
            }
        }
        return preferredHeight;
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
        BuyBooster.getInstance().paintItem(canvas, id, identifier, 0, 0, getPreferredWidth(), getPreferredHeight(), paint);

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
    public void setGrayScale(boolean grayScale) {
    }
}
