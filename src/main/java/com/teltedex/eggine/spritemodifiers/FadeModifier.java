/*
 * Pulses a sprite's alpha between 1 and 0 at one full fade per time ms, counting loops and
 * notifying a handler and expiring when they run out. onUpdate turns the time since the last
 * update into an alpha step. It clamps alpha at each end and reverses direction there.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;
import com.teltedex.eggine.handlers.AnimationHandler;

import javax.microedition.khronos.opengles.GL10;

public class FadeModifier extends SpriteModifier {
	private long lastUpdate;
	private long now;
	private long timeDiff;
	private float modifier;
	private int time;
	/**
	 * Each completed fade in either direction uses one loop, and 0 expires on the next update. A
	 * value of -1 or below is never decremented, so the fading goes on forever.
	 */
	private int loops;
	public boolean fadingOut;
	private AnimationHandler handler;

	public FadeModifier (int time, int loops) {
		this(time, loops, null);
	}
	public FadeModifier (int time, int loops, AnimationHandler handler) {
		this.handler = handler;
		this.time = time;
		this.loops = loops;
		this.fadingOut = true;
	}

	@Override
	public void init (Sprite sprite) {
		lastUpdate = Eggine.getTime();
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {
	}

	@Override
	public void onUpdate (Sprite sprite) {
		if (loops == 0) {
			if (handler != null) handler.done();
			expired = true;
		}
		else {
			now = Eggine.getTime();
			timeDiff = now - lastUpdate;
			// For example, with time 1000 and 50 ms since the last update, alpha moves by 0.05.
			modifier = (float) timeDiff / time;
			if (fadingOut) {
				sprite.alpha -= modifier;
				if (sprite.alpha <= 0) {
					sprite.alpha = 0;
					fadingOut = false;
					if (loops > -1) loops--;
				}
			}
			else {
				sprite.alpha += modifier;
				if (sprite.alpha >= 1) {
					sprite.alpha = 1;
					fadingOut = true;
					if (loops > -1) loops--;
				}
			}

			lastUpdate = now;
		}
	}
}
