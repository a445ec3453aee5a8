/*
 * Scales a sprite from its scale at init up to maxScale and back down over time ms, then notifies
 * the handler and expires. The growing half runs until the scale passes maxScale. Passing it sets
 * maxScaleHit and restarts the clock, and the shrinking half then counts down from maxScale until
 * the scale drops below the start scale.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;
import com.teltedex.eggine.handlers.AnimationHandler;

import javax.microedition.khronos.opengles.GL10;

public class GrowShrinkModifier extends SpriteModifier {
	private float startScale;
	private float scale;
	private float maxScale;
	private long timeDiff;
	private long startTime;
	private int time;
	private AnimationHandler handler;
	/**
	 * Chooses which formula onUpdate uses; it is set once and never cleared.
	 */
	private boolean maxScaleHit = false;

	public GrowShrinkModifier (int time, float maxScale) {
		this(time, maxScale, null);
	}

	public GrowShrinkModifier (int time, float maxScale, AnimationHandler handler) {
		this.handler = handler;
		this.time = time;
		this.maxScale = maxScale;
	}

	@Override
	public void init (Sprite sprite) {
		startScale = sprite.scaleX;
		startTime = Eggine.getTime();
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		timeDiff = Eggine.getTime() - startTime;
		// Each half crosses the gap between start and max over time/2.
		if (!maxScaleHit) scale = startScale + (timeDiff / (time / 2f)) * (maxScale - startScale);
		else scale = (maxScale) - (timeDiff / (time / 2f)) * (maxScale - startScale);

		if (scale > maxScale && !maxScaleHit) { 
			scale = maxScale;
			maxScaleHit = true;
			// Restarting startTime makes timeDiff measure the shrinking half from zero. For
			// example, with time 1000, start 1 and max 2, the scale is 1.5 at 250 ms into either
			// half.
			startTime = Eggine.getTime();
		}


		// The final update leaves the sprite at its start scale.
		if (scale < startScale && maxScaleHit) {
			scale = startScale;
			expired = true;
			if (handler != null) handler.done();
		}

		sprite.scale(scale, scale);
	}
}
