/*
 * Fades a sprite's colour linearly from its colour at init to a target RGBA over time ms, then
 * notifies a handler and expires. set turns 0–255 targets into 0–1 floats. init captures the start
 * colour and the difference for each channel. onUpdate interpolates from these values on each
 * update.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;
import com.teltedex.eggine.handlers.AnimationHandler;

import javax.microedition.khronos.opengles.GL10;

public class ColorFadeModifier extends SpriteModifier {
	private int time;
	private long startTime;
	private AnimationHandler handler;

	public float startR, startG, startB, startA;
	public float endR, endG, endB, endA;
	public float diffR, diffG, diffB, diffA;

	public ColorFadeModifier (int time, int r, int g, int b, int a) {
		this(time, r, g, b, a, null);
	}

	public ColorFadeModifier (int time, int r, int g, int b, int a, AnimationHandler handler) {
		this.handler = handler;
		set(time, r, g, b, a);
	}

	/**
	 * The diff fields are computed only in init, so a change made here after init takes effect
	 * only when init runs again.
	 */
	public void set (int time, int r, int g, int b, int a) {
		this.time = time;
		this.endR = (float) r / 255;
		this.endG = (float) g / 255;
		this.endB = (float) b / 255;
		this.endA = (float) a / 255;
	}

	@Override
	public void init (Sprite sprite) {
		this.startTime = Eggine.getTime();
		this.startR = sprite.red;
		this.startG = sprite.green;
		this.startB = sprite.blue;
		this.startA = sprite.alpha;
		this.diffR = endR - startR;
		this.diffG = endG - startG;
		this.diffB = endB - startB;
		this.diffA = endA - startA;
	}

	@Override
	public void onUpdate (Sprite sprite) {
		long timeDiff = Eggine.getTime() - startTime;
		// The fraction is clamped at 1 so the last colour lands exactly on the target. For
		// example, with time 500 and 250 ms elapsed, percent is 0.5 and a channel going from 0 to
		// 1 is set to 0.5.
		float percent = Math.min((float) timeDiff / time, 1f);
		float r = startR + diffR * percent;
		float g = startG + diffG * percent;
		float b = startB + diffB * percent;
		float a = startA + diffA * percent;
		sprite.setRGBA(r, g, b, a);

		// Equality holds only when the clamp has applied, which happens once the elapsed time
		// reaches time.
		if (percent == 1f) {
			if (handler != null) handler.done();
			expired = true;
		}

	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {
	}
}
