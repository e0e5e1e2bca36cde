/*
 * Runs the language picker shown before the game and holds the strings of the chosen language. A
 * single instance loads the language names from langfile when it is built. Its first paint call
 * builds the menu from languageexport.menuex and switches from LOAD_MENU to SHOW_MENU, after which
 * paint, pointer and key calls go to that container. A touch event or the fire key passes a
 * control id to languageSelected. That method loads the matching texts from jetpackGameTextEx into
 * gameTexts, sets the language flags and font height in Constant, fills the shared result strings
 * and moves the canvas on.
 */
package com.garlevel.localization;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.menu.LoadingScreen;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;

import java.util.Vector;

public class HoneyBunnyLocalization {
	public static final int LOAD_MENU = 0;
	public static final int SHOW_MENU = 1;
	public static boolean scalefont;
	
	/**
	 * Lazy accessor. The constructor also stores itself in the static field, so any later direct
	 * construction replaces the instance this returns.
	 */
	public static HoneyBunnyLocalization getInstance() {
		if (honeyBunnyLocalization == null) {
			honeyBunnyLocalization = new HoneyBunnyLocalization();
		}
		return honeyBunnyLocalization;
	}
	
	private Vector gameTexts;
	private Vector langVector;
	private int languageSelected;
	int state;
	private ScrollableContainer langMenuContainer;
	static HoneyBunnyLocalization honeyBunnyLocalization;
	private LoadText loadText;
	GFont font;

	/**
	 * Reads language 0 of langfile, so langVector holds the names later fetched by getLangVector.
	 * Loading with index 0 also leaves LoadText.isIsRTLText() false.
	 */
	public HoneyBunnyLocalization() {
		honeyBunnyLocalization = this;
		
		state = LOAD_MENU;
		gameTexts = new Vector();
		langVector = new  Vector();
		loadText = new LoadText();
		
		loadText.loadText(langVector, "langfile", 0);
	
	}
	
	/**
	 * update runs before drawing, so the very first paint builds the menu and draws it in the same
	 * call.
	 */
	public void paint(Canvas c, Paint p) {
		update();
		switch (state) {
		case LOAD_MENU:
			break;
		case SHOW_MENU:
			langMenuContainer.paintUI(c, p);
			break;
		}
		
	}
	
	private void update() {
		switch (state) {
		case LOAD_MENU:
			loadMenu();
			state = SHOW_MENU;
			break;
		case SHOW_MENU:
			break;
		}
	}
	
	/**
	 * Any exception is printed and swallowed, and update still moves the state to SHOW_MENU
	 * afterwards.
	 */
	public void loadMenu(){
		try {
			ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
			ResourceManager.getInstance().getFontResource( 0 );
			GFont.EXTRA_SPACE_WIDTH = -6;
			Constant.ISENGLISH_SELECTED = false;
			Constant.ISFRENCH_SELECTED = false;
			Constant.ISRUSSIAN_SELECTED = false;
			Constant.ISGERMAN_SELECTED   = false;
			Constant.ISCHINISE_SELECTED = false;
			
			

			langMenuContainer = Util.loadContainer(GTantra
					.getFileByteData("/languageexport.menuex",
							HoneyBunnyMidlet.getInstance()), 320, 240,
							Constant.WIDTH, Constant.HEIGHT, false);
			Util.reallignContainer(langMenuContainer);
			langMenuContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Events 4 and 0 are handled alike: both pass the source control id, which
					// languageSelected maps to a language.
					if (event.getEventId() == 4) {
						languageSelected(event.getSource().getId());

					} else if (event.getEventId() == 0) {

						languageSelected(event.getSource().getId());
					}
				}

			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * textId is a menu control id, not a GameTextIds value. It is stored before the switch, so an
	 * unmatched id is still saved even though no text is loaded and the state does not change.
	 * Texts are appended to gameTexts, which is never cleared here.
	 */
	public void languageSelected(int textId){
		
		
		GlobalStorage.getInstance().addValue( "languageSelect", textId );
		
		// menu control id -> language index in the text file
		switch (textId) {
		// Control 2 loads language 0 and, unlike the other cases, leaves Constant.MaxCharHeight
		// unchanged.
		case 2:
			scalefont = true;
			// just load selected languages vector 
			loadText.loadText(gameTexts, "jetpackGameTextEx", 0);
			Constant.ISENGLISH_SELECTED = true;
			setNextState();
			break;
		// Control ids map to file indices as 5 to 2, 8 to 3, 12 to 1 and 15 to 4. The maximum
		// character height is taken from the matching langfile name string; for example, case 5
		// measures langVector element 9.
		case 5:
			scalefont = true;
			loadText.loadText(gameTexts, "jetpackGameTextEx", 2);
			Constant.ISFRENCH_SELECTED = true;
			Constant.MaxCharHeight = Constant.GFONT.getMaxCharHeight( getLangVector( LanguageIds.TEXT_ID_BIG_FRENCH ) );
			setNextState();
			break;
		case 8:
			scalefont = true;
			loadText.loadText(gameTexts, "jetpackGameTextEx", 3);
			Constant.ISRUSSIAN_SELECTED = true;
			Constant.MaxCharHeight = Constant.GFONT.getMaxCharHeight( getLangVector( LanguageIds.TEXT_ID_BIG_RUSSIAN ) );
			setNextState();
			break;
		case 12:
			scalefont = true;
			loadText.loadText(gameTexts, "jetpackGameTextEx", 1);
			Constant.ISGERMAN_SELECTED = true;
			Constant.MaxCharHeight = Constant.GFONT.getMaxCharHeight( getLangVector( LanguageIds.TEXT_ID_BIG_GERMAN ) );
			setNextState();
			break;
		case 15:
			scalefont = true;
			loadText.loadText(gameTexts, "jetpackGameTextEx", 4);
			Constant.ISCHINISE_SELECTED = true;
			Constant.MaxCharHeight = Constant.GFONT.getMaxCharHeight( getLangVector( LanguageIds.TEXT_ID_BIG_CHINEZE ) );
			setNextState();
			break;

		default:
			break;
		}
		
		// The check on an empty list keeps getVector from throwing when no language has been
		// loaded yet, for example after an unmatched id on the first pick.
		if(!gameTexts.isEmpty()){
			// Each row holds one string. The last row is a literal number string, 5000 here and
			// 100 in the level-won table.
			Constant.GAME_OVER_STR = new String[][] { 
					                 { getVector(GameTextIds.TEXT_ID_GAMEOVER) }, 
					                 { getVector(GameTextIds.TEXT_ID_SCORE)}, 
					                 { getVector(GameTextIds.TEXT_ID_M) },
					                 {getVector(GameTextIds.TEXT_ID_HIGHSCORE)},
					                 {"5000"}
                                     };

		      Constant.GAME_LEVEL_WON_STR = new String[][] { 
					                        { getVector(GameTextIds.TEXT_ID_LEVELCOMPLETE)}, 
					                        { getVector(GameTextIds.TEXT_ID_DISTANCE)}, 
					                        { getVector(GameTextIds.TEXT_ID_M)},
					                        { getVector(GameTextIds.TEXT_ID_STARS) },
					                        {"100"}
                                            };
			Constant.LEVEL_LOST_TEXT = getVector( GameTextIds.TEXT_ID_LOSTTHECHALLANGE );
			LoadingScreen.loadingStrips = getVector( GameTextIds.TEXT_ID_LOADING );
	}
	}
	
	/**
	 * Called inside each matched case, so the canvas switches to state 2 before the result strings
	 * below are assigned.
	 */
	private void setNextState() {
		HoneyBunnyCanvas.getInstance().setGameState(2);
		
	}	
	
	/**
	 * The resource path gets a leading slash. On failure the stack trace is printed and callers
	 * receive null.
	 */
	public Bitmap loadImage(String imageName){
		try {
			 return Resources.createImage("/"+imageName);  
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Follows the same pattern as loadImage: the font data file is read through GTantra with a
	 * leading slash, and null is returned if reading or building the font throws.
	 */
	public GFont loadGFont(String fontDatFileName, String fontImageName){
		try {
			 return new GFont(GTantra.getFileByteData("/"+fontDatFileName, HoneyBunnyMidlet.getInstance()) , fontImageName , true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Input is ignored in LOAD_MENU, since the container is created only by the first paint.
	 */
	public void pointerPressed(int x, int y){
		switch (state) {
		case LOAD_MENU:
			break;
		case SHOW_MENU:
			langMenuContainer.pointerPressed(x, y);
			break;

		}
		
	}
	
	public void pointerReleased(int x, int y){
		switch (state) {
		case LOAD_MENU:
			break;
		case SHOW_MENU:
			langMenuContainer.pointerReleased(x, y);
			break;
		}
		
	}
	
	public void pointerDragged(int x, int y){
		switch (state) {
		case LOAD_MENU:
			break;
		case SHOW_MENU:
			langMenuContainer.pointerDragged(x, y);
			break;
		}
	}
	
	public void keyPressed(int keyCode, int id){
		switch (state) {
		case LOAD_MENU:
			break;
		case SHOW_MENU:
			// Control 1 is the scrollable language list. The fire key commits the highlighted
			// child; the other keys go to the container, which moves the highlight.
			ScrollableContainer scrollableContainer = 
		        	( ScrollableContainer )Util.findControl(langMenuContainer, 1);
			// Selection happens before the key reaches the container, so it commits the child that
			// was highlighted before this key press.
			if (com.garlevel.util.Util.isFirePressed(keyCode, id)) {
				languageSelected(scrollableContainer.getSelectedChild().getId());
			}
			langMenuContainer.keyPressed(keyCode, id);
			break;

		}
	}
	
	public void keyReleased(int keyCode, int id){
		switch (state) {
		case LOAD_MENU:
			break;
		case SHOW_MENU:
			langMenuContainer.keyReleased(keyCode, id);
			break;

		}
	}
	
	public void keyRepeated(int keyCode, int id){
		switch (state) {
		case LOAD_MENU:
			break;
		case SHOW_MENU:
			langMenuContainer.keyRepeated(keyCode, id);
			break;
		}
	}
	
	/**
	 * textId is a GameTextIds value used directly as the vector index. An id at or beyond the
	 * loaded count throws ArrayIndexOutOfBoundsException.
	 */
	public String getVector(int textId){
		return (String)gameTexts.elementAt(textId);
	}
	
	/**
	 * The index is a LanguageIds value into the names read from langfile in the constructor.
	 */
	public String getLangVector(int i){
		return (String)langVector.elementAt(i);
	}

	/**
	 * Only setLanguageSelected writes this field; languageSelected(int) records its choice in
	 * GlobalStorage under languageSelect instead.
	 */
	public int getLanguageSelected() {
		return languageSelected;
	}

	public void setLanguageSelected(int languageSelected) {
		this.languageSelected = languageSelected;
	}

	public Container getLangMenuContainer() {
		return langMenuContainer;
	}

}
