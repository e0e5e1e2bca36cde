/*
 * Builds and caches one FontStyle per numeric style id, so drawing code can fetch a ready
 * configured style by constant. getInst lazily creates one shared instance. Its constructor calls
 * createFontStyle for every id from 0 to MAX_STYLES - 1 and stores each result at the list index
 * equal to that id, so getFontStyle only has to index the list. createFontStyle picks settings per
 * id, often changing them by the directory name that Resources.getResDirectory() returns ("lres",
 * "mres" or another), and most branches end with port(800, Constant.SCREEN_HEIGHT). resetInstance
 * empties the cache and drops the instance, so the next getInst rebuilds every style from the
 * directory and Constant values current at that time.
 */
package com.garlevel.fontstyle;

import com.garlevel.honeybunny.Constant;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.util.ArrayList;

public class FontStyleGenerator {

	/**
	 * Style ids double as list indexes, so each must lie in 0 to MAX_STYLES - 1 and be unique. The
	 * values are not declared in order. A name does not always match the size or color its case
	 * sets, so check createFontStyle before choosing an id.
	 */
	public static final int IMAPCT_BIG_1	= 0;
	public static final int IMAPCT_BIG_1_RED	= 39;

	public static final int COLOR_ID_RED_24	= 11;

	public static final int COLOR_ID_WHITE_22 = 4;
	public static final int COLOR_ID_WHITE_20 = 7;
	public static final int COLOR_ID_WHITE_24 = 6;

	public static final int NEW_HIGH_SCORE = 10;

	public static final int COLOR_ID_WHITE_35 = 8;

	public static final int COLOR_ID_WHITE_TITTLE_36 = 9;
	public static final int COLOR_ID_BLUE_COMBO_DEAL_MEDIUM = 52;

	public static final int BLUE_FONT_SYTLE_36 = 30;

	public static final int WATCH_VIDEO_TO_GET_A = 28;

	public static final int FREE_POWERUP = 29;
	public static final int SMALL_FONT_SIZE_FOR_XP_1 = 26;

	/**
	 * XP_FONT_SIZE_1_FOR_POPUP through FONT_FOR_GEMS_VALUE_IAP (ids 41 to 50) have no case in
	 * createFontStyle, and neither do 51, 53, 70 and 71, so their entries are the bare default
	 * FontStyle.
	 */
	public static final int XP_FONT_SIZE_1_FOR_POPUP = 41;
	public static final int XP_FONT_SIZE_3_LARGE = 42;

	public static final int XP_FONT_SIZE_SMALL = 43;
	public static final int SYNC_DATA_LEVEL_FONT = 44;
	public static final int COUNTRY_AVATAR_TITLE_1 = 46;

	public static final int COUNTRY_AVATAR_TITLE = 45;
	public static final int COUNTRY_AVATAR_SUB_TITLE = 48;
	public static final int CURRENCY_SHOP_DISCOUNT = 47;
	public static final int CURRENCY_SHOP_TITLE_FONT = 49;

	public static final int FONT_FOR_GEMS_VALUE_IAP = 50;
	public static final int SELECT_YOUR_POWERUP = 32;
	public static final int PERFECTION_REWARD = 60;

	public static final int CHRISTMAS_SPECIAL = 58;

	public static final int COLOR_ID_STYLISH_Rewarded = 61;

	public static final int COLOR_ID_WHITE_32 = 59;

	public static final int COLOR_ID_STARTER_PACK = 62;
	public static final int TIMER_FONT = 57;

	public static final int COLOR_ID_WHITE_28 = 63;

	public static final int COLOR_ID_LEVEL_UP_RED = 66;
	public static final int COLOR_ID_LEVEL_UP = 64;

	public static final int COLOR_ID_ASPIRE = 65;
	public static final int COLOR_ID_CONGRATULATION = 67;

	public static final int COLOR_ID_CONGRATULATION_50 = 68;

	public static final int COLOR_ID_POPUP_TITLE = 69;
	public static final int COLOR_ID_GAME_POPUP_TITLE = 70;

	public static final int COLOR_ID_GAME_POPUP_TITLE_RED = 71;
	public static final int WHITE_WITH_BLACK_BORDER_36 = 72;

	public static final int COLOR_ID_WHITE_60 = 73;

	public static final int COLOR_ID_CONGRATULATION_100 = 74;
	public static final int COLOR_ID_WHITE_TITTLE_50 = 75;

	public static final int COLOR_ID_POWER_UP_NAME = 76;
	public static final int COLOR_ID_POWER_UP_NAME_30 = 77;

	public static final int COLOR_ID_EXCELLENT = 78;

	public static final int COLOR_ID_WHITE_40 = 33;
	public static final int COLOR_ID_RED_20 = 12;

	public static final int COLOR_ID_RED_22 = 13;
	public static final int COLOR_ID_WHITE_16 = 14;

	public static final int COLOR_ID_BLACK_28 = 15;
	public static final int COLOR_ID_WHITE_18 = 16;
	
	public static final int BONUS_PERCENT_FONT_STYLE = 54;
	public static final int STARTER_PACK_OFFER_FONT_24 = 53;
	
	public static final int FONT_STRIKE_THROUGH_36 = 51;	
	public static final int FONT_FOR_OFFER_ENDS = 55;	
	public static final int COLOR_FOR_DAILY_REWARD = 56;

	/**
	 * Null until the first getInst call; set back to null by resetInstance.
	 */
	private static FontStyleGenerator inst;

	/**
	 * Sets the number of list slots, one for each id from 0 to 78, with COLOR_ID_EXCELLENT (78)
	 * the highest id that gets built. A constant at 79 or above would never be built, and
	 * getFontStyle would throw for it, so this value must stay above the largest id.
	 */
	public static final int MAX_STYLES = 79;
	
	/**
	 * Filled only by the constructor, in id order, so index i holds the style built for id i.
	 * resetInstance empties it.
	 */
	ArrayList<FontStyle> fontStyles = new ArrayList<FontStyle>();

	/**
	 * Builds every style eagerly by calling createFontStyle with 0, 1, ... 78. Each call reads
	 * Resources.getResDirectory() and the Constant sizes as they stand at this moment, so those
	 * must be set before the first getInst.
	 */
	private FontStyleGenerator() {
		for( int i = 0; i < MAX_STYLES; i ++ )
			fontStyles.add( createFontStyle( i ) );
	}

	/**
	 * Creates the cache on first use, then returns that same instance until resetInstance clears
	 * it.
	 */
	public static FontStyleGenerator getInst() {
		if( inst == null ) {
			inst = new FontStyleGenerator();
		}

		return inst;
	}
	
	/**
	 * Empties the current instance's list before dropping it, so code still holding the old
	 * instance gets an IndexOutOfBoundsException from getFontStyle instead of a stale style. It
	 * dereferences inst directly, so getInst must have been called since the last reset.
	 */
	public static void resetInstance() {
		//clear fonstyle
		inst.fontStyles.clear();
		inst = null;
	}

	/**
	 * A plain list lookup with no range check: an id outside 0 to MAX_STYLES - 1 makes
	 * ArrayList.get throw IndexOutOfBoundsException. Every call for an id returns the same
	 * FontStyle object, so a caller that changes it changes it for every later user of that id.
	 */
	public FontStyle getFontStyle( int styleID ) {
		return fontStyles.get( styleID );
	}

	// ids without a case of their own get a plain default FontStyle
	private FontStyle createFontStyle( int style ) {

		FontStyle fontStyle;
		// Each case builds a fresh FontStyle, applies its setters and returns it, so no case falls
		// through into the next. Most cases call customizeFont, if at all, before port(800,
		// Constant.SCREEN_HEIGHT). COLOR_ID_EXCELLENT and WATCH_VIDEO_TO_GET_A call it after port,
		// and the default calls neither.
		switch( style ) {
		// customizeFont runs while the size is still Constant.BONUS_FONT_SIZE. On an "lres"
		// directory the size is switched to Constant.XP_FONT_SIZE only afterwards, so
		// customizeFont sees the first size and port sees the replaced one.
		case TIMER_FONT: {

			fontStyle = new FontStyle();
			fontStyle.setFontSize( Constant.BONUS_FONT_SIZE );
			fontStyle.setFontStyle( 0 );
			fontStyle.setFontColor( 0xff000000 );
			fontStyle.customizeFont();
			
			if(Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")){
				fontStyle.setFontSize(Constant.XP_FONT_SIZE);
			}
			fontStyle.port( 800, Constant.SCREEN_HEIGHT );
		}
			return fontStyle;

			// Every directory starts with fill 0xffa0fe01, gradient end 0xff3aae07, a stroke 2
			// border of 0xff216005 and a shadow with dx 0 and dy 2.
			case COLOR_FOR_DAILY_REWARD: {
	
				fontStyle = new FontStyle();
				fontStyle.setFontSize( Constant.XP_FONT_SIZE );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffa0fe01 );
				fontStyle.setRoundJoint( false );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize(2);
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setBorderColor( 0xff216005 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowDy( 2 );
				fontStyle.setShadowDx(0);
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xff3aae07 );
				
			
			// Only "lres" and "mres" enter here: gradient and shadow are turned off, the fill
			// becomes 0xFFFFFF74, and customizeFont is called. Any other directory never calls
			// customizeFont for this id.
			if(Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")|| Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")){
				fontStyle.setUseGradient( false );
				fontStyle.setUseShadow(false);
				fontStyle.setFontColor( 0xFFFFFF74 );
				fontStyle.customizeFont();
			}

			fontStyle.port( 800, Constant.SCREEN_HEIGHT );

		}
			return fontStyle;

		// Uses the same setup and directory branches as CHRISTMAS_SPECIAL and FREE_POWERUP,
		// differing only in size, colors and stroke. On "lres" the only addition is customizeFont.
		// On "mres", customizeFont runs and then style 1 and fill 0xff000000 are applied over it.
		// Any other directory keeps fill 0xfffff400 and never calls customizeFont.
		case FONT_FOR_OFFER_ENDS: {

			fontStyle = new FontStyle();
			fontStyle.setFontSize( Constant.HEADLINE_FONT_SIZE );
			fontStyle.setFontStyle( 1 );
			fontStyle.setFontColor( 0xfffff400 );
			fontStyle.setBorderColor( 0xff000000 );
			fontStyle.setStrokeSize( 1 );
			fontStyle.setReverseBorderDrawSequence( true );
			fontStyle.setShadowColor( 0xff000000 );
			fontStyle.setShadowDy( 2 );
			fontStyle.setRoundJoint( true );
			fontStyle.setUseShadow( true );
			fontStyle.setEnableBorder( true );
			

			// Compares through Util.equalsIgnoreCase, while many other cases call equalsIgnoreCase
			// on the returned String itself.
			if(Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")){
				fontStyle.customizeFont();
			}else 
			if(Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")){
				fontStyle.customizeFont();
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xff000000 );
			}

			fontStyle.port( 800, Constant.SCREEN_HEIGHT );
		}
			return fontStyle;
			
		// The size is the literal 25 rather than a Constant value. This case sets only a shadow
		// (dx 0, dy 2), never enables a border and never calls customizeFont.
		case BONUS_PERCENT_FONT_STYLE: {
			fontStyle = new FontStyle();
			fontStyle.setFontSize( 25 );
			fontStyle.setFontStyle( 0 );
			fontStyle.setFontColor( 0xffffffff );
			fontStyle.setUseShadow( true );
			fontStyle.setShadowDx( 0 );
			fontStyle.setShadowDy( 2);
			fontStyle.setShadowColor( 0xff000000 );
			fontStyle.setRoundJoint( false );
			fontStyle.port( 800, Constant.SCREEN_HEIGHT );

		}
			return fontStyle;

			// Size 22 with white fill; the directory branches below work as in
			// FONT_FOR_OFFER_ENDS.
			case CHRISTMAS_SPECIAL: {
				
				fontStyle = new FontStyle();

				fontStyle.setFontSize( 22 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setStrokeSize(1);
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.setShadowDy( 2 );
				fontStyle.setRoundJoint( true );
				fontStyle.setUseShadow(true);
				fontStyle.setEnableBorder( true );
				
			if(Util.equalsIgnoreCase(Resources.getResDirectory(), "lres")){
				fontStyle.customizeFont();
			}else 
			if(Util.equalsIgnoreCase(Resources.getResDirectory(), "mres")){
				fontStyle.customizeFont();
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xff000000 );
			}

			fontStyle.port( 800, Constant.SCREEN_HEIGHT );

		}
		return fontStyle;
		
		// Template shared by the white, black-bordered ids 4, 6, 7, 14, 16, 59, 63, 72 and 75:
		// style 1, a stroke 2 border drawn in reverse order, and a shadow. Apart from size they
		// differ in nothing, and none of them calls customizeFont. This one alone takes its size
		// from Constant.MENU_FONT_IMPACT_SIZE.
		case IMAPCT_BIG_1: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( Constant.MENU_FONT_IMPACT_SIZE );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				// Calls equalsIgnoreCase on the String from Resources.getResDirectory(), so that
				// value must be non-null here. On "lres" the shadow drops to radius 0.5 with
				// offsets 1; every other directory gets radius 2 with offsets 2.
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case COLOR_ID_WHITE_22: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 22 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Unlike its neighbours, this case returns from inside its braces; the result is the same
		// as returning after the closing brace.
		case COLOR_ID_WHITE_20: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 20 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
				return fontStyle;
			}
		case COLOR_ID_WHITE_24: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 24 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case WHITE_WITH_BLACK_BORDER_36: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 36 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}

			return fontStyle;

		// Despite the name, this builds size 50 with fill 0xfffaef00. It never calls setFontStyle,
		// so the style value stays whatever FontStyle starts with. The shadow uses radius 1 and
		// offsets 1 on every directory.
		case COLOR_ID_WHITE_60: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 50 );
				fontStyle.setFontColor( 0xfffaef00 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 1f );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowDx( 1f );
				fontStyle.setShadowDy( 1f );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case COLOR_ID_WHITE_32: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 32 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Gradient family shared with PERFECTION_REWARD, COLOR_ID_ASPIRE, both LEVEL_UP ids and
		// NEW_HIGH_SCORE. Each has a stroke 3 border with the shadow applied on it, a shadow color
		// equal to the border color, radius 0.5, dx 1, dy 2 and a gradient end color. None of them
		// calls setUseShadow. This one uses 0xff382f1f for border and shadow and skips
		// customizeFont.
		case COLOR_ID_STYLISH_Rewarded: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 38 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xfffdfdf2 );
				fontStyle.setRoundJoint( false );

				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 3 );
				fontStyle.setBorderColor( 0xff382f1f );

				fontStyle.setApplyShadowOnBorder( true );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowRadious( 0.5f );
				fontStyle.setShadowDx( 1f );
				fontStyle.setShadowDy( 2f );
				fontStyle.setShadowColor( 0xff382f1f );

				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xfff9f905 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Same values as COLOR_ID_ASPIRE except size 36 instead of 45 and no customizeFont call.
		case PERFECTION_REWARD: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 36 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xfffff334 );
				fontStyle.setRoundJoint( false );

				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 3 );
				fontStyle.setBorderColor( 0xff710606 );

				fontStyle.setApplyShadowOnBorder( true );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowRadious( 0.5f );
				fontStyle.setShadowDx( 1f );
				fontStyle.setShadowDy( 2f );
				fontStyle.setShadowColor( 0xff710606 );

				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xfffbd137 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// A stroke size is set but setEnableBorder is never called here, so whether a border
		// appears depends on FontStyle's initial value. customizeFont runs after port.
		case COLOR_ID_EXCELLENT: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 32 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setUseShadow( true );

				fontStyle.setFontColor( 0xff1ad665 );
				fontStyle.setShadowRadious( 1.5f );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.setShadowDx( 1 );
				fontStyle.setShadowDy( 1 );
				fontStyle.setStrokeSize( 2 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
				fontStyle.customizeFont();
			}
			return fontStyle;

		// On "lres" or "mres" the fill changes to 0xff000000 and the size from 28 to 25 before
		// customizeFont runs, so both customizeFont and port see the overridden values.
		case COLOR_ID_POWER_UP_NAME: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 28 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffa52a2a );

				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ||  Resources.getResDirectory().equalsIgnoreCase( "mres" )) {
					fontStyle.setFontColor( 0xff000000 );
					fontStyle.setFontSize( 25 );
				}
				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Size 32 despite the _30 name, with no directory check and no customizeFont.
		case COLOR_ID_POWER_UP_NAME_30: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 32 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffa52a2a );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Unlike COLOR_ID_WHITE_TITTLE_50, the shadow is fixed at radius 2 with offsets 2 on every
		// directory, and customizeFont is called before port.
		case COLOR_ID_WHITE_TITTLE_36: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 36 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 2f );
				fontStyle.setShadowDy( 2 );
				fontStyle.setShadowDx( 2 );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case COLOR_ID_WHITE_TITTLE_50: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 50 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Only the size depends on the directory: 35 normally, 28 on "lres". No border or shadow
		// is set.
		case COLOR_ID_BLUE_COMBO_DEAL_MEDIUM: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 35 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffffffff );

				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setFontSize( 28 );
				}

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// COLOR_ID_POPUP_TITLE, COLOR_ID_CONGRATULATION and COLOR_ID_CONGRATULATION_50 share these
		// settings (fill 0xfffaef00, stroke 2 border, shadow radius 1 with offsets 1) and differ
		// only in size: 38, 38 and 50. The first two therefore give equal but separate FontStyle
		// objects.
		case COLOR_ID_POPUP_TITLE: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 38 );
				fontStyle.setFontStyle( 0 );

				fontStyle.setFontColor( 0xfffaef00 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 1.0f );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowDx( 1.0f );
				fontStyle.setShadowDy( 1.0f );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case COLOR_ID_CONGRATULATION_50: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 50 );
				fontStyle.setFontStyle( 0 );

				fontStyle.setFontColor( 0xfffaef00 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 1.0f );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowDx( 1.0f );
				fontStyle.setShadowDy( 1.0f );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Size 100 is the largest literal in the switch; the shadow uses radius 2 with offsets
		// 1.5.
		case COLOR_ID_CONGRATULATION_100: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 100 );
				fontStyle.setFontStyle( 0 );

				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 2.0f );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowDx( 1.5f );
				fontStyle.setShadowDy( 1.5f );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case COLOR_ID_CONGRATULATION: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 38 );
				fontStyle.setFontStyle( 0 );

				fontStyle.setFontColor( 0xfffaef00 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 1.0f );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowDx( 1.0f );
				fontStyle.setShadowDy( 1.0f );
				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case COLOR_ID_ASPIRE: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 45 );
				fontStyle.setFontStyle( 0 );

				fontStyle.setFontColor( 0xfffff334 );
				fontStyle.setRoundJoint( false );

				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 3 );
				fontStyle.setBorderColor( 0xff710606 );

				fontStyle.setApplyShadowOnBorder( true );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowRadious( 0.5f );
				fontStyle.setShadowDx( 1f );
				fontStyle.setShadowDy( 2f );
				fontStyle.setShadowColor( 0xff710606 );

				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xfffbd137 );
				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Identical to COLOR_ID_LEVEL_UP except fill 0xffff6623 and gradient end 0xffffd633.
		case COLOR_ID_LEVEL_UP_RED: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 50 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffff6623 );
				fontStyle.setRoundJoint( false );

				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 3 );
				fontStyle.setBorderColor( 0xff710606 );

				fontStyle.setApplyShadowOnBorder( true );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowRadious( 0.5f );
				fontStyle.setShadowDx( 1f );
				fontStyle.setShadowDy( 2f );
				fontStyle.setShadowColor( 0xff710606 );

				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xffffd633 );

				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Matches COLOR_ID_ASPIRE in every setter except size, which is 50 here instead of 45.
		case COLOR_ID_LEVEL_UP: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 50 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xfffff334 );
				fontStyle.setRoundJoint( false );

				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 3 );
				fontStyle.setBorderColor( 0xff710606 );

				fontStyle.setApplyShadowOnBorder( true );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowRadious( 0.5f );
				fontStyle.setShadowDx( 1f );
				fontStyle.setShadowDy( 2f );
				fontStyle.setShadowColor( 0xff710606 );

				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xfffbd137 );
				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Uses case-sensitive equals, while the other cases ignore case, so only exactly "lres" or
		// "mres" take the else branch; "LRES", for example, gets the bordered look. The first
		// branch adds a stroke 2 border and a shadow of radius 1 at offset 2. The else branch adds
		// a shadow of radius 0.5 at offset 1 and never enables the border.
		case COLOR_ID_STARTER_PACK: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 50 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xfffef059 );
				fontStyle.setRoundJoint( false );
				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xfffffcd9 );
				
				if(!Resources.getResDirectory().equals("lres") && !Resources.getResDirectory().equals("mres")){
					fontStyle.setEnableBorder( true );
					fontStyle.setStrokeSize( 2 );
					fontStyle.setBorderColor( 0xff000000 );
					fontStyle.setUseShadow( true );
					fontStyle.setShadowRadious( 1f );
					fontStyle.setShadowDx( 2f );
					fontStyle.setShadowDy( 2f );
					fontStyle.setShadowColor( 0xff000000 );
				}else{
					fontStyle.setUseShadow( true );
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDx( 1f );
					fontStyle.setShadowDy( 1f );
					fontStyle.setShadowColor( 0xff000000 );
				}
				
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );

			}
			return fontStyle;

		case COLOR_ID_WHITE_28: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 28 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// As in COLOR_ID_EXCELLENT, customizeFont runs after port. The shadow radius is the int 2
		// widened to float, and the offsets are 1.2.
		case WATCH_VIDEO_TO_GET_A: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 38 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 3 );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowDx( 1.2f );
				fontStyle.setShadowDy( 1.2f );
				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
				fontStyle.customizeFont();
			}
			return fontStyle;

		// Stroke 6 with border 0xffffff00 is the thickest stroke in the switch. Directory handling
		// matches FONT_FOR_OFFER_ENDS.
		case FREE_POWERUP: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 60 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffff00ff );
				fontStyle.setBorderColor( 0xffffff00 );
				fontStyle.setStrokeSize( 6 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.setShadowDy( 2 );
				fontStyle.setRoundJoint( true );
				fontStyle.setUseShadow( true );
				fontStyle.setEnableBorder( true );
				if( Util.equalsIgnoreCase( Resources.getResDirectory(), "lres" ) ) {
					fontStyle.customizeFont();
				} else if( Util.equalsIgnoreCase( Resources.getResDirectory(), "mres" ) ) {
					fontStyle.customizeFont();
					fontStyle.setFontStyle( 1 );
					fontStyle.setFontColor( 0xff000000 );
				}

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// On "lres" the literal size 18 and style 0 are replaced by Constant.EVENT_CLICK_FONT_SIZE
		// and style 1. The fill is set afterwards, the same on every directory.
		case SMALL_FONT_SIZE_FOR_XP_1: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 18 );
				fontStyle.setFontStyle( 0 );
				if( Util.equalsIgnoreCase( Resources.getResDirectory(), "lres" ) ) {
					fontStyle.setFontSize( Constant.EVENT_CLICK_FONT_SIZE );
					fontStyle.setFontStyle( 1 );
				}
				fontStyle.setFontColor( 0xFFFFFFFF );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Size 30 despite the name. Shadow and border are switched off explicitly rather than left
		// at FontStyle's initial values.
		case COLOR_ID_BLACK_28: {
			
			fontStyle = new FontStyle();
			fontStyle.setFontSize( 30 );
			fontStyle.setFontStyle( 1 );
			fontStyle.setFontColor( 0xff000000 );
			fontStyle.setUseShadow( false );
			fontStyle.setEnableBorder( false );
			
			fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			
		}
		return fontStyle;
		// Fill 0xff2e51d5 with a stroke 1 border of 0xffffffff and a fixed radius 2, offset 2
		// shadow; customizeFont runs before port.
		case BLUE_FONT_SYTLE_36: {
				fontStyle = new FontStyle();
				fontStyle.setFontSize( 36 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xff2e51d5 );
				fontStyle.setBorderColor( 0xffffffff );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 1 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 2 );
				fontStyle.setShadowDy( 2 );
				fontStyle.setShadowDx( 2 );
				fontStyle.setShadowColor( 0xff000000 );
				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Style and fill are each set twice, and the later calls win, leaving style 0 and fill
		// 0xfffff334. Together with the rest, this gives the gradient family's values at size 55,
		// with customizeFont.
		case NEW_HIGH_SCORE: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 55 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xfffaef00 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xfffff334 );
				fontStyle.setRoundJoint( false );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 3 );
				fontStyle.setBorderColor( 0xff710606 );
				fontStyle.setApplyShadowOnBorder( true );
				fontStyle.setShadowColor( 0xff710606 );
				fontStyle.setUseGradient( true );
				fontStyle.setGradientEndColor( 0xfffbd137 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowRadious( 0.5f );
				fontStyle.setShadowDx( 1 );
				fontStyle.setShadowDy( 2 );

				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// A case without braces and without shadow. Fill and border are both 0xffff0000, and the
		// border is enabled without a stroke size, so its width is FontStyle's initial value. The
		// size comes from Constant.MENU_CUSTOM_FONT_SIZE, not the MENU_FONT_IMPACT_SIZE used by
		// IMAPCT_BIG_1.
		case IMAPCT_BIG_1_RED:
			fontStyle = new FontStyle();
			fontStyle.setFontSize( Constant.MENU_CUSTOM_FONT_SIZE );
			fontStyle.setFontStyle( 1 );
			fontStyle.setFontColor( 0xffff0000 );
			fontStyle.setBorderColor( 0xffff0000 );
			fontStyle.setEnableBorder( true );
			fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			return fontStyle;

		// Style 0, unlike the black-bordered white template, with a fixed shadow of radius 2 at
		// offset 2 on every directory and customizeFont before port.
		case COLOR_ID_WHITE_35: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 35 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 2 );
				fontStyle.setShadowDy( 2 );
				fontStyle.setShadowDx( 2 );

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );

			}
			return fontStyle;

		// Same settings as COLOR_ID_POPUP_TITLE except size 35 and fill 0xffffffff; no
		// customizeFont.
		case SELECT_YOUR_POWERUP: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 35 );
				fontStyle.setFontStyle( 0 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 1.0f );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setShadowDx( 1.0f );
				fontStyle.setShadowDy( 1.0f );
				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// COLOR_ID_RED_24, COLOR_ID_RED_20 and COLOR_ID_RED_22 differ only in size. They set
		// shadow radius, offsets and color but never call setUseShadow, so whether the shadow
		// draws depends on FontStyle's initial value.
		case COLOR_ID_RED_24: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 24 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffff2323 );

				fontStyle.setShadowRadious( 2 );
				fontStyle.setShadowDy( 2 );
				fontStyle.setShadowDx( 2 );
				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.customizeFont();

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );

			}
			return fontStyle;

		case COLOR_ID_RED_20: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 20 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffff2323 );

				fontStyle.setShadowRadious( 2 );
				fontStyle.setShadowDy( 2 );
				fontStyle.setShadowDx( 2 );
				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.customizeFont();

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );

			}
			return fontStyle;

		case COLOR_ID_RED_22: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 22 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffff2323 );

				fontStyle.setShadowRadious( 2 );
				fontStyle.setShadowDy( 2 );
				fontStyle.setShadowDx( 2 );
				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.customizeFont();

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );

			}
			return fontStyle;

		// Part of the white black-bordered template at size 16, including the "lres" shadow
		// switch.
		case COLOR_ID_WHITE_16: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 16 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		case COLOR_ID_WHITE_18: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 18 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				if( Resources.getResDirectory().equalsIgnoreCase( "lres" ) ) {
					fontStyle.setShadowRadious( 0.5f );
					fontStyle.setShadowDy( 1 );
					fontStyle.setShadowDx( 1 );
				} else {
					fontStyle.setShadowRadious( 2f );
					fontStyle.setShadowDy( 2 );
					fontStyle.setShadowDx( 2 );
				}

				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;

		// Fixed radius 2, offset 2 shadow like COLOR_ID_WHITE_TITTLE_36, with customizeFont, at
		// size 40.
		case COLOR_ID_WHITE_40: {

				fontStyle = new FontStyle();
				fontStyle.setFontSize( 40 );
				fontStyle.setFontStyle( 1 );
				fontStyle.setFontColor( 0xffffffff );
				fontStyle.setBorderColor( 0xff000000 );
				fontStyle.setEnableBorder( true );
				fontStyle.setStrokeSize( 2 );
				fontStyle.setReverseBorderDrawSequence( true );
				fontStyle.setUseShadow( true );
				fontStyle.setShadowRadious( 2f );
				fontStyle.setShadowDx( 2f );
				fontStyle.setShadowDy( 2f );
				fontStyle.setShadowColor( 0xff000000 );

				fontStyle.customizeFont();
				fontStyle.port( 800, Constant.SCREEN_HEIGHT );
			}
			return fontStyle;
		// Reached by every id without a case. That includes unnamed ids such as 1 to 3, 5, 17 to
		// 25, 27, 31, 34 to 38 and 40, and named ids like XP_FONT_SIZE_SMALL. No setter,
		// customizeFont or port is applied, so the object keeps FontStyle's initial values.
		default:

			fontStyle = new FontStyle();

			return fontStyle;

		}

	}

}
