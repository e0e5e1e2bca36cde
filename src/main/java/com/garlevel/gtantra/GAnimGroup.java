/*
 * Builds the GAnims once, indexed by animation id; each shares the tantra's data but keeps its own
 * playback state.
 */
package com.garlevel.gtantra;

/**
 * One GAnim for each animation of a sheet.
 */
public class GAnimGroup {

	private GAnim[] anims;

	public GAnimGroup(GTantra tantra) {
		anims = new GAnim[tantra.anims.length];
		for (int i = 0; i < anims.length; i++)
			anims[i] = new GAnim(tantra, i);
	}

	public GAnim getAnim(int animId) {
		return anims[animId];
	}
}
