/*
 * Adapts a reply callback to Runnable: the two setters stage the reply, and run passes both fields
 * to the subclass's handleResponce.
 */
package com.garlevel.gamealive;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Handler of a server reply. RestHelper stores the reply object or the error in it and runs it on
 * a new thread, which hands both to handleResponce; the one not set is null.
 */
public abstract class GameAliveResponce implements Runnable {

	private JSONObject object;
	private VolleyError error;

	public GameAliveResponce() {
	}

	public abstract void handleResponce(JSONObject object, VolleyError error);

	public void setObject(JSONObject object) {
		this.object = object;
	}

	public void setError(VolleyError error) {
		this.error = error;
	}

	/**
	 * Nothing is cleared after the call, so running the same object again sees the same values.
	 */
	@Override
	public void run() {
		handleResponce(object, error);
	}
}
