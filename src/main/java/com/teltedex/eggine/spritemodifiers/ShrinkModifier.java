/*
 * Scales a sprite down linearly from its scale at init to endScale over time ms, then notifies the
 * handler and expires. The one-argument constructor shrinks the sprite to 0.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;
import com.teltedex.eggine.handlers.AnimationHandler;

import javax.microedition.khronos.opengles.GL10;

public class ShrinkModifier extends SpriteModifier {
	private float startScale, scaleDiff;
	private float scale;
	private float endScale;
	private long timeDiff;
	private long startTime;
	private int time;
	private AnimationHandler handler;

	public ShrinkModifier (int time) {
		this(time, 0, null);
	}

	public ShrinkModifier (int time, float endScale) {
		this(time, endScale, null);
	}

	public ShrinkModifier (int time, float endScale, AnimationHandler handler) {
		this.handler = handler;
		this.time = time;
		this.endScale = endScale;
	}

	@Override
	public void init (Sprite sprite) {
		startScale = sprite.scaleX;
		// The gap is computed once at init, so onUpdate only multiplies it by the elapsed
		// fraction. For example, start 1, end 0.5 and time 400 give a scale of 0.75 after 200 ms.
		scaleDiff = startScale - endScale;
		startTime = Eggine.getTime();
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		timeDiff = Eggine.getTime() - startTime;
		scale = startScale - ((float) timeDiff / time) * scaleDiff;
		// If endScale is not below the start scale, this test passes on the first update and the
		// sprite jumps straight to endScale.
		if (scale <= endScale) {
			scale = endScale;
			expired = true;
			if (handler != null) handler.done();
		}
		sprite.scale(scale);
	}
}
