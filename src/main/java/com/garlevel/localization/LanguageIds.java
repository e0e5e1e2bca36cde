/*
 * Names positions in langVector, the strings that HoneyBunnyLocalization reads from language 0 of
 * langfile and fetches with getLangVector.
 */
package com.garlevel.localization;

public interface LanguageIds {
	
	public  static final int TEXT_ID_ENGLISH = 0;
	public  static final int TEXT_ID_FRENCH = 1;
	public  static final int TEXT_ID_DUTCH = 2;

	public  static final int TEXT_ID_RUSSIAN = 3;
	
	public  static final int TEXT_ID_SELECT_TEXT_STRIP = 4;
	
	/**
	 * The BIG_ entries for German, French, Russian and Chinese are the strings measured with
	 * GFONT.getMaxCharHeight when that language is chosen.
	 */
	public  static final int TEXT_ID_BIG_ENGLISH = 5;
	public static final int TEXT_ID_SMALL_ENGLISH = 6;
	public static final int TEXT_ID_BIG_GERMAN = 7;
	public static final int TEXT_ID_SMALL_GERMAN = 8;
	public static final int TEXT_ID_BIG_FRENCH = 9;
	public static final int TEXT_ID_SMALL_FRENCH = 10;
	public static final int TEXT_ID_BIG_RUSSIAN = 11;
	public static final int TEXT_ID_SMALL_RUSSAIN = 12;
	public static final int TEXT_ID_BIG_CHINEZE = 13;
	public static final int TEXT_ID_SMALL_CHINEZE = 14;
	public static final int TEXT_ID_CHINEZE = 15;
	
	
	
	
	
	




	

}
