/*
 * Runs the power-up selection overlay as one shared instance and draws the content of its items.
 * load() loads the power-up icons, registers a font, button images and two nine-patch boxes,
 * builds a ScrollableContainer from /PowerUP.menuex and attaches an event listener; the pointer
 * methods then pass touches to that container. PowerUpCustomControl calls paintItem() to draw each
 * item by id and writes the static selection flags declared here. paint() draws the tint every
 * time, even before load() or after unload(), but draws the container only when it exists.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.fontstyle.FontStyleGenerator;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.honeybunny.StringConstant;
import com.garlevel.honeybunny.Tint;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.NinePatchPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;

public class PowerUp {

    private static final PowerUp ourInstance = new PowerUp();


    private ScrollableContainer newContainer;



    /**
     * Selection flags shared with PowerUpCustomControl: the bike starts selected, and each
     * power-up press there sets exactly one of the four to true and the rest to false.
     */
    public static boolean power_bike_selected = true;
    public static boolean power_ship_selected= false;
    public static boolean power_shield_selected = false;
    public static boolean power_gravity_selected = false;

    /**
     * Set by the container's listener when event 4 arrives from the control with id 23.
     */
    private boolean backPionterPressed = false;


    public static PowerUp getInstance() {
        return ourInstance;
    }


    private PowerUp() {
    }




    public void paint(Canvas c, Paint p) {
        // The tint is painted before the null check, so it covers the screen even when no
        // container is loaded.
        Tint.getInstance().paintAplha(c,150,p);
        if(newContainer != null){
            newContainer.paintUI(c,p);
        }
    }






    public void pointerPressed(int x, int y) {
        if(newContainer != null){
            newContainer.pointerPressed(x,y);
        }
    }

    public void pointerDragged(int x, int y) {
        if(newContainer != null){
            newContainer.pointerDragged(x,y);
        }
    }

    public void pointerReleased(int x, int y) {
        if(newContainer != null){
            newContainer.pointerReleased(x,y);
        }
    }


    boolean loadChef=false;
    public void load() {
        // These icon loads run before the try block, so its handler does not cover them; paintItem
        // and PowerUpCustomControl use these images for drawing and sizing.
        Constant.IMG_ICON_POWER_BIKE.loadImage();
        Constant.IMG_ICON_POWER_SHIP.loadImage();
        Constant.IMG_ICON_POWER_SHIELD.loadImage();
        Constant.IMG_ICON_POWER_GRAVITY.loadImage();
        Constant.IMG_ICON_POWER_SPEED.loadImage();
        try {

            // Font slot 0, image slots 10 and 12 and box slots 0 and 1 are filled before the
            // container is built. ResourceManager.clear() empties them once building and listener
            // setup are finished.
            ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
            ResourceManager.getInstance().setImageResource(10, Constant.ORANGE_BUTTON_BG.getImage());
            ResourceManager.getInstance().setImageResource(12, Constant.GREEN_BUTTON_BG.getImage());

            NinePatchPNGBox box = new NinePatchPNGBox(
                    Constant.BIG1.getImage(),
                    Constant.BIG2.getImage(),
                    Constant.BIG4.getImage(),
                    Constant.colorCode,
                    Constant.BIG5.getImage(),
                    Constant.BIG8.getImage(),
                    Constant.BIG6.getImage(),
                    Constant.BIG3.getImage(),
                    Constant.BIG9.getImage(),
                    Constant.BIG7.getImage());
            NinePatchPNGBox box1 = new NinePatchPNGBox(
                    Constant.S1.getImage(),
                    Constant.S2.getImage(),
                    Constant.S4.getImage(),
                    -329022,
                    Constant.S5.getImage(),
                    Constant.S8.getImage(),
                    Constant.S6.getImage(),
                    Constant.S3.getImage(),
                    Constant.S9.getImage(),
                    Constant.S7.getImage());
            ResourceManager.getInstance().setPNGBoxResource(0, box);
            ResourceManager.getInstance().setPNGBoxResource(1, box1);

            newContainer = Util.loadContainer(GTantra.getFileByteData("/PowerUP.menuex", HoneyBunnyMidlet.getInstance()), 1280, 800, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
            Util.reallignContainer(newContainer);
            // Only event id 4 whose source has id 23 is handled: it plays sound 3 and sets
            // backPionterPressed. All other events are ignored here.
            newContainer.setEventManager(new EventManager() {
                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        if (event.getSource().getId() == 23) {
                            SoundManager.getInstance().playSound(3);
                            backPionterPressed=true;
                        }

                    }
                }
            });
            Util.reallignContainer(newContainer);
            ResourceManager.getInstance().clear();

        } catch (Exception e) {
            // Failures are only printed; newContainer then keeps its earlier value, which is null
            // on a first load.
            e.printStackTrace();
        }
    }

    public void unload() {
       // This stops drawing and input for the container, but paint() still tints and the selection
       // flags stay as they are.
       newContainer = null;
    }

    public ScrollableContainer getContainer(){
        return newContainer;
    }

    private void paintButtonBack(Canvas g, int x, int y, int width, int height, Paint p) {
    }

    /**
     * Draws one item, chosen by id, into the area given by x, y, width and height. identifiers is
     * not read, and ids without a case draw nothing. Text is centred with (x + width - textWidth)
     * >> 1: with x 0, width 200 and a string 120 wide, it starts at 40.
     */
    public void paintItem(Canvas c, int id, int identifiers, int x, int y, int width, int height, Paint p){

        switch (id){

            case 56: {

                // The icon cases 56, 64, 65 and 66 share one layout: the icon at y, its name in
                // GFONT_SOFTKEY directly below at y plus the icon height, and a video-ad badge
                // near the top right.
                GraphicsUtil.drawBitmap(c, Constant.IMG_ICON_POWER_BIKE.getImage(), (width-Constant.IMG_ICON_POWER_BIKE.getHeight())>>1, y, 0, p);

                Constant.GFONT_SOFTKEY.setColor(FontStyleGenerator.COLOR_ID_POWER_UP_NAME);
                Constant.GFONT_SOFTKEY.drawString(c, StringConstant.BIKE, (x+width - Constant.GFONT_SOFTKEY.getStringWidth(StringConstant.BIKE))>>1, y+Constant.IMG_ICON_POWER_BIKE.getHeight(), 0, p);

                // The badge is scaled to 55 percent with integer division, so a 100 by 80 image
                // becomes 55 by 44. It sits 5 scaled units in from the right edge, is raised by
                // half its height and then lowered by 10 scaled units.
                int toWidth = (Constant.ICON_VIDEO_75ADS.getWidth()*55)/100;
                int toHeight = (Constant.ICON_VIDEO_75ADS.getHeight()*55)/100;
                GraphicsUtil.drawScaledBitmap(Constant.ICON_VIDEO_75ADS.getImage(), (width-toWidth-Util.getScaleValue(5, Constant.xScale)), y-(toHeight>>1)+Util.getScaleValue(10, Constant.yScale), toWidth, toHeight, 0, c, p);
            }

                break;

            case 58: {
                Constant.GFONT.setColor(28);
                Constant.GFONT.drawString(c, StringConstant.FREE_POWERUP, (x+width - Constant.GFONT.getStringWidth(StringConstant.FREE_POWERUP))>>1, y, 0, p);
            }
                break;

            case 63: {
                Constant.GFONT.setColor(FontStyleGenerator.WATCH_VIDEO_TO_GET_A);
                Constant.GFONT.drawString(c, StringConstant.Watch_Video_to_get_a, (x+width - Constant.GFONT.getStringWidth(StringConstant.Watch_Video_to_get_a))>>1, y, 0, p);
            }
                break;

            case 64: {
                GraphicsUtil.drawBitmap(c, Constant.IMG_ICON_POWER_GRAVITY.getImage(), (width-Constant.IMG_ICON_POWER_GRAVITY.getHeight())>>1, y, 0, p);

                Constant.GFONT_SOFTKEY.setColor(FontStyleGenerator.COLOR_ID_POWER_UP_NAME);
                Constant.GFONT_SOFTKEY.drawString(c, StringConstant.CAPSULE, (x+width - Constant.GFONT_SOFTKEY.getStringWidth(StringConstant.CAPSULE))>>1, y+Constant.IMG_ICON_POWER_GRAVITY.getHeight(), 0, p);

                int toWidth = (Constant.ICON_VIDEO_75ADS.getWidth()*55)/100;
                int toHeight = (Constant.ICON_VIDEO_75ADS.getHeight()*55)/100;
                GraphicsUtil.drawScaledBitmap(Constant.ICON_VIDEO_75ADS.getImage(), (width-toWidth-Util.getScaleValue(5, Constant.xScale)), y-(toHeight>>1)+Util.getScaleValue(10, Constant.yScale), toWidth, toHeight, 0, c, p);
            }

            break;

            case 65: {
                GraphicsUtil.drawBitmap(c, Constant.IMG_ICON_POWER_SHIELD.getImage(), (width-Constant.IMG_ICON_POWER_SHIELD.getHeight())>>1, y, 0, p);

                Constant.GFONT_SOFTKEY.setColor(FontStyleGenerator.COLOR_ID_POWER_UP_NAME);
                Constant.GFONT_SOFTKEY.drawString(c, StringConstant.SHIELD, (x+width - Constant.GFONT_SOFTKEY.getStringWidth(StringConstant.SHIELD))>>1, y+Constant.IMG_ICON_POWER_SHIELD.getHeight(), 0, p);

                int toWidth = (Constant.ICON_VIDEO_75ADS.getWidth()*55)/100;
                int toHeight = (Constant.ICON_VIDEO_75ADS.getHeight()*55)/100;
                GraphicsUtil.drawScaledBitmap(Constant.ICON_VIDEO_75ADS.getImage(), (width-toWidth-Util.getScaleValue(5, Constant.xScale)), y-(toHeight>>1)+Util.getScaleValue(10, Constant.yScale), toWidth, toHeight, 0, c, p);
            }

            break;

            case 66: {

                GraphicsUtil.drawBitmap(c, Constant.IMG_ICON_POWER_SHIP.getImage(), (width-Constant.IMG_ICON_POWER_SHIP.getHeight())>>1, y, 0, p);

                Constant.GFONT_SOFTKEY.setColor(FontStyleGenerator.COLOR_ID_POWER_UP_NAME);
                Constant.GFONT_SOFTKEY.drawString(c, StringConstant.SHIP, (x+width - Constant.GFONT_SOFTKEY.getStringWidth(StringConstant.SHIP))>>1, y+Constant.IMG_ICON_POWER_SHIP.getHeight(), 0, p);

                int toWidth = (Constant.ICON_VIDEO_75ADS.getWidth()*55)/100;
                int toHeight = (Constant.ICON_VIDEO_75ADS.getHeight()*55)/100;
                GraphicsUtil.drawScaledBitmap(Constant.ICON_VIDEO_75ADS.getImage(), (width-toWidth-Util.getScaleValue(5, Constant.xScale)), y-(toHeight>>1)+Util.getScaleValue(10, Constant.yScale), toWidth, toHeight, 0, c, p);
            }

            break;

            case 70: {
                Constant.GFONT.setColor(FontStyleGenerator.SELECT_YOUR_POWERUP);
                Constant.GFONT.drawString(c, StringConstant.SELECT_YOUR_POWER, (x+width - Constant.GFONT.getStringWidth(StringConstant.SELECT_YOUR_POWER))>>1, y, 0, p);
            }

            break;

            case 72: {

                // Only this case reads height, which it uses to centre the video icon both ways
                // inside the item area.
                GraphicsUtil.drawBitmap(c, Constant.ICON_VIDEO_ADS.getImage(), (width-Constant.ICON_VIDEO_ADS.getWidth())>>1, (height-Constant.ICON_VIDEO_ADS.getHeight())>>1, 0, p);

            }

            break;

            // Id 501 is matched but draws nothing.
            case 501: {
            }
            break;
        }
    }


    public void OnBackPressed() {

    }

    public void reset() {
        // Only loadChef is cleared; the container and the selection flags are left as they are.
        loadChef = false;
    }

    public void update() {

    }

}
