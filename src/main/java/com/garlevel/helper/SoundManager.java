/*
 * A single shared manager that registers game sounds under integer indexes and plays, pauses,
 * resumes and stops them. Short effects go through a SoundPool, which loads them once; the stream
 * ids it returns are kept per index so they can be stopped later. Longer tracks each get a
 * MediaPlayer that is reset and prepared again from its asset on every play. Setup order matters.
 * initSounds level 0 creates the pool, the sample map and the context. Level 1 registers indexes 0
 * to 2. initAllSounds then registers indexes 3 to 25 on a background thread. Playback depends on
 * the inited flag, GameActivity.wasScreenOn and the music and effect settings kept in
 * GlobalStorage.
 */
package com.garlevel.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager implements MediaPlayer.OnCompletionListener {
	/**
	 * Each constant is also a position in soundList, because addSound inserts at that index. The
	 * values must therefore run from 0 without gaps and be registered in ascending order.
	 */
	public static final int				SOUND_LOGO					= 0;
	public static final int				SOUND_MAIN_MENU_SOUND		= 1;
	public static final int				SOUND_SPLASH_BG				= 2;

	public static final int				SOUND_SELECT_BUTTON			= 3;
	public static final int				SOUND_BLAST					= 4;
	public static final int				SOUND_BIKELOOP				= 5;
	public static final int				SOUND_BIKELAND				= 6;
	public static final int				SOUND_HELICOPTER_LOOP		= 7;
	public static final int				SOUND_MISSILE				= 8;
	public static final int				SOUND_SPEED					= 9;
	public static final int				SOUND_SHIELD_COLLIDE_BLINK	= 10;
	public static final int				SOUND_SHIELD_COLLIDE_BREAK	= 11;
	public static final int				SOUND_GRAVITY_SPARK_LOOP	= 12;
	public static final int				SOUDN_GRAVITY_TOGGLE		= 13;
	public static final int				SOUND_STAR_LOOP				= 14;
	public static final int				SOUND_JET_FLY_LOOP			= 15;
	public static final int				SOUND_SPACE_SHEPLOOP		= 16;
	public static final int				SOUND_SPACE_SHIP_BURST		= 17;
	public static final int				SOUND_COLLECT_STAR			= 18;
	public static final int				SOUND_CHALLENGE_WIN		= 19;
	public static final int				SOUND_CHALLENGE_LOSE		= 20;
	public static final int				SOUND_CHALLENGE_RESULT		= 21;
	public static final int				SOUND_ASPIRE_RESULT_SCREEN	= 22;
	public static final int				SOUND_NEW_HIGH_SCORE		= 23;
	public static final int				SOUND_POWER_PICKUP_LEVEL	= 24;
	public static final int				SOUND_SPEED_BOOSTER_FILLED	= 25;

	/**
	 * isSoundOff silences every index except 1 and 2, and isMusicOff silences only those two.
	 * loadSoundRMS and the save methods keep both in GlobalStorage.
	 */
	public boolean						isSoundOff					= false;
	public boolean						isMusicOff					= false;

	private SoundPool					mSoundPool;
	private AudioManager				mAudioManager;
	/**
	 * Maps an index to the sample id that SoundPool.load returned. It is created by initSounds
	 * level 0, which must run before any pool sound is added.
	 */
	private HashMap<Integer, Integer>	mSoundPoolMap;

	/**
	 * Stream ids from each pool play are kept here per index. Only stopSound removes them, so
	 * isPlaying stays true after a one-shot effect has ended on its own.
	 */
	private Hashtable<Integer, ArrayList<Integer>>	playedSoundIndexes	= new Hashtable<Integer, ArrayList<Integer>>();

	private static SoundManager			manager;

	private ArrayList<SoundFile>		soundList					= new ArrayList<SoundFile>();

	private boolean						inited						= false;
	private Context						mContext;

	private SoundManager() {

	}

	public boolean isInited() {
		return this.inited;
	}

	/**
	 * The manager is created lazily, and synchronization keeps concurrent first calls from
	 * creating two instances.
	 */
	public synchronized static SoundManager getInstance() {
		if (manager == null)
			manager = new SoundManager();
		return manager;
	}

	/**
	 * A stored Boolean overrides the current field only when its key exists, so a first run keeps
	 * the defaults of false.
	 */
	public void loadSoundRMS() {
		if (GlobalStorage.getInstance().getValue("WC_isVolume") != null) {
			isSoundOff = (Boolean) GlobalStorage.getInstance().getValue("WC_isVolume");
		}
		if (GlobalStorage.getInstance().getValue("WC_isMusic") != null) {
			isMusicOff = (Boolean) GlobalStorage.getInstance().getValue("WC_isMusic");
		}

	}

	public void saveMusicRMS() {
		GlobalStorage.getInstance().addValue("WC_isMusic", isMusicOff);
	}

	public void saveSoundRMS() {
		GlobalStorage.getInstance().addValue("WC_isVolume", isSoundOff);
	}

	/**
	 * Settings load on the calling thread, but registration runs on a new thread. inited becomes
	 * true as soon as that thread starts, so plays can arrive before loading ends; soundPlay's
	 * size check skips indexes not yet added. Adding index 3 first also requires indexes 0 to 2 to
	 * already exist, or ArrayList.add throws.
	 */
	public void initAllSounds(final Context context) {
		getInstance().loadSoundRMS();
		new Thread(new Runnable() {

			@Override
			public void run() {

				addSound(SOUND_SELECT_BUTTON,  SoundFile.TYPE_SOUND_POOL, "selection_button.ogg", context);
				addSound(SOUND_BLAST,          SoundFile.TYPE_SOUND_POOL, "blast.ogg", context);
				addSound(SOUND_BIKELOOP,       SoundFile.TYPE_MEDIA_PAYER, "bikeloop.ogg", context);
				addSound(SOUND_BIKELAND,       SoundFile.TYPE_SOUND_POOL, "bikeland.wav", context);
				addSound(SOUND_HELICOPTER_LOOP,SoundFile.TYPE_MEDIA_PAYER, "helicopterloop.ogg", context);
				addSound(SOUND_MISSILE,        SoundFile.TYPE_SOUND_POOL, "missile.ogg", context);
				addSound(SOUND_SPEED,          SoundFile.TYPE_SOUND_POOL, "speed.ogg", context);
                addSound(SOUND_SHIELD_COLLIDE_BLINK, SoundFile.TYPE_SOUND_POOL,"shield_collide_blink.wav", context);
				addSound(SOUND_SHIELD_COLLIDE_BREAK, SoundFile.TYPE_SOUND_POOL,"shield_collide_break.wav", context);
				addSound(SOUND_GRAVITY_SPARK_LOOP,   SoundFile.TYPE_MEDIA_PAYER, "gravityfrictionloop.ogg", context);
				addSound(SOUDN_GRAVITY_TOGGLE,       SoundFile.TYPE_SOUND_POOL, "gravitytoggle.wav", context);
				addSound(SOUND_STAR_LOOP,           SoundFile.TYPE_SOUND_POOL, "star_single.wav", context);
				addSound(SOUND_JET_FLY_LOOP,		SoundFile.TYPE_MEDIA_PAYER, "jetfly.ogg", context);
				addSound(SOUND_SPACE_SHEPLOOP,		SoundFile.TYPE_MEDIA_PAYER, "spaceshiploop.ogg", context);
				addSound(SOUND_SPACE_SHIP_BURST,	SoundFile.TYPE_SOUND_POOL, "spaceshipburst.ogg", context);
				addSound(SOUND_COLLECT_STAR,		SoundFile.TYPE_SOUND_POOL, "coin add.ogg", context);
				
				addSound(SOUND_CHALLENGE_WIN,            SoundFile.TYPE_SOUND_POOL, "Challenge Win.ogg", context);
				addSound(SOUND_CHALLENGE_LOSE,          SoundFile.TYPE_SOUND_POOL, "Challenge lose.ogg", context);
				addSound(SOUND_CHALLENGE_RESULT,          SoundFile.TYPE_SOUND_POOL, "Endless Result Screen.ogg", context);
				addSound(SOUND_ASPIRE_RESULT_SCREEN,          SoundFile.TYPE_SOUND_POOL, "Aspire Result screen.ogg", context);
				addSound(SOUND_NEW_HIGH_SCORE,          SoundFile.TYPE_SOUND_POOL, "new_high_score.ogg", context);
				addSound(SOUND_POWER_PICKUP_LEVEL,          SoundFile.TYPE_SOUND_POOL, "power_pickup.ogg", context);
				addSound(SOUND_SPEED_BOOSTER_FILLED,          SoundFile.TYPE_SOUND_POOL, "speed_booster_filled.ogg", context);
			}
		}).start();

		inited = true;

	}

	/**
	 * Levels 2 to 4 do nothing, and only level 5 sets inited.
	 */
	public void initSounds(Context context, int level) {
		switch (level) {
			case 0 :
				mContext = context;
				// SoundPool.Builder and AudioAttributes need API 21. Older devices use the
				// constructor instead, and both paths allow up to 10 simultaneous streams.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					createSoundPoolUsingBuilder();
				} else {
					createSoundPool();
				}
				mSoundPoolMap = new HashMap<Integer, Integer>();

				mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
				break;

			case 1 :

				addSound(SOUND_LOGO, SoundFile.TYPE_MEDIA_PAYER, "logo.ogg", context);
				addSound(SOUND_MAIN_MENU_SOUND, SoundFile.TYPE_MEDIA_PAYER, "SplashMusic.ogg", context);
				addSound(SOUND_SPLASH_BG, SoundFile.TYPE_MEDIA_PAYER, "sab_Jholmaal_hai_bg.ogg", context);

				break;
			case 2 :
				break;

			case 3 :
				break;

			case 4 :
				break;

			case 5 :
				this.inited = true;
		}
	}

	public void createSoundPool() {
		mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	}

	public void createSoundPoolUsingBuilder() {
		AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
		SoundPool.Builder builder = new SoundPool.Builder();
		builder.setAudioAttributes(audioAttrib).setMaxStreams(10);

		mSoundPool = builder.build();
	}

	/**
	 * Only this overload checks inited. The two-argument form goes straight to the settings
	 * checks.
	 */
	public void playSound(int index) {
		if(!inited){
			return;
		}
		
		playSound(index, false);
	}

	public void playSound(int index, boolean loop) {
		if (!GameActivity.wasScreenOn) {
			return;
		}

		// Indexes 1 and 2 count as music. For example, with isMusicOff true index 2 returns here,
		// while with only isSoundOff true index 2 still plays.
		if (isMusicOff && (index == SOUND_SPLASH_BG || index == SOUND_MAIN_MENU_SOUND)) {
			return;
		}

		if (isSoundOff && (index != SOUND_MAIN_MENU_SOUND && index != SOUND_SPLASH_BG)) {
			return;
		}

		soundPlay(index, loop);
	}

	/**
	 * This is updated on every play of any index. A star sound within 100 ms of any earlier sound
	 * is therefore skipped; for example, a blast at 0 ms suppresses a star at 50 ms.
	 */
	long lastTimeOfStarSound = 0;

	private void soundPlay(int index, boolean loop) {
		if (index >= soundList.size()) {
			return;
		}

		SoundFile file = soundList.get(index);

		// throttle the star sound to at most once per 100 ms
		if ((System.currentTimeMillis() - lastTimeOfStarSound) < 100 && index == SOUND_STAR_LOOP) {
			return;
		}

		lastTimeOfStarSound = System.currentTimeMillis();

		if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {

			try {

				MediaPlayer player = file.getPlayer();
				// reset returns the player to the idle state, so a new data source can be set even
				// if it played or was stopped before.
				player.reset();

				AssetFileDescriptor openFd = null;
				try {
					openFd = mContext.getAssets().openFd(file.getPath());
					if(index == SOUND_SPLASH_BG){
						
						player.setOnCompletionListener(this);
					} 
					// The asset is read from an offset and length inside the packaged file,
					// because assets are not separate files on disk.
					player.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
					openFd.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// Preparation is asynchronous, and playback begins only in onPrepared below.
				player.prepareAsync();

				if (loop) {
					player.setLooping(true);
				}

				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {

						if (mp != null) {
							try {
								mp.start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});

				file.setStop(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {

				ArrayList<Integer> list = playedSoundIndexes.get(index);
				if (list == null) {
					list = new ArrayList<Integer>();
					playedSoundIndexes.put(index, list);
				}

					int soundID = -100;
					// A loop value of -1 repeats until stopped and 0 plays once. play returns 0 on
					// failure, so only nonzero ids are recorded. If the sample was never loaded,
					// the map lookup yields null and unboxing throws, and the catch below reports
					// it.
					if (loop)
						soundID = mSoundPool.play(mSoundPoolMap.get(index), 1F, 1F, 1, -1, 1);
					else {
						soundID = mSoundPool.play(mSoundPoolMap.get(index), 1F, 1F, 1, 0, 1);
					}
					if(soundID != 0 )
					list.add(soundID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only MediaPlayer sounds resume, and looping is switched on whatever mode they started in.
	 * All exceptions are dropped without output.
	 */
	public void ResumeSound(int index) {
		try {
			if(!inited){
				return ;
			}
			if (soundList.isEmpty()) {
				return;
			}

			if (index >= soundList.size()) {
				return;
			}

			SoundFile file = soundList.get(index);

			if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {
				MediaPlayer player = file.getPlayer();
				if (player != null) {
					player.start();
					player.setLooping(true);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Pool sounds are left as they are, and only MediaPlayer tracks pause.
	 */
	public void pauseSound(int index) {
		try {
			if(!inited){
				return ;
			}
			if (soundList.isEmpty()) {
				return;
			}

			if (index >= soundList.size()) {
				return;
			}

			SoundFile file = soundList.get(index);

			if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {
				MediaPlayer player = file.getPlayer();
				if (player != null)
					player.pause();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void stopSound(int index) {
		System.out.println("SOUND_STOP......................" + index);
		try {
			if(!inited){
				return ;
			}
			if (soundList.isEmpty()) {
				return;
			}

			if (index >= soundList.size()) {
				return;
			}

			SoundFile file = soundList.get(index);

			if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {
				MediaPlayer player = file.getPlayer();
				if (player != null) {
					// After stop and reset the player is idle. The next soundPlay sets its data
					// source again.
					player.stop();
					player.reset();
					file.setStop(true);

				}

			} else {
				ArrayList<Integer> list = playedSoundIndexes.get(index);
				if (list != null) {
					// Each id is removed in finally, so a failing stop call still empties the list
					// instead of retrying the same entry forever.
					while (list.size() > 0) {
						try {
							mSoundPool.stop(list.get(0));
						} finally {
							list.remove(0);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isPlaying(int index) {
		if(index>=soundList.size()){
			return false;
		}
		
		if(!inited){
			return false;
		}

		SoundFile file = soundList.get(index);

		if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {
			// For MediaPlayer sounds this reports the player's state. Pool sounds report whether
			// any stream id is recorded.
			return file.getPlayer().isPlaying();
		} else {
			ArrayList<Integer> list = playedSoundIndexes.get(index);
			if(list != null &&  list.size() > 0){
				return true;
			}
		}

		return false;
	}

	/**
	 * Stops both music tracks, indexes 1 and 2.
	 */
	public void stopSound() {
		stopSound(SOUND_SPLASH_BG);
		stopSound(SOUND_MAIN_MENU_SOUND);
	}

	public void stopMainMenuSound() {
		stopSound(SOUND_MAIN_MENU_SOUND);
	}

	public void stopSPLASH_BG() {
		stopSound(SOUND_SPLASH_BG);
	}

	/**
	 * This flag is separate from the public isSoundOff field. isSoundOff() and setSoundOff read
	 * and write this one, and soundSwitchToggle flips it.
	 */
	private boolean	soundOff	= false;

	public boolean isSoundOff() {
		return soundOff;
	}

	public void setSoundOff(boolean soundOff) {
		this.soundOff = soundOff;
	}

	/**
	 * Describes one registered sound: its asset path, its playback type and, for MediaPlayer
	 * sounds only, its player.
	 */
	class SoundFile {
		public static final int		TYPE_SOUND_POOL		= 0;
		public static final int		TYPE_MEDIA_PAYER	= 1;

		boolean						isStop				= false;
		int							index;
		MediaPlayer					player;
		int							type;
		String						path;

		public SoundFile(int index, int type, String path) {
			this.type = type;
			this.path = path;
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public String getPath() {
			return path;
		}

		public int getType() {
			return type;
		}

		public void setPlayer(MediaPlayer player) {
			this.player = player;
		}

		public MediaPlayer getPlayer() {
			return this.player;
		}

		public boolean isStop() {
			return isStop;
		}

		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}

	}

	/**
	 * Switching off stops both music tracks. Switching on starts the splash background again in a
	 * loop.
	 */
	public void soundSwitchToggle() {
		soundOff = !soundOff;

		if (soundOff) {
			try {
				stopSound();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
		  if(HoneyBunnyCanvas.getInstance().getGameState() != 18 ||
		    HoneyBunnyCanvas.getInstance().getGameState() != 18){
			getInstance().playSound(SOUND_SPLASH_BG,true);
		  }
		}
	}

	/**
	 * The path is resolved under the assets folder "sound/". Pool samples start loading at once,
	 * while MediaPlayer sounds get an empty player here. An out-of-order index throws
	 * IndexOutOfBoundsException, and it is not caught here.
	 */
	private void addSound(int index, int type, String path, Context context) {
		SoundFile file = new SoundFile(index, type, "sound/" + path);
		soundList.add(index, file);
		if (type == SoundFile.TYPE_SOUND_POOL) {
				addPoolSound(index, file.getPath(), context);

		} else {
			file.setPlayer(new MediaPlayer());
		}

	}

	/**
	 * Works like addSound but uses the path as given and catches failures, including an
	 * out-of-order index.
	 */
	private void addDownloadedSound(int index, int type, String path, Context context) {
		try {
			SoundFile file = new SoundFile(index, type, "" + path);
			soundList.add(index, file);
			if (type == SoundFile.TYPE_SOUND_POOL) {
					addPoolSound(index, file.getPath(), context);

			} else {
				file.setPlayer(new MediaPlayer());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Load failures are dropped without output, which leaves no map entry for that index.
	 */
	private void addPoolSound(int index, String path, Context context) {
		try {
			AssetFileDescriptor openFd = context.getAssets().openFd(path);
			mSoundPoolMap.put(index, mSoundPool.load(openFd, 1));
			openFd.close();
		} catch (Exception e) {
		}
	}

	public SoundFile getFile(int index) {
		return soundList.get(index);
	}

	/**
	 * Releases the pool and every MediaPlayer. One exception ends the loop, and any players after
	 * it are not released.
	 */
	public void destroySound() {
		
	try {
		if (mSoundPool != null)
			mSoundPool.release();

		for (int i = 0; i < soundList.size(); i++) {
			SoundFile file = soundList.get(i);
			if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {
				if (file.getPlayer().isPlaying()) {
					file.getPlayer().stop();
					file.setStop(true);
				}
				file.getPlayer().release();
			}
		}
	

	} catch (Exception e) {
		
	    }
		

	}

	/**
	 * The check avoids restarting the splash background when it is already playing, so repeated
	 * calls keep one continuous track.
	 */
	public void startSplash_StopIngame() {

		System.out.println("startAplash_StopInGame.................... ");

		if (!getInstance().isPlaying(SoundManager.SOUND_SPLASH_BG)) {
			getInstance().playSound(SoundManager.SOUND_SPLASH_BG, true);

		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}
