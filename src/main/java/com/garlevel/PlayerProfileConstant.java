/*
 * Keeps the local player's and the current opponent's profile in static fields shared across the
 * app, and persists part of the local profile as one stored record. saveProfileData writes the
 * name, match, win and loss counts, flag id and picture URL as six consecutive strings.
 * initProfileData reads them back in the same order, then pulls max score, batting, bowling and
 * first-match values from GlobalStorage. isUserBatting combines both players' first-match flags
 * and batting/bowling counts to decide whether the local user bats.
 */
package com.garlevel;

import android.graphics.Bitmap;
import android.util.Log;

import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class PlayerProfileConstant {
	
	/**
	 * When this is null or empty, saveProfileData stores an empty string, so a later load replaces
	 * this default with "".
	 */
	public static String playerName = "Anonymous";   
	
	public static String playerPicUrl = "https://profile-pics.example/p160x160/default_profile.jpg";
	/**
	 * Match, win and loss totals are stored as decimal strings in the profile record and parsed
	 * back with Integer.parseInt on load.
	 */
	public static int TOTAL_MATCHES;   
	public static int TOTAL_WINS;  
	public static int TOTAL_LOSS; 
	public static int flagID = 1001;
	/**
	 * Loaded from the GlobalStorage key MAX_SCORE, not from the profile record, and only when a
	 * record exists.
	 */
	public static int MAX_SCORE;
	public static int MAX_SCORE_OPPONENT;
	public static final int MIN_TRANSFER_TROFFIE = 5;
	public static final int MULTIPLYAER_COINS = 50;
	public static int TROPHIES_TRANTFER;
	public static final int TROPHIES_TRANTFER_PER = 5;
 
	/**
	 * BOWLING and BATTING completed
	 */
	public static int battingCompleted, bowlingCompleted;
	public static boolean isFirstMatch = true;
	public static String profileSave = "KS_Profile_Multiplayer" ;
	
	public static String COINS = "50";
	
	public static String opponent_playerName = "";
	public static String opponent_url = "";
	public static Bitmap opponentPic;
	
	public static String VERSION_OPPONENT = "";
 	public static int TOTAL_MATCHES_OPPONENT = 0;
	public static int TOTAL_WINS_OPPONENT = 0;
	public static int TOTAL_TROPHY_OPPONENT = 0;
	public static int opponent_flagID = 1001;
	/**
	 * isUserBatting reads this together with OPP_BATTING and OPP_BOWLING; resetOpponentProfile
	 * leaves all three unchanged.
	 */
	public static boolean OPP_FIRST_MATCH = false;
	public static int OPP_BATTING = 0;
	public static int OPP_BOWLING = 0;
	
	public static void resetOpponentProfile() {
		TOTAL_MATCHES_OPPONENT = 0;
		TOTAL_WINS_OPPONENT = 0;
		TOTAL_TROPHY_OPPONENT = 0;
		System.out.println("Reset OPPONENT resetOpponentProfile: ================= "+opponent_flagID); 
		
		opponent_flagID = -1;
		opponentPic = null;
		opponent_playerName = "";
		opponent_url = "";
	}
	
	public static void deleteProfileData()
	{
		Util.deleteRMS(profileSave);
	}

	public static void saveProfileData() {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {    

			// The write order must match the read order in initProfileData, because values are
			// stored as unnamed consecutive strings; adding a field on only one side shifts every
			// value after it.
			if (PlayerProfileConstant.playerName != null
					&& PlayerProfileConstant.playerName.length() > 0 )
				com.garlevel.miniframework.Util.writeString(out,playerName);
			else
				com.garlevel.miniframework.Util.writeString(out,"");

			com.garlevel.miniframework.Util.writeString(out,Integer.toString(TOTAL_MATCHES));

			com.garlevel.miniframework.Util.writeString(out,Integer.toString(TOTAL_WINS));
			com.garlevel.miniframework.Util.writeString(out,Integer.toString(TOTAL_LOSS));
			com.garlevel.miniframework.Util.writeString(out,Integer.toString(flagID));
			com.garlevel.miniframework.Util.writeString(out,playerPicUrl);
			
			Util.updateRecord(profileSave, out.toByteArray());  
			System.out.println("Player profile save : "+playerName);
			System.out.println("Player profile MATCH: "+TOTAL_MATCHES);
			System.out.println("Player profile WIN: "+TOTAL_WINS);
			System.out.println("Player profile flagID: "+flagID);

		} catch (Exception e) {
		
			Log.v("MULTY", "data written issue: "+e.toString());
			e.printStackTrace();
		}

	}

	public static Bitmap profilePic;
	public static void initProfileData() {

		byte [] rec =  Util.getRmsData(profileSave);
		// With no stored record, every field keeps its current value, and the GlobalStorage values
		// below are not read.
		if (rec != null) { 
			ByteArrayInputStream bais = new ByteArrayInputStream(rec);		
			  
			try {
				playerName = com.garlevel.miniframework.Util.readString(bais);
				// A non-numeric count throws NumberFormatException, which is caught below; fields
				// already read keep their new values, and the rest, including the GlobalStorage
				// sync, are skipped.
				TOTAL_MATCHES = Integer.parseInt(com.garlevel.miniframework.Util.readString(bais));
				Log.v("MULTY", "data read success 1: "+GlobalStorage.getInstance().getValue("SKP"));
				TOTAL_WINS = Integer.parseInt(com.garlevel.miniframework.Util.readString(bais)); 
				TOTAL_LOSS = Integer.parseInt(com.garlevel.miniframework.Util.readString(bais));
				flagID = Integer.parseInt(com.garlevel.miniframework.Util.readString(bais));
				playerPicUrl = com.garlevel.miniframework.Util.readString(bais);		

				if (playerPicUrl != null && playerPicUrl.length() > 0) {
				}
				
				GlobalStorage.getInstance().getValue("CHEF_HATS");

				if (GlobalStorage.getInstance().getValue("MAX_SCORE") != null) {
					MAX_SCORE = Integer.parseInt(GlobalStorage.getInstance().getValue("MAX_SCORE").toString()); 
				}
				
				if (GlobalStorage.getInstance().getValue("battingCompleted") != null) {
					battingCompleted = Integer.parseInt(GlobalStorage.getInstance().getValue("battingCompleted").toString()); 
				}
				
				if (GlobalStorage.getInstance().getValue("bowlingCompleted") != null) {
					bowlingCompleted = Integer.parseInt(GlobalStorage.getInstance().getValue("bowlingCompleted").toString()); 
				}
				
				if(GlobalStorage.getInstance().getValue("isFirstMatch") != null) {
					isFirstMatch = Boolean.parseBoolean(GlobalStorage.getInstance().getValue("isFirstMatch").toString());
				} 
				
				// Writes the current values back as strings so the keys exist for later reads; for
				// example, an absent battingCompleted is stored as "0".
				GlobalStorage.getInstance().addValue("battingCompleted", ""+battingCompleted) ;
				GlobalStorage.getInstance().addValue("isFirstMatch", ""+isFirstMatch) ;
				GlobalStorage.getInstance().addValue("bowlingCompleted", ""+bowlingCompleted) ;
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		System.out.println("Player profile load: "+playerName);
		System.out.println("Player profile MATCH: "+TOTAL_MATCHES);
		System.out.println("Player profile WIN: "+TOTAL_WINS); 
		System.out.println("Player profile flagID: "+flagID);

	}
	
	/**
	 * Returns the batting argument only when both players are in their first match, and true when
	 * only the local player is. Past that point isFirstMatch is false, so the third test reduces
	 * to !OPP_FIRST_MATCH. With batting false it compares local counts: battingCompleted 2 and
	 * bowlingCompleted 3 gives true. With batting true it needs OPP_BATTING above OPP_BOWLING: 4
	 * and 4 gives false. If only the opponent is in a first match, the result is false.
	 */
	public static boolean isUserBatting(boolean batting) {
		 Log.v("MULTY", "batting decision: "+batting+" : "+PlayerProfileConstant.isFirstMatch+" : "+battingCompleted+" : "+bowlingCompleted+" : "+OPP_FIRST_MATCH+" : "+OPP_BATTING+" : "+OPP_BOWLING);
		if(PlayerProfileConstant.isFirstMatch && OPP_FIRST_MATCH) {
			return batting;
		}else if(PlayerProfileConstant.isFirstMatch && !OPP_FIRST_MATCH) {
			return true;
		}else if((PlayerProfileConstant.isFirstMatch || !OPP_FIRST_MATCH) && (!(batting)?battingCompleted<=bowlingCompleted:OPP_BATTING>OPP_BOWLING)) {
			return true;
		}
		return false;
	}
}
