/*
 * Toggles a sprite's visibility every time ms, and can stop after a timeout and notify a handler.
 * init records the start and turns the relative timeout into an absolute time, so init must run
 * before onUpdate. Each update then either expires or flips visibility once enough time has passed
 * since the last flip.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;
import com.teltedex.eggine.handlers.AnimationHandler;

import javax.microedition.khronos.opengles.GL10;

public class BlinkModifier extends SpriteModifier {
	private long now;
	private int time;
	private long timeout;
	private long lastBlink;
	private AnimationHandler handler;

	public BlinkModifier (int time) {
		this(time, -1, null);
	}

	public BlinkModifier (int time, long timeout, AnimationHandler handler) {
		// A zero or negative timeout means no timeout; storing -1 keeps the timeout test in
		// onUpdate false.
		if (timeout > 0) this.timeout = timeout;
		else this.timeout = -1;

		this.time = time;
		this.handler = handler;
	}

	@Override
	public void init (Sprite sprite) {
		lastBlink = Eggine.getTime();
		// The timeout counts from here.
		if (timeout > 0) timeout += lastBlink;
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		now = Eggine.getTime();
		if (timeout > 0 && now > timeout) {
			if (handler != null) handler.done();
			expired = true;
		}
		else if (now - lastBlink >= time) { 
			sprite.visible = !sprite.visible;
			lastBlink = now;
		}
	}
}
