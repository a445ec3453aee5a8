/*
 * Waits for a delay measured from init, then adds the wrapped modifier to the sprite and expires
 * itself, so the wrapped modifier runs only after the delay.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;

import javax.microedition.khronos.opengles.GL10;

public class DelayedModifier extends SpriteModifier {
	private SpriteModifier modifier;
	private long delay;
	private long startTime;

	public DelayedModifier (SpriteModifier mod, long delay) {
		this.modifier = mod;
		this.delay = delay;
	}

	@Override
	public void init (Sprite sprite) {
		startTime = Eggine.getTime();
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		// The test is strictly greater and is checked on each update, so the handoff happens on
		// the first update after the delay has passed.
		if (Eggine.getTime() - startTime > delay) {
			sprite.addModifier(modifier);
			expired = true;
		}

	}
}
