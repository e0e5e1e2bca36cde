/*
 * Shows a dimmed overlay panel that offers a speed booster for watching a rewarded video. The
 * panel is built from a menu layout file and kept in one shared instance. load builds the
 * container, registers its nine-patch boxes and attaches an event handler; paint, the pointer
 * methods and getContainer all use that container and do nothing while it is null. Tapping control
 * 74 either shows the rewarded ad and sets the static addSpeedBooster flag, or raises the canvas
 * please-wait flag. The layout's custom controls call back into paintItem to draw control 73 (icon
 * and description) and control 74 (the video button).
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.RewardedVideoAd;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.honeybunny.StringConstant;
import com.garlevel.honeybunny.Tint;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.NinePatchPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.util.GameActivity;

public class BuyBooster {

    private static final BuyBooster ourInstance = new BuyBooster();
    private ScrollableContainer newContainer;
    /**
     * Static and public, so other code can read and change it; it is set true just before the ad
     * is shown and cleared in OnBackpressed.
     */
    public static boolean addSpeedBooster = false;


    public static BuyBooster getInstance() {
        return ourInstance;
    }

    private BuyBooster() {
    }

    /**
     * The alpha-150 tint is drawn whenever the container exists, so while addSpeedBooster is true
     * the screen stays dimmed with no panel on top.
     */
    public void paint(Canvas canvas, Paint paint) {
        if (newContainer != null) {
            Tint.getInstance().paintAplha(canvas, 150, paint);
            if(!addSpeedBooster)
                newContainer.paintUI(canvas, paint);
        }
    }

    /**
     * Each pointer method only forwards to the container, so input is ignored before load or after
     * unload.
     */
    public void pointerPressed(int x, int y) {
        if (newContainer != null) {
            newContainer.pointerPressed(x, y);
        }
    }

    public void pointerDragged(int x, int y) {
        if (newContainer != null) {
            newContainer.pointerDragged(x, y);
        }
    }

    public void pointerReleased(int x, int y) {

        if (newContainer != null) {
            newContainer.pointerReleased(x, y);
        }
    }

    /**
     * The layout is authored at 1280x800 and scaled to the screen size by loadContainer. Any
     * exception is caught and printed. If it happens after the container is assigned, newContainer
     * stays non-null but may lack its box or its event handler.
     */
    public void load() {
        try {

            // Font slot 0 and nine-patch slots 0 and 1 are filled here, and
            // ResourceManager.clear() is called at the end of this method.
            ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
            newContainer = Util.loadContainer(GTantra.getFileByteData("/BUY_SPEED_BOOSTER.menuex", HoneyBunnyMidlet.getInstance()), 1280, 800, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
            NinePatchPNGBox container_ninepatchPNGBox = new NinePatchPNGBox(Constant.BIG1.getImage(), Constant.BIG2.getImage(), Constant.BIG4.getImage(), Constant.colorCode, Constant.BIG5.getImage(), Constant.BIG8.getImage(), Constant.BIG6.getImage(), Constant.BIG3.getImage(), Constant.BIG9.getImage(), Constant.BIG7.getImage());
            NinePatchPNGBox scrollableBoxninePatchPNGBox = new NinePatchPNGBox(Constant.S1.getImage(), Constant.S2.getImage(), Constant.S4.getImage(), 0xFFFAFAC2, Constant.S5.getImage(), Constant.S8.getImage(), Constant.S6.getImage(), Constant.S3.getImage(), Constant.S9.getImage(), Constant.S7.getImage());
            ResourceManager.getInstance().setPNGBoxResource(0, container_ninepatchPNGBox);
            ResourceManager.getInstance().setPNGBoxResource(1, scrollableBoxninePatchPNGBox);

            // Control 15 is cast to ScrollableContainer; a different type throws
            // ClassCastException, which the catch below absorbs.
            ScrollableContainer container = (ScrollableContainer) Util.findControl(newContainer, 15);
            container.setNinePatchCornerPngBox(container_ninepatchPNGBox);
            Util.reallignContainer(newContainer);
            newContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    // Only event id 4 coming from control 74 is acted on; every other event is
                    // ignored.
                    if (event.getEventId() == 4) {
                        if (event.getSource().getId() == 74) {
                            SoundManager.getInstance().playSound(3);
                            if(RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
                                System.out.println("Speed Booster Rewared Video..........");
                                // The flag is set before the ad is shown so paint stops drawing
                                // the panel at once; GameActivity is registered as the ad's
                                // listener.
                                BuyBooster.addSpeedBooster = true;
                                RewardedVideoAd.getInstance().setListener(GameActivity.getInstance());
                                RewardedVideoAd.getInstance().showRewardedAd();
                            } else {
                                // With no ad ready, the panel stays visible and only the canvas
                                // please-wait flag is raised.
                                HoneyBunnyCanvas.isShowPleaseWait = true;
                            }
                        }
                    }
                }
            });
            Util.reallignContainer(newContainer);
            ResourceManager.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dropping the container turns paint and input into no-ops until load is called again.
     */
    public void unload() {
        newContainer = null;
    }

    public void update() {
    }

    public ScrollableContainer getContainer() {
        return newContainer;
    }

    boolean loadChef = false;

    /**
     * The icon sits 20 scaled units from the left and is centred vertically. Shift binds looser
     * than minus, so a 200-high area with a 120-high icon gives (200-120)>>1 = 40. The text starts
     * after the icon plus a net 10 scaled gap (20 added, 10 taken back) and is laid out as a page
     * 350 scaled units wide and containerHeight tall.
     */
    private void paintDetail(Canvas canvas, Paint paint, int containerWidth, int containerHeight) {

        int posX, posY;
        posX = Util.getScaleValue(20, Constant.xScale);
        posY = containerHeight - Constant.IMG_ICON_POWER_SPEED.getHeight() >> 1;
        GraphicsUtil.drawBitmap(canvas, Constant.IMG_ICON_POWER_SPEED.getImage(), posX, posY, 0, paint);

        posX += Constant.IMG_ICON_POWER_SPEED.getWidth() + Util.getScaleValue(20, Constant.xScale);
        posX-=Util.getScaleValue(10, Constant.xScale);

        posY = 0;

        Constant.GFONT.setColor(9);
        Constant.GFONT.drawPage(canvas, StringConstant.BUY_SPEED_BOOSTER_TEXT, posX, posY,
                Util.getScaleValue(350, Constant.xScale), containerHeight, 272, paint);

        // Returns the shared Paint to its defaults after the font draw.
        paint.reset();

    }

    /**
     * Draws in the control's own coordinates and centres against the width and height passed in.
     */
    public void paintItem(Canvas canvas, int id, int index, int containerX, int containerY, int containerWidth, int containerHeight,
                          Paint paint) {

        switch (id) {
            case 73: {
                paintDetail(canvas, paint, containerWidth, containerHeight);
                break;
            }
            case 74: {
                // (containerWidth - buttonWidth) >> 1 centres the button horizontally, so a
                // 300-wide area and a 260-wide button give x = 20; the same form centres it
                // vertically.
                GraphicsUtil.drawBitmap(canvas, Constant.GREEN_BUTTON_BG.getImage(), containerWidth - Constant.GREEN_BUTTON_BG.getWidth() >> 1,
                        containerHeight - Constant.GREEN_BUTTON_BG.getHeight() >> 1, 0, paint);

                int frameHeight = Constant.ICON_VIDEO_ADS.getHeight() * 70 / 100;
                int scaleValue = Util.getScaleValue(14, Constant.xScale);

                int posX = containerWidth - Constant.GREEN_BUTTON_BG.getWidth() >> 1;
                posX += scaleValue;

                GraphicsUtil.drawBitmap(canvas, Constant.ICON_VIDEO_75ADS.getImage(), posX,
                        containerHeight - Constant.ICON_VIDEO_75ADS.getHeight() >> 1, 0, paint);

                // text starts from the button's left edge, not from the icon offset
                posX = (containerWidth - Constant.GREEN_BUTTON_BG.getWidth() >> 1) + Util.getScaleValue(30, Constant.xScale)
                        + Constant.ICON_VIDEO_75ADS.getWidth();

                Constant.GFONT.setColor(9);
                // The label's y centres the string's own height within the area.
                Constant.GFONT.drawString(canvas, StringConstant.CONTINUE, posX,
                        containerHeight - Constant.GFONT.getStringHeight(StringConstant.CONTINUE) >> 1, 0, paint);

                break;
            }
        }
    }

    public void reset() {
        loadChef = false;
    }


    /**
     * Releases the hero's up key and switches to game state 10, but leaves addSpeedBooster
     * unchanged.
     */
    public void add_SpeedBooster() {
        HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
        HoneyBunnyCanvas.getInstance().setGameState(10);
    }


    /**
     * Makes the same transition as add_SpeedBooster, and also clears addSpeedBooster so the panel
     * is drawn again.
     */
    public void OnBackpressed() {
        addSpeedBooster =false;
        HoneyBunnyCanvas.getInstance().honeyBunnyEngine.honeyBunnyHero.setIsUpKeyPressed(false);
        HoneyBunnyCanvas.getInstance().setGameState(10);
    }
}
