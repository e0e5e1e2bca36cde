/*
 * Runs the in-game pause overlay as one shared instance. load() builds a ScrollableContainer from
 * /ingameMenu.menuex, paint() draws it over a tint, the three pointer methods pass touches to it,
 * and unload() drops it. Every paint and input method checks the container for null, so calls
 * before load() or after unload() do nothing. Back presses are handed straight to
 * HoneyBunnyCanvas.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.honeybunny.Tint;
import com.garlevel.miniframework.NinePatchPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;

public class PauseMenu implements MenuInterface{

    /**
     * Null until load() succeeds and again after unload(); all drawing and input go through it.
     */
    private ScrollableContainer container;

    /**
     * Created eagerly; the private constructor keeps this the only instance, reached through
     * getInstance().
     */
    private static final PauseMenu ourInstance = new PauseMenu();


    public static PauseMenu getInstance() {
        return ourInstance;
    }

    private PauseMenu() {
    }


    @Override
    public void reset() {

    }

    @Override
    public void paint(Canvas c, Paint p) {
        if (container != null) {
            // The tint is drawn first so the container's controls paint on top of it.
            Tint.getInstance().paintAplha(c,150,p);
            container.paintUI(c,p);
        }
    }

    @Override
    public void update() {

    }

    @Override
    public void pointerPressed(int x, int y) {
        if (container != null) {
            container.pointerPressed(x, y);
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (container != null) {
            container.pointerDragged(x, y);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (container != null) {
            container.pointerReleased(x, y);
        }
    }

    @Override
    public void load() {
        try {
            System.out.println("Pause Menu 1111111111.............. ");
            // The font and both nine-patch boxes are put into ResourceManager slots before the
            // container is built and cleared right after it, so they are registered only while the
            // menu is being built.
            ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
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

            // The result replaces any earlier container each time load() runs.
            container = Util.loadContainer(GTantra.getFileByteData("/ingameMenu.menuex", HoneyBunnyMidlet.getInstance()), 1280, 800, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);
            Util.reallignContainer(container);
            ResourceManager.getInstance().clear();

        } catch (Exception e) {
            // Failures are only printed; if loadContainer did not return, container keeps its
            // earlier value (null on a first load), and the menu stays blank and ignores touches.
            e.printStackTrace();
        }
    }

    @Override
    public void unload() {
        // Dropping the reference hides the menu and stops input; a later load() builds a fresh
        // container.
        container = null;
    }

    @Override
    public void OnBackPressed() {
       HoneyBunnyCanvas.getInstance().OnBackPressed();
    }

    public ScrollableContainer getContainer(){
        return container;
    }

}
