/*
 * Rotates a sprite continuously at degPerSec. Each update turns the time since the previous update
 * into seconds and rotates by that share of degPerSec. It never sets expired.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;

import javax.microedition.khronos.opengles.GL10;

public class SpinModifier extends SpriteModifier {
	private long lastUpdate;
	private float timeDiff;
	private float degPerSec;

	public SpinModifier (float degPerSec) {
		this.degPerSec = degPerSec;
	}

	@Override
	public void init (Sprite sprite) {
		this.lastUpdate = Eggine.getTime();
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		timeDiff = (Eggine.getTime() - lastUpdate) / 1000f;
		sprite.rotate(degPerSec * timeDiff);
		// The clock is read again here, so the next interval is measured from after this rotation
		// call.
		lastUpdate = Eggine.getTime();
	}
}
