/*
 * Runs the edit-profile menu screen as one shared instance. load builds its widget tree from a
 * layout file, registers fonts, images and nine-patch boxes with ResourceManager, and attaches an
 * event handler. Paint and pointer calls are passed straight to that container. The avatar tiles
 * write the chosen id into AvtarDesigner as they are focused or tapped, and the save button
 * persists that choice and returns to the previous screen. load must run before any paint or
 * pointer call; unload frees the numbered avatar images but reloads the selected one.
 */
package com.garlevel.menu.avatar;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.NinePatchPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;

public class AvtarSelection implements MenuImplementor {

    /**
     * Private, so getInstance is the only way to obtain the screen, and the login handlers act on
     * that same instance.
     */
    private AvtarSelection() {

    }

    /**
     * Root of the layout tree. It is null until load and again after unload, when the paint and
     * pointer methods would throw NullPointerException.
     */
    ScrollableContainer              mainContainer = null;

    /**
     * Scratch id shared by all tiles: each tile writes its mapped avatar id here while painting or
     * on release.
     */
    public static int AvatarSelectionID;
    public static final int IDENTIFIER_AVTAR       = 5501;

    static AvtarSelection    instance      = null;

    AvtarSelectionControl avatarSelectionControl   = null;

    public static AvtarSelection getInstance() {
        if (instance == null) {
            instance = new AvtarSelection();
        }
        return instance;
    }

    @Override
    public void load() {
        try {

            // Loads every avatar holder up front so the tiles can draw without lazy loading.
            AvtarDesigner.loadAllAvtars();

            ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
            
            ResourceManager.getInstance().setImageResource(0, Constant.GREEN_BUTTON_BG.getImage());
            ResourceManager.getInstance().setImageResource(1, Constant.ICON_ORANGE_BUTTON_BG.getImage());
            ResourceManager.getInstance().setImageResource(2, Constant.ICON_BUTTON_BACK.getImage());
            ResourceManager.getInstance().setImageResource(3, Constant.ICON_BUTTON_MUSIC_ON.getImage());
            ResourceManager.getInstance().setImageResource(4, Constant.ICON_BUTTON_MUSIC_OFF.getImage());
            ResourceManager.getInstance().setImageResource(5, Constant.ICON_BUTTON_SOUND_ON.getImage());
            ResourceManager.getInstance().setImageResource(6, Constant.ICON_BUTTON_SOUND_OFF.getImage());
            ResourceManager.getInstance().setImageResource(7, Constant.IMG_FACEBOOK_LOGIN_BUTTON.getImage());

            // The nine-patch pieces go into slots 0 to 7, the same slot numbers given to the
            // button images just above. Slots 10 and 11 hold the button backgrounds.
            ResourceManager.getInstance().setImageResource(0, Constant.BIG1.getImage());
            ResourceManager.getInstance().setImageResource(1, Constant.BIG2.getImage());
            ResourceManager.getInstance().setImageResource(2, Constant.BIG4.getImage());
            ResourceManager.getInstance().setImageResource(3, Constant.BIG5.getImage());
            ResourceManager.getInstance().setImageResource(4, Constant.S1.getImage());
            ResourceManager.getInstance().setImageResource(5, Constant.S2.getImage());
            ResourceManager.getInstance().setImageResource(6, Constant.S4.getImage());
            ResourceManager.getInstance().setImageResource(7, Constant.S5.getImage());
            ResourceManager.getInstance().setImageResource(10, Constant.ORANGE_BUTTON_BG.getImage());
            ResourceManager.getInstance().setImageResource(11, Constant.GREEN_BUTTON_BG.getImage());
            
            
            // Box 0 takes its fill colour from Constant.colorCode and box 1 takes a fixed ARGB
            // value. They are registered as PNG box resources 0 and 1 below.
            NinePatchPNGBox pngBox1 = new NinePatchPNGBox(Constant.BIG1.getImage(), Constant.BIG2.getImage(), Constant.BIG4.getImage(), Constant.colorCode, Constant.BIG5.getImage(), Constant.BIG8.getImage(), Constant.BIG6.getImage(), Constant.BIG3.getImage(), Constant.BIG9.getImage(), Constant.BIG7.getImage());
            NinePatchPNGBox pngBox2 = new NinePatchPNGBox(Constant.S1.getImage() , Constant.S2.getImage(), Constant.S4.getImage(), 0xFFFAFAC2, Constant.S5.getImage(), Constant.S8.getImage() , Constant.S6.getImage(), Constant.S3.getImage() , Constant.S9.getImage() , Constant.S7.getImage());
            
            ResourceManager.getInstance().setPNGBoxResource(0, pngBox1);
            ResourceManager.getInstance().setPNGBoxResource(1, pngBox2);

            // The layout was authored for 1280 by 800 and is scaled to the actual screen size.
            mainContainer = Util
                    .loadContainer(
                            GTantra.getFileByteData("/edit_profile.menuex", GameActivity.getInstance()),
                            1280, 800,
                            Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, true);

            // Controls 83 and 57 must exist and be TextControls. Otherwise the cast or the null
            // access throws, the catch below prints it, and the event manager is never attached.
            TextControl txContorl = (TextControl) Util.findControl(mainContainer, 83);

            txContorl.setText("( max 10 character )");
            txContorl.setFont(Constant.GFONT);
            txContorl.setSelectionFont(Constant.GFONT);
            txContorl.setPallate(12);
            txContorl.setSelectionPallate(12);
            
            
            
            txContorl = (TextControl) Util.findControl(mainContainer, 57);

            txContorl.setText("Choose Profile Image");
            txContorl.setFont(Constant.GFONT);
            txContorl.setSelectionFont(Constant.GFONT);
            txContorl.setPallate(9);
            txContorl.setSelectionPallate(9);
            
           

            loadAvtars();
            Util.reallignContainer(mainContainer);

            

            mainContainer.setEventManager(new EventManager() {
                public void event(Event event) {
                    switch (event.getEventId()) {
                    
                    // Event id 4 from control 50 is the save action; other events and sources are
                    // ignored.
                    case 4:
                        System.out.println("Evemt id: "+event.getSource().getId());
                        switch (event.getSource().getId()) {
                        case 50://SAVE button
                            // Saving first updates ServerConstant.USER_PROFILE, so updateProfile
                            // runs after the new avatar id is set and before the screen is left.
                            AvtarDesigner.saveAvtarRms();
                            HoneyBunnyCanvas.getInstance().updateProfile();
                            HoneyBunnyCanvas.getInstance().OnBackPressed();
                            break;
                         
                        }

                        break;
                    }
                };
            });
            
            

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

 

    @Override
    public void reset() {
        // loadAvtars has an empty body, so a reset only realigns the existing container.
        loadAvtars();
        Util.reallignContainer(mainContainer);
    }

    private void loadAvtars() {
       
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {

        // Full opacity is forced because the paint object comes from the caller and may carry
        // alpha from earlier drawing.
        paint.setAlpha(255);
        mainContainer.paintUI(canvas, paint);

    }

    @Override
    public boolean pointerPressed(int x, int y) {
        return mainContainer.pointerPressed(x, y);
    }

    @Override
    public void update() {

    }

    public void unload() {
       
        // Clears the numbered avatar images, then reloads the selected one so getAvtar can still
        // return it after this screen closes.
        AvtarDesigner.unloadAllAvtars();
        
        if(mainContainer!=null){
            mainContainer.cleanup();
        }
        mainContainer = null;
        AvtarDesigner.loadAvtar(AvtarDesigner.getAvtarSelcted());

    }

    @Override
    public boolean pointerReleased(int x, int y) {
        return mainContainer.pointerReleased(x, y);
    }

    @Override
    public boolean pointerDragged(int x, int y) {
        return mainContainer.pointerDragged(x, y);
    }

    public void setListnerObject(AvtarSelectionControl avatarSelectionControl) {
        this.avatarSelectionControl = avatarSelectionControl;
    }

    public void onFaceBookLoginSucessFull() {
        // Assigns the field directly, skipping setAvtarSelcted's log line. reset realigns the
        // container, and saveAvtarRms persists the id and copies it to the user profile.
        AvtarDesigner.AVTAR_SELCTED=AvtarDesigner.ID_AVTAR_FACEBOOK;
        getInstance().reset();
        AvtarDesigner.saveAvtarRms();
    }
    
    
    public void onGoogleLoginSucessFull() {
        // Google follows the same sequence: the id is selected and persisted at once.
        AvtarDesigner.AVTAR_SELCTED=AvtarDesigner.ID_AVTAR_GOOGLE;
        getInstance().reset();
        AvtarDesigner.saveAvtarRms();
    }

   
}
