package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;
import com.teltedex.eggine.handlers.AnimationHandler;

import javax.microedition.khronos.opengles.GL10;

public class GrowModifier extends SpriteModifier {
	private float startScale;
	private float scale;
	private float endScale;
	private long timeDiff;
	private long startTime;
	private int time;
	private AnimationHandler handler;

	public GrowModifier (int time, float endScale) {
		this(time, endScale, null);
	}

	public GrowModifier (int time, float endScale, AnimationHandler handler) {
		this.handler = handler;
		this.time = time;
		this.endScale = endScale;
	}

	@Override
	public void init (Sprite sprite) {
		// Only scaleX is read, and the same value is applied to both axes.
		startScale = sprite.scaleX;
		startTime = Eggine.getTime();
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		timeDiff = Eggine.getTime() - startTime;
		// The scale moves across the gap from start to end over time ms. If endScale is not
		// above the start, it expires on the first update.
		scale = startScale + ((float) timeDiff / time) * (endScale - startScale);
		if (scale >= endScale) {
			scale = endScale;
			expired = true;
			if (handler != null) handler.done();
		}
		sprite.scale(scale, scale);
	}
}
