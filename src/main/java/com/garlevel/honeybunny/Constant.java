/*
 * Holds the game's shared configuration as mutable statics: screen-state ids, menu and language
 * ids, font sizes, layout paddings, speeds and image descriptors that other classes read directly.
 * Most values are fixed when the class loads, but the speed fields are computed then through
 * getSpeed from GameThread.FPS. port() must run once SCREEN_WIDTH and SCREEN_HEIGHT hold the real
 * screen size. It rescales ground height, distance and speed fields in place, pushes runner
 * scaling percentages into RunnerManager and fills the background image table. Code that reads
 * scaled fields or BGIMAGE_ rows before port() gets unscaled values or null rows.
 */
package com.garlevel.honeybunny;

import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.localization.HoneyBunnyLocalization;
import com.garlevel.runner.RunnerManager;
import com.garlevel.util.GameThread;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;

/**
 * Every member is static, so one copy is shared across the process and a write from any screen is
 * seen by all later readers.
 */
public class Constant {
	
	/**
	 * SCREEN_WIDTH and SCREEN_HEIGHT start at 0 and must be set before port(), which divides by
	 * them and swaps them in portrait mode. With zeros, each scale percentage in port() would come
	 * out as -100.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int WIDTH;
	public static int HEIGHT;
	public static GFont GFONT;
	public static GFont GFONT_SOFTKEY;

	public static String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

	/**
	 * Screen-state ids from 0 to 23, each distinct, so they can serve as switch labels or array
	 * indexes.
	 */
	public static final int GAME_LOGO_PAINT = 0;
	public static final int GAME_SCREEN_LOGO = 1;
	public static final int GAME_SPLASH_SCREEN = 2;

	public static final int GAME_LOCALZATION = 3;
	public static final int GAME_AVATAR_SELECTION = 4;
	public static final int GAME_MENU = 5;
	public static final int GAME_MENU_PROFILE = 6;
	public static final int GAME_SETTINGS = 7;
	public static final int GAME_CHALLENGES_SCREEN = 8;
	public static final int GAME_POWERUP = 9;	
	
	
	/**
	 * The play-related states continue the same sequence, so adding a state means picking a number
	 * not yet used in the 0 to 23 range.
	 */
	public static final int GAME_PLAY = 10;
	public static final int GAME_PLAY_FTUE = 11;
	public static final int GAME_REIVE = 12;
	
	public static final int GAME_COLLISION = 13;
	public static final int GAME_OVER = 14;
	public static final int GAME_CHALLENGE_LOST = 15;
	public static final int GAME_CHALLENGE_WON = 16;
	
	public static final int GAME_INGAME_MENU = 17;
	public static final int GAME_INGAME_MENU_LEVEL = 18;
	public static final int GAME_LOADING_MENU = 19;
	public static final int GAME_LOADING_INGAME = 20;
	public static final int GAME_PAUSE = 21;
	public static final int GAME_HIGH_SCORE = 22;
	public static final int GAME_BUY_SPEED_BOOSTER = 23;
	
	
	public static int POWER_UP_POPUP_COUNT = 0;
	
	/**
	 * These language codes use a different numbering from the ENGLISH..CHINEZE index constants
	 * further down: LANGUAGE_FRENCH is 5 but FRENCH is 2. A value from one set must not be
	 * compared with the other.
	 */
	public static final int LANGUAGE_GERMAN = 12;
	public static final int LANGUAGE_RUSSIAN = 8;
	public static final int LANGUAGE_CHINISE = 15;
	public static final int LANGUAGE_ENGLISH = 2;
	public static final int LANGUAGE_FRENCH = 5;
	
	/**
	 * The five flags are separate booleans and nothing in this class clears the others when one is
	 * set.
	 */
	public static boolean ISENGLISH_SELECTED = false;
	public static boolean ISFRENCH_SELECTED = false;
	public static boolean ISRUSSIAN_SELECTED = false;
	public static boolean ISGERMAN_SELECTED = false;
	public static boolean ISCHINISE_SELECTED = false;
	
	/**
	 * Divisor in getSpeed. It must be declared above the speed fields, which call getSpeed during
	 * class initialisation; a field read before its initializer runs is still 0, and the integer
	 * division would throw ArithmeticException.
	 */
	private static int PRIVIOUS_FPS = 17;

	public static int BACKGROUND_COUNT = 0;
	public static int BACKGROUND_INDEX = 0;
	public static int PADDING = 10;
	/**
	 * Created when the class loads, so it exists before any loading screen runs.
	 */
	public static EffectGroup LOADING_EFFECTS_GROUP = new EffectGroup();
	public static int LOADING_UNIT_WIDTH = 25;
	public static int LOADING_UNIT_BAR_WIDTH = 0;
	public static int LOADING_EFFECT_ID = 0;
	public static final int LOADING_WAIT_TIME = 2000;

	public static ENAnimationGroup StarEnAnimationGroup = null;
	public static int Cus_X_PADDING = 20;
	public static int Cus_Y_PADDING = 20;
	public static int Y_PADDING = 80;
	public static int PROGRESSBAR_RADIUS = 8;
	public static int ROUN_RECT = 5;
	public static int ROUN_RECT_LARGE = 5;
	public static int STROKE_WIDTH = 2;
	public static int STARTER_PACK_WIDTH = 168;
	public static int STARTER_PACK_EXTRA_WIDTH = 15;
	public static int STARTER_PACK_HEIGHT = 176;
	public static int STARTER_PACK_CIRCLE_RADIUS = 124;
	public static boolean QuickPlayMode = false;

	/**
	 * Softkey key codes (5, 6) and the softkey slot values (0, 1) are separate numberings.
	 */
	public static final int KEY_RSK = 5;
	public static final int KEY_LSK = 6;
	public static final int LSK_VALUE = 0;
	public static final int RSK_VALUE = 1;

	public static GAnimGroup animGroupSplash;
	public static int[] animGroupSplashCollision;
	public static GTantra tantrasplash;
	public static EffectGroup starEffectGroup;
	public static EffectGroup arrowEffectGroup;
	public static EffectGroup shareEffectGroup;
	public static Effect shareEffect;

	public static boolean pointerDebug;

	public static final int CUSTOM_SHAPE_STAR = 22;
	public static final int CUSTOM_SHAPE_ROTATEBALL = 23;
	public static final int CUSTOM_SHAPE_CHOPER = 24;
	public static final int CUSTOM_SHAPE_AIR_MINE = 28;
	
	public static final int SHAPE_ID_END = 59;
	public static final int TOTAL_LAYERS = 3;
	/**
	 * The four scale percentages stay 0 until port() computes them.
	 */
	public static int xScale = 0;
	public static int yScale = 0;
	public static int xScale320x240 = 0;
	public static int yScale320x240 = 0;
	public static GTantra STAR_ANIM = new GTantra();
	public static GTantra ShopCardGtantra = new GTantra();

	public static int colorCode = 0xffeea253;

	/**
	 * Main-menu item indexes 0 to 5. The in-game menu ids below start again at 0, so the two sets
	 * overlap and must be read against their own menu.
	 */
	public static final int MENU_PLAY = 0;
	public static final int MENU_CHALLENGES = 1;
	public static final int MENU_SOUND = 2;
	public static final int MENU_HIGHSCORE = 3;
	public static final int MENU_MORE_GAME = 4;
	public static final int MENU_CREDIT = 5;
	public static final int INGAME_MENU_RESUME=0;
	public static final int INGAME_MENU_SOUND=1;
	public static final int INGAME_MENU_MAIN_MENU=2;
			

	public static int MENU_CUSTOM_FONT_SIZE = 34;
	public static int AWASOME_FONT_SIZE=100;

	/**
	 * Three distinct results, 0 to 2, for a hero collision check.
	 */
	public static final int HERO_COLLISION_OCCURED = 0;
	public static final int HERO_COLLISION_NONOCCURED = 1;
	public static final int HERO_COLLISION_PAWOR = 2;

	/**
	 * Medal levels are chars '0' to '3' rather than ints, so they match single digits in a string,
	 * and char comparison keeps the order none < bronze < silver < gold.
	 */
	public static final char MEDAL_NOT = '0';
	public static final char MEDAL_BRONZ = '1';
	public static final char MEDAL_SILVER = '2';
	public static final char MEDAL_GOLD = '3';

	public static int XP_FONT_SIZE = 32;
	public static int HUD_NUMBER_FONT_SIZE = 25;
	public static int HEADLINE_FONT_SIZE = 32;
	public static int SMALL_FONT_SIZE = 22;
	public static int SMALL_FONT_SIZE_FOR_XP = 20;
	public static int MENU_FONT_ARIAL_SIZE = 42;
	public static int MENU_FONT_IMPACT_SIZE = 42;
	public static int EVENT_CLICK_FONT_SIZE = 25;
	public static int BONUS_FONT_SIZE = 28;

	public static final int EFFECT_STAR_3 = 2;
	public static final int EFFECT_STAR_4 = 3;
	public static final int EFFECT_BIG_CONFLITY_ID = 2;

	/**
	 * Direction and action codes 0 to 4.
	 */
	public static final int RIGHT = 0;
	public static final int LEFT = 1;
	public static final int UP = 2;
	public static final int DOWN = 3;
	public static final int FIRE = 4;
	public static final int STAR_COUNTER_LIMIT = 100;

	public static final int MAXSTEP = 3;

	public static String UrlFor_Amazon_ = "https://cdn.example/AssetBundles/RestortTycoon/Egypt_xres.zip";
	public static long timeTaken = 0L;
	
	public static int[] StarInGame = { 12, 27, 121, 120, 121, 103, 111, 118, 133, 120, 148, 163, 128, 198, 131, 163, 229, 129, 174, 114, 205, 205, 308, 261, 270, 428, 238, 323, 210, 321, 205, 267, 207, 352, 205, 275, 210, 193, 210, 287, 223, 224, 208, 262, 352, 232, 205, 200, 298, 319, 212, 177, 210, 203, 237, 237, 205, 329, 233, 329, 335, 298, 343, 424, 240, 253, 296, 270, 286, 235, 327, 316, 348, 424, 555, 425, 387, 326, 293, 240, 415, 522, 365, 380, 488, 444, 308, 535, 337, 542, 267, 335, 448, 484, 358, 361, 300, 341, 380, 456, 442, 351, 272, 551, 257, 576, 405, 316, 455, 387, 372, 293, 356, 560, 456, 235, 357, 296, 415, 240, 200, 200, 270, 300, 300 };

	public static int[] USER_LEVEL = { 1, 41, 2, 42, 3, 43, 4, 5, 44, 6, 45, 46, 7, 47, 8, 9, 48, 10, 49, 50, 12, 13, 52, 53, 11, 51, 14, 54, 15, 55, 16, 56, 17, 57, 18, 58, 19, 59, 20, 60, 21, 22, 23, 61, 62, 63, 24, 25, 64, 65, 26, 27, 28, 29, 30, 31, 32, 66, 67, 68, 69, 70, 71, 72, 33, 34, 35, 36, 37, 38, 39, 40, 73, 74, 75, 76, 77, 78, 79, 80, 83, 85, 82, 84, 86, 88, 91, 90, 89, 87, 93, 96, 94, 99, 92, 95, 100, 101, 98, 97, 102, 103, 104, 112, 113, 109, 114, 106, 116, 107, 118, 105, 120, 121, 119, 108, 117, 110, 115, 111 };

	public static ImageLoadInfo CT = new ImageLoadInfo("CT1.png", (byte) 0);
	public static ImageLoadInfo KS = new ImageLoadInfo("KS1.png", (byte) 0);
	public static ImageLoadInfo WC = new ImageLoadInfo("WC1.png", (byte) 0);
	public static ImageLoadInfo LZ = new ImageLoadInfo("LZ1.png", (byte) 0);

	public static ImageLoadInfo more_games = new ImageLoadInfo("i_moregames.png", (byte) 0);

	public static ImageLoadInfo IMG_HAND_1 = new ImageLoadInfo("hand_1.png", (byte) 0);

	public static ImageLoadInfo AVTAR_1 = new ImageLoadInfo("p-1.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_2 = new ImageLoadInfo("p-2.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_3 = new ImageLoadInfo("p-3.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_4 = new ImageLoadInfo("p-4.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_5 = new ImageLoadInfo("p-5.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_6 = new ImageLoadInfo("p-6.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_7 = new ImageLoadInfo("p-7.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_8 = new ImageLoadInfo("p-8.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_9 = new ImageLoadInfo("p-9.jpg", (byte) 0);
	public static ImageLoadInfo AVTAR_10 = new ImageLoadInfo("p-10.jpg", (byte) 0);
	public static ImageLoadInfo FB_ICON_SETTINGS = new ImageLoadInfo("fb-icon.jpg", (byte) 0);

	public static final ImageLoadInfo IMG_PROFILE_PIC = new ImageLoadInfo("profile_pic.jpg", (byte) 0);
	public static final ImageLoadInfo IMG_Aunty = new ImageLoadInfo("profile_pic.jpg", (byte) 0);
	public static final ImageLoadInfo ICON_ORANGE_BUTTON_BG = new ImageLoadInfo("button_yellow.png", (byte) 0);
	public static final ImageLoadInfo ICON_GREEN_BUTTON_BG = new ImageLoadInfo("button_green.png", (byte) 0);

	public static final ImageLoadInfo ICON_HOME = new ImageLoadInfo("i_home.png", (byte) 0);
	public static final ImageLoadInfo ICON_BUTTON_SETTING = new ImageLoadInfo("i_setings.png", (byte) 0);
	public static final ImageLoadInfo ICON_BUTTON_BACK = new ImageLoadInfo("i_back.png", (byte) 0);
	public static final ImageLoadInfo IMG_TICK = new ImageLoadInfo("i_select.png", (byte) 0);
	public static final ImageLoadInfo AVATAR_ICON = new ImageLoadInfo("i_avtar_icon.png", (byte) 0);
	public static final ImageLoadInfo NEXT_IMG = new ImageLoadInfo("i_next.png", (byte) 0);
	
	
	public static final ImageLoadInfo ICON_BUTTON_CLOSE= new ImageLoadInfo("close.png", (byte) 0);
	public static final ImageLoadInfo ICON_VIDEO_ADS = new ImageLoadInfo("video.png", (byte) 0);
	public static final ImageLoadInfo ICON_VIDEO_75ADS = new ImageLoadInfo("video_68.png", (byte) 0);
	public static final ImageLoadInfo ORANGE_BUTTON_BG = new ImageLoadInfo("mini_yellow.png", (byte) 0);
	public static final ImageLoadInfo GREEN_BUTTON_BG = new ImageLoadInfo("mini_green.png", (byte) 0);
	public static final ImageLoadInfo BLUE_BUTTON_BG = new ImageLoadInfo("mini_blue.png", (byte) 0);

	public static final ImageLoadInfo ICON_BUTTON_MUSIC_ON = new ImageLoadInfo("i_music.png", (byte) 0);
	public static final ImageLoadInfo ICON_BUTTON_MUSIC_OFF = new ImageLoadInfo("i_music_off.png", (byte) 0);
	public static final ImageLoadInfo ICON_BUTTON_SOUND_ON = new ImageLoadInfo("i_sound.png", (byte) 0);
	public static final ImageLoadInfo ICON_BUTTON_SOUND_OFF = new ImageLoadInfo("i_sound_off.png", (byte) 0);
	public static final ImageLoadInfo IMG_FACEBOOK_LOGIN_BUTTON = new ImageLoadInfo("facebook.png", (byte) 0);
	public static final ImageLoadInfo AVATAR_BOY = new ImageLoadInfo("honey.png", (byte) 0);
	public static final ImageLoadInfo AVATAR_GIRL = new ImageLoadInfo("bunny.png", (byte) 0);


	public static final ImageLoadInfo BIG1 = new ImageLoadInfo("big_01.png", (byte) 0);
	public static final ImageLoadInfo BIG2 = new ImageLoadInfo("big_02.png", (byte) 0);
	public static final ImageLoadInfo BIG3 = new ImageLoadInfo("big_03.png", (byte) 0);
	public static final ImageLoadInfo BIG4 = new ImageLoadInfo("big_04.png", (byte) 0);
	public static final ImageLoadInfo BIG5 = new ImageLoadInfo("big_05.png", (byte) 0);
	public static final ImageLoadInfo BIG6 = new ImageLoadInfo("big_06.png", (byte) 0);
	public static final ImageLoadInfo BIG7 = new ImageLoadInfo("big_07.png", (byte) 0);
	public static final ImageLoadInfo BIG8 = new ImageLoadInfo("big_08.png", (byte) 0);
	public static final ImageLoadInfo BIG9 = new ImageLoadInfo("big_09.png", (byte) 0);

	public static final ImageLoadInfo S1 = new ImageLoadInfo("s_01.png", (byte) 0);
	public static final ImageLoadInfo S2 = new ImageLoadInfo("s_02.png", (byte) 0);
	public static final ImageLoadInfo S3 = new ImageLoadInfo("s_03.png", (byte) 0);
	public static final ImageLoadInfo S4 = new ImageLoadInfo("s_04.png", (byte) 0);
	public static final ImageLoadInfo S5 = new ImageLoadInfo("s_05.png", (byte) 0);
	public static final ImageLoadInfo S6 = new ImageLoadInfo("s_06.png", (byte) 0);
	public static final ImageLoadInfo S7 = new ImageLoadInfo("s_07.png", (byte) 0);
	public static final ImageLoadInfo S8 = new ImageLoadInfo("s_08.png", (byte) 0);
	public static final ImageLoadInfo S9 = new ImageLoadInfo("s_09.png", (byte) 0);

	/**
	 * GROUNDY, UPY and KM_PER_DISTANCE hold base values until port() overwrites each with its
	 * scaled result.
	 */
	public static int GROUNDY = 277;
	public static int UPY = 10;
	public static int KM_PER_DISTANCE = 10;
	/**
	 * Each speed goes through getSpeed when the class loads, so it depends on GameThread.FPS at
	 * that moment. port() then scales it again. For example, with FPS 34, getSpeed(40) gives 40 *
	 * 34 / 17 = 80.
	 */
	public static int SPEED_GAME_MAX = getSpeed(40);
	public static int SPEED_GAME_MIN = getSpeed(6);
	/**
	 * Negative speeds truncate toward zero in getSpeed. With FPS 20, getSpeed(-4) is -80 / 17 =
	 * -4, not -5.
	 */
	public static int SPEED_BG_LAYAR_0 = getSpeed(-4);
	public static int SPEED_GAME_IN_LEVEL = getSpeed(60);
	public static int SPEED_GAME_NOT_IN_LEVEL = getSpeed(100);
	public static int HERO_MOTION_SPEED = getSpeed(12);

	/**
	 * Language indexes 0 to 4, numbered apart from the LANGUAGE_* codes above.
	 */
	public static final int FRENCH = 2;
	public static final int GERMAN = 1;
	public static final int RUSSIAN = 3;
	public static final int CHINEZE = 4;
	public static final int ENGLISH = 0;

	public static ImageLoadInfo IMG_SHARE = new ImageLoadInfo("share_button.png", (byte) 0);

	public static ImageLoadInfo IMG_LOGO_SONY = new ImageLoadInfo("Sono-Logo-1.png", (byte) 0);
	public static ImageLoadInfo IMG_LOGO = new ImageLoadInfo("fx_logo.png", (byte) 0);

	public static ImageLoadInfo IMG_PAUSE = new ImageLoadInfo("pause.png", (byte) 0);

	/**
	 * These two dots use load flag 3, like the background images built in port(), while most other
	 * images here use 0.
	 */
	public static ImageLoadInfo IMG_UNSELECTED_DOT = new ImageLoadInfo("unselecteddot.png", (byte) 3);
	public static ImageLoadInfo IMG_SELECTED_DOT = new ImageLoadInfo("selecteddot.png", (byte) 3);
	public static ImageLoadInfo GOOGLE_ICON_SETTINGS = new ImageLoadInfo("google-icon.jpg", (byte) 0);

	public static ImageLoadInfo IMG_LEVEL_LOCKED = new ImageLoadInfo("lock.png", (byte) 0);
	public static ImageLoadInfo IMG_LEVEL_UNLOCKED = new ImageLoadInfo("unlock.png", (byte) 0);

	public static ImageLoadInfo IMG_MEDAL_SILVER = new ImageLoadInfo("medalsilver.png", (byte) 0);
	public static ImageLoadInfo IMG_MEDAL_GOLD = new ImageLoadInfo("medalgold.png", (byte) 0);
	public static ImageLoadInfo IMG_CHALLENGE_ARROW = new ImageLoadInfo("next.png", (byte) 0);
	public static ImageLoadInfo IMG_CHALLENGE_BACK_ARROW = new ImageLoadInfo("back.png", (byte) 0);
	
	/**
	 * One-slot array whose element is null until something stores an ImageLoadInfo in it.
	 */
	public static ImageLoadInfo IMG_ICONS_STORAGE[] = new ImageLoadInfo[1];

	public static ImageLoadInfo IMG_STAR_1 = new ImageLoadInfo("star_1.png", (byte) 0);
	public static ImageLoadInfo IMG_STAR_2 = new ImageLoadInfo("star_2.png", (byte) 0);
	public static ImageLoadInfo IMG_STAR_3 = new ImageLoadInfo("star_3.png", (byte) 0);

	public static ImageLoadInfo IMG_STAR_G1 = new ImageLoadInfo("star_G1.png", (byte) 0);
	public static ImageLoadInfo IMG_STAR_G2 = new ImageLoadInfo("star_G2.png", (byte) 0);
	public static ImageLoadInfo IMG_STAR_G3 = new ImageLoadInfo("star_G3.png", (byte) 0);

	public static ImageLoadInfo IMG_PLUS = new ImageLoadInfo("plus.png", (byte) 0);

	public static ImageLoadInfo IMG_ICON_POWER_BIKE = new ImageLoadInfo("bike.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_POWER_SHIP = new ImageLoadInfo("ship.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_POWER_SHIELD = new ImageLoadInfo("shield.png", (byte) 0);
	public static ImageLoadInfo IMG_ICON_POWER_GRAVITY = new ImageLoadInfo("gravity.png", (byte) 0);

	public static ImageLoadInfo IMG_ICON_POWER_SPEED = new ImageLoadInfo("speed.png", (byte) 0);
	
	public static ImageLoadInfo IMG_HURDLES_DRUM = new ImageLoadInfo("drum.png", (byte) 0);
	public static ImageLoadInfo IMG_HURDLES_BOX = new ImageLoadInfo("box.png", (byte) 0);
	public static ImageLoadInfo IMG_END = new ImageLoadInfo("end.png", (byte) 0);

	/**
	 * The game-over and level-won text tables and LEVEL_LOST_TEXT are null here, so readers must
	 * handle null until they are assigned.
	 */
	public static String GAME_OVER_STR[][] = null;

	public static String GAME_LEVEL_WON_STR[][] = null;
	public static String LEVEL_LOST_TEXT = null;

	/**
	 * Reference resolution for xScale, yScale and INCRISE_SPEED in port(). Both values must stay
	 * non-zero because port() divides by them.
	 */
	public static int MASTER_VERSION_WIDTH = 1280;
	public static int MASTER_VERSION_HEIGHT = 800;

	/**
	 * The outer array has three slots, but each row is null until port() creates it. The final
	 * modifier fixes only the outer reference, not its contents.
	 */
	public static final ImageLoadInfo[][] BGIMAGE_ = new ImageLoadInfo[3][];

	public static int CHOPPER_ALIVE = -1;
	public static int INCRISE_SPEED = 1;

	/**
	 * Scales a speed by the ratio GameThread.FPS / PRIVIOUS_FPS. The product is divided in int
	 * arithmetic before Math.round sees it, so the result is the truncated quotient: with FPS 20,
	 * getSpeed(12) is 240 / 17 = 14. A large Speed times FPS can overflow int before the division.
	 */
	public static int getSpeed(int Speed) {
		return Math.round((Speed * GameThread.FPS) / PRIVIOUS_FPS);
	}

	/**
	 * Looks up text through the HoneyBunnyLocalization singleton's getVector. What happens on an
	 * unknown textId depends on that method.
	 */
	public static String getGameText(int textId) {
		return HoneyBunnyLocalization.getInstance().getVector(textId);
	}

	public static int MaxCharHeight = 0;

	// Scales layout and speed values from the reference resolutions to the current screen.
	public static void port() {

		// In portrait mode the two dimensions are swapped so the scaling below always treats
		// SCREEN_WIDTH as the long side. Each call swaps again, so port() must run only once.
		if (Util.isPortraitMode) {
			int TEMP = SCREEN_WIDTH;
			SCREEN_WIDTH = SCREEN_HEIGHT;
			SCREEN_HEIGHT = TEMP;
		}

		// Percentage by which the screen differs from the 1280x800 reference, truncated. A width
		// of 1920 gives (640 * 100) / 1280 = 50, a height of 1200 gives 50, and a smaller screen
		// gives a negative value.
		xScale = ((SCREEN_WIDTH - MASTER_VERSION_WIDTH) * 100) / MASTER_VERSION_WIDTH;

		yScale = ((SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) * 100) / MASTER_VERSION_HEIGHT;

		// Width is measured against 240 and height against 320. A width of 1280 gives (1040 * 100)
		// / 240 = 433, and a height of 800 gives (480 * 100) / 320 = 150.
		xScale320x240 = ((SCREEN_WIDTH - 240) * 100) / 240;

		yScale320x240 = ((SCREEN_HEIGHT - 320) * 100) / 320;

		{
			// Whole-number multiple of the reference height. 1200 / 800 gives 1 and 1600 / 800
			// gives 2. Any height below 800 gives 0, which the clamp raises to 1 so the multiplier
			// never drops to zero.
			INCRISE_SPEED = SCREEN_HEIGHT / MASTER_VERSION_HEIGHT;
			if (INCRISE_SPEED < 1) {
				INCRISE_SPEED = 1;
			}
		}

		// Unlike the pair above, the runner percentages measure height against 240 and width
		// against 320. A 1280x800 screen gives runnerPortY = (560 * 100) / 240 = 233 and
		// runnerPortX = (960 * 100) / 320 = 300.
		int runnerPortY = ((SCREEN_HEIGHT - 240) * 100) / 240;
		int runnerPortX = ((SCREEN_WIDTH - 320) * 100) / 320;
		System.out.println("Runner Port : " + runnerPortY + " HT: " + SCREEN_HEIGHT);
		System.out.println("Runner Port1 : " + runnerPortX);

		// RunnerManager gets these percentages here, so runner scaling is not set until port() has
		// run.
		RunnerManager.setPortXpercent(runnerPortX);
		RunnerManager.setPortYpercent(runnerPortY);

		// Each field is replaced by its own scaled value. Calling port() a second time would feed
		// already-scaled values back through Util.getScaleValue, and in portrait mode it would
		// also undo the dimension swap.
		KM_PER_DISTANCE = Util.getScaleValue(KM_PER_DISTANCE, xScale320x240);
		GROUNDY = Util.getScaleValue(GROUNDY, yScale320x240);
		UPY = Util.getScaleValue(UPY, yScale320x240);
		HERO_MOTION_SPEED = Util.getScaleValue(HERO_MOTION_SPEED, yScale320x240);
		SPEED_BG_LAYAR_0 = Util.getScaleValue(SPEED_BG_LAYAR_0, xScale320x240);
		// The minimum and maximum speeds use the mean of the two percentages. The shift floors, so
		// with 433 and 150 the mean is 583 >> 1 = 291, and a negative sum rounds down rather than
		// toward zero.
		SPEED_GAME_MIN = Util.getScaleValue(SPEED_GAME_MIN, (xScale320x240 + yScale320x240) >> 1);
		SPEED_GAME_MAX = Util.getScaleValue(SPEED_GAME_MAX, (xScale320x240 + yScale320x240) >> 1);
		SPEED_GAME_IN_LEVEL = Util.getScaleValue(SPEED_GAME_IN_LEVEL, yScale320x240);
		SPEED_GAME_NOT_IN_LEVEL = Util.getScaleValue(SPEED_GAME_NOT_IN_LEVEL, yScale320x240);

		// Rows hold 4, 3 and 2 backgrounds, so code walking a row must use that row's own length
		// rather than one shared count.
		BGIMAGE_[0] = new ImageLoadInfo[4];
		BGIMAGE_[1] = new ImageLoadInfo[3];
		BGIMAGE_[2] = new ImageLoadInfo[2];

		BGIMAGE_[0][0] = new ImageLoadInfo("bgimage_00.jpg", (byte) 3);
		BGIMAGE_[0][1] = new ImageLoadInfo("bgimage_01.png", (byte) 3);
		BGIMAGE_[0][2] = new ImageLoadInfo("bgimage_02.png", (byte) 3);
		BGIMAGE_[0][3] = new ImageLoadInfo("bgimage_03.png", (byte) 3);

		BGIMAGE_[1][0] = new ImageLoadInfo("bgimage_10.jpg", (byte) 3);
		BGIMAGE_[1][1] = new ImageLoadInfo("bgimage_11.jpg", (byte) 3);
		BGIMAGE_[1][2] = new ImageLoadInfo("bgimage_12.png", (byte) 3);

		BGIMAGE_[2][0] = new ImageLoadInfo("bgimage_20.jpg", (byte) 3);
		BGIMAGE_[2][1] = new ImageLoadInfo("bgimage_11.jpg", (byte) 3);

	}
}
