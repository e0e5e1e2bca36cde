/*
 * Holds the player's identity fields and leaderboard values, with the name starting as "Guest".
 * saveRms writes seven strings in a fixed order into a byte array, and loadRms reads them back in
 * that order, so the two sequences must change together. The country name is stored with the
 * profile but lives in ServerConstant. Score, star counts, distance, avatar id and leaderboard id
 * are kept only in memory. Setting a picture URL also starts a download of that image.
 */
package com.garlevel.server;

import android.os.AsyncTask;
import android.os.Build;

import com.garlevel.ProfileImageDownloader;
import com.garlevel.miniframework.Util;
import com.garlevel.util.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UserProfile {

	private String picture_url = "";
	private String name = "Guest";
	private String fbid = null;
	private String googleid = null;
	private String deviceid = null;
	private String accessToken = "";
	private int Score = 0;
	private int avatarId=0;
	
	public int getAvatarId() {
		return avatarId;
	}

	/**
	 * Logs each new id to standard output before storing it.
	 */
	public void setAvatarId(int avatarId) {
		System.out.println("Profile Avatr ID: "+avatarId);
		this.avatarId = avatarId;
	}

	public int leaderboard_id = 0;

	int levelStarCount = 0;
	int starCount = 0;
	int distance = 0;

	public int getLeaderboard_id() {
		return leaderboard_id;
	}

	public int getLevelStarCount() {
		return levelStarCount;
	}

	public void setLevelStarCount(int levelStarCount) {
		this.levelStarCount = levelStarCount;
	}

	public void setLeaderboard_id(int leaderboard_id) {
		this.leaderboard_id = leaderboard_id;
	}

	public String getGoogleid() {
		return googleid;
	}

	
	public  String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return distance;
	}

	public int getStarCount() {
		return starCount;
	}

	public int getScore() {
		return Score;
	}

	public void setScore(int score) {
		this.Score = score;
	}

	public String getPicture_url() {
		return picture_url;
	}

	public void setPicture_url(String picture_url) {
		
			// The URL is stored even when null or empty; only a non-empty URL starts a download.
			this.picture_url = picture_url;
			
			ProfileImageDownloader downloader = new ProfileImageDownloader(GameActivity.getInstance());
			if(picture_url != null){
				try{
					if(picture_url.length()>0  ){
						downloader.setOpponentPic(false);
				
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
						 // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run in
						 // parallel with other AsyncTasks rather than in the serial queue.
						 downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.picture_url);
						}else{
							downloader.execute(this.picture_url);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getFbid() {
		return fbid;
	}

	public void setFbid(String id) {
		this.fbid = id;
	}

	/**
	 * Field order here is the record format; any exception is printed and the method returns
	 * without rethrowing.
	 */
	public void saveRms() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Util.writeString(baos, name);
			Util.writeString(baos, fbid);
			Util.writeString(baos, googleid);
			Util.writeString(baos, deviceid);
			Util.writeString(baos, picture_url);
			Util.writeString(baos, ServerConstant.COUNTRY_NAME);
			Util.writeString(baos, getAccessToken());

			com.garlevel.util.Util.updateRecord(ServerConstant.USER_PROFILE_RMS, baos.toByteArray());
			baos.close();
			System.out.println("Appon_server: SAVE_USER_RMS");
			System.out.println("Appon_server: device id: " + deviceid);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadRms() {

		try {
			// With no stored record, every field keeps its current value.
			byte[] data = com.garlevel.util.Util.getRmsData(ServerConstant.USER_PROFILE_RMS);
			if (data != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				name = Util.readString(bais);
				fbid = Util.readString(bais);
				// googleid has no setter, so this load is its only assignment.
				googleid = Util.readString(bais);
				deviceid = Util.readString(bais);
				picture_url = Util.readString(bais);
				ServerConstant.COUNTRY_NAME = Util.readString(bais);
				accessToken = Util.readString(bais);

				bais.close();

			}
		} catch (Exception e) {
			System.out.println("VOLLEY: OLD : " + e.getMessage());

			e.printStackTrace();
		}
	}

}
