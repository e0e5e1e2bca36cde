/*
 * Keeps one shared table in memory that getInstance hands out. init must run with a Context before
 * addValue, because the write needs it to open the file. Reads come from memory only, while each
 * write serialises the whole table and replaces the file.
 */
package com.garlevel.util;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

/**
 * The game's persistent key to value store. Values (Boolean, Integer, String, int[]) live in a
 * table that is written whole to an app-private file on every addValue and read back by init.
 */
public class GlobalStorage {

	private static final String FILE_NAME = "global_storage";
	private static GlobalStorage instance;

	private Context context;
	/**
	 * Hashtable rejects null keys and values, so addValue with either throws before anything is
	 * written.
	 */
	private Hashtable<String, Object> values = new Hashtable<String, Object>();

	public static synchronized GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	/**
	 * Loads the stored table; with no file yet the table starts empty.
	 */
	@SuppressWarnings("unchecked")
	public void init(Context context) {
		this.context = context;
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE_NAME));
			// An unreadable or corrupt file also lands in the catch, so the stored values are
			// dropped and the table starts empty.
			values = (Hashtable<String, Object>) in.readObject();
			in.close();
		} catch (Exception e) {
			values = new Hashtable<String, Object>();
		}
	}

	/**
	 * Returns null when the key was never stored.
	 */
	public Object getValue(String key) {
		return values.get(key);
	}

	public void addValue(String key, Object value) {
		values.put(key, value);
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE));
			out.writeObject(values);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
