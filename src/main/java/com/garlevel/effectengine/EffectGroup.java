/*
 * Maps ids to loaded effects; Util.loadEffect fills the package-visible table directly.
 */
package com.garlevel.effectengine;

import java.util.Hashtable;

/**
 * The effects of one .effect file by id.
 */
public class EffectGroup {

	Hashtable<Integer, Effect> effects = new Hashtable<Integer, Effect>();

	/**
	 * The loaded effect itself; callers clone it before painting.
	 */
	public Effect getEffect(int id) {
		return effects.get(id);
	}

	/**
	 * A new copy of the effect, with its own clock.
	 */
	public Effect createEffect(int id) {
		// The id must be loaded: an unknown id makes getEffect return null, and the clone call
		// then throws.
		return getEffect(id).clone();
	}
}
