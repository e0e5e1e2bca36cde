/*
 * Callbacks GAnim.render fires when its animation moves to another step or ends.
 */
package com.garlevel.gtantra;

public interface GAnimListener {

	/**
	 * The animation played its last frame: once for a one-shot, at each cycle for a looping one.
	 */
	void animationOver(GAnim anim);

	/**
	 * Also fired on a wrap back to the first step.
	 */
	void frameChanged(GAnim anim);
}
