/*
 * Runs a callback once, after a delay measured from init, and then marks itself expired. onUpdate
 * compares the elapsed time with the delay on each update, and a null callback still lets the
 * modifier expire.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;

import javax.microedition.khronos.opengles.GL10;

public class CallbackModifier extends SpriteModifier {
	private long startTime;
	private long delay;
	private ModifierCallback cb;

	public CallbackModifier (ModifierCallback cb, long delay) {
		this.cb = cb;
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
		// The test is strictly greater, so with a delay of 0 the callback waits until the clock
		// has moved past the init time.
		if (Eggine.getTime() - startTime > delay) {
			if (cb != null) cb.run();
			expired = true;
		}
	}

	public abstract static class ModifierCallback {
		public abstract void run ();
	}
}
