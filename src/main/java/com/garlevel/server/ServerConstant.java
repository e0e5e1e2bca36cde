/*
 * Holds process-wide mutable settings for server and leaderboard features: storage keys, version
 * numbers, the single user profile, leaderboard ids, fetch flags, result lists and reconnect
 * counters. Any code can read or change these fields.
 */
package com.garlevel.server;

import java.util.ArrayList;

public class ServerConstant {
	
	
	
	
	public static boolean SERVER_MAINTAINCE= false;
	public final static String fb_id = "YOUR_FACEBOOK_APP_ID";
	public static final String SAVE_STORAGE_KEY		= "KS_STORAGE_KEY";		
	public static final String USER_PROFILE_RMS="KS_NEW_userProfileRms";
	public static int CURRENT_MULTIPLAYER_VERSION=6;
	public static int SERVER_MULTIPLAYER_VERSION=1;
	/**
	 * Created when the class loads, so USER_PROFILE is never null unless reassigned.
	 */
	public static UserProfile USER_PROFILE = new UserProfile();
	
	public static int CURRNET_LEVEL_NUMBER;
	public static int STAR_COLLECT_LB_ID = 2;
	public static int DISTANCE_LB_ID = 1;
	public static int PER_LEVEL_STAR_LB_ID = 3;
	public static boolean IS_GLOBAL_DATA_FETCHED = false;
	public static boolean IS_FRIEND_DATA_FETCHED = false;
	
	public static int user_id_found = -1;
	public static String COUNTRY_NAME = "";
	public static String COUNTRY_CODE = "";
	
	/**
	 * Raw lists with no element type; readers must cast what they take out.
	 */
	public static ArrayList GloblesArrayList = new ArrayList();
	public static ArrayList FriendArrayList = new ArrayList();
	public static ArrayList STAR_PER_LEVEL_LIST = new ArrayList();
	
	public static int TOP = 0;
	public static int HIGH  = 4;
	public static int LOW = 0;
	public static long SERVER_TIME=-1;
	public static int RECONNECT_COUNT = 0;
	public static int MAX_RECONNECT_COUNT = 3;
	public static int global_Version = 0;
	
	public static String LB_ORDER = "replace-best-higher"; //default setting
	public static String ORDER = "asce";
	
	
	public static  boolean paintDataInformation = false;
	


}
