/*
 * Static methods send named gameplay events to Flurry, some with a one-entry parameter map. Every
 * method that attaches parameters reuses one static map, clearing and refilling it just before
 * logEvent, so these calls are meant to run one at a time. The game-start event is sent once,
 * guarded by a flag kept in GlobalStorage.
 */
package com.garlevel.ads;

import android.content.Context;

import com.garlevel.util.GlobalStorage;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
	
	
	public static void end(Context context) {
		FlurryAgent.onEndSession(context);
	}
	
	public static void GAME_STARTED(){
		
		// The first call stores a flag, so later calls find a non-null value and log nothing while
		// that stored value lasts.
		if(GlobalStorage.getInstance().getValue("GAME_STARTED")==null){
			GlobalStorage.getInstance().addValue("GAME_STARTED", true);
			System.out.println("FLURRY_EVENT: GAME_STARTED.......... ");
			FlurryAgent.logEvent("GAME STARTED");
		}
	}
	
	/**
	 * Shared by every parameterised event; each user clears it first so no key from an earlier
	 * event is sent with the next.
	 */
	public static Map<String, String> articleParams = new HashMap<String, String>();
	
	public static void FTUE_COMPLETED(int stage){
		articleParams.clear();
		// Stage is sent as given, unlike the challenge events below, which add one.
		articleParams.put("StageID", ""+ (stage));
		FlurryAgent.logEvent("FTUE_COMPLETED",articleParams);
		System.out.println("FLURRY_EVENT: FTUE_COMPLETED  stage: "+stage);
	}
	
	public static void Challenges_Button_Clicked(){
		FlurryAgent.logEvent("Challenges Button Clicked");
		System.out.println("FLURRY_EVENT: FTUE_COMPLETED.... ");
	}

	public static void Run_Button_Clicked(){
		FlurryAgent.logEvent("Run Button Clicked");
		System.out.println("FLURRY_EVENT: FTUE_COMPLETED.... ");
	}

	public static void Challenge_Win(int level){
		articleParams.clear();
		// Level is reported one-based, e.g. level 0 is logged as "1"; the other challenge events
		// do the same.
		articleParams.put("Level", ""+ (level+1));
		FlurryAgent.logEvent("Challenge_Win", articleParams);
	}
	
	public static void Challenge_Lose(int level){
		articleParams.clear();
		articleParams.put("Level", ""+ (level+1));
		FlurryAgent.logEvent("Challenge_Lose", articleParams);
	}
	
	public static void Challenge_Retry(int level){
		articleParams.clear();
		articleParams.put("Level", ""+ (level+1));
		FlurryAgent.logEvent("Challenge_Retry", articleParams);
	}
	
	public static void Challenge_Replay(int level){
		articleParams.clear();
		articleParams.put("Level", ""+ (level+1));
		FlurryAgent.logEvent("Challenge_Replay", articleParams);
	}
	
	public static void CharacterSelected(boolean bunnySelected){
		articleParams.clear();
		if(bunnySelected){
			// The bunny maps to "0" and any other character to "1".
			articleParams.put("Character_Selected", "0");
		}else{
			articleParams.put("Character_Selected", "1");
		}
		FlurryAgent.logEvent("Character_Selected", articleParams);
	}
	
	public static void WatchVideoBoosters(int boosterId){
		articleParams.clear();
		articleParams.put("BoosterID", ""+ (boosterId));
		FlurryAgent.logEvent("WatchVideoBoosters", articleParams);
	}
	
	public static void WatchVideo_SpeedBooster(){
		FlurryAgent.logEvent("WatchVideo_SpeedBooster");
	}
	
	public static void RUN_ReviewWatchVideo(){
		FlurryAgent.logEvent("RUN_ReviewWatchVideo");	
	}
	
	public static void CrossPromotion(String game){
		
		System.out.println("CROSS_PROMO: "+game);
		
		articleParams.clear();
		articleParams.put("GAME", game);
		FlurryAgent.logEvent("CROSS_PROMO", articleParams);	
	}
	
}
