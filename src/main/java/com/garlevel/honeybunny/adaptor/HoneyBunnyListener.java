/*
 * Single callback signalling that a step jump has happened.
 */
package com.garlevel.honeybunny.adaptor;

public interface HoneyBunnyListener {
	void stepJumped();
}
