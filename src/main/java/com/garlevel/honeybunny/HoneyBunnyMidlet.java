/*
 * Keeps the single activity instance in a static field set by the constructor, returns it through
 * getInstance, and passes back-button presses to HoneyBunnyCanvas.
 */
package com.garlevel.honeybunny;

import com.garlevel.util.GameActivity;

public class HoneyBunnyMidlet extends GameActivity {

    private static HoneyBunnyMidlet honeyBunnyMidlet;

    public HoneyBunnyMidlet() {

        honeyBunnyMidlet = this;

    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        this.notifyDestroyed();
    }

    public static HoneyBunnyMidlet getInstance() {
        return honeyBunnyMidlet;
    }

    @Override
    public void onBackPressed() {
        HoneyBunnyCanvas.getInstance().OnBackPressed();
    }
}
