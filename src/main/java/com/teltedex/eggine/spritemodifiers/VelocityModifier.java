/*
 * Moves a sprite at a constant velocity in units per second. Each step is scaled by the seconds
 * since the previous update, and nothing here sets expired.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;
import com.teltedex.eggine.handlers.AnimationHandler;

import javax.microedition.khronos.opengles.GL10;

public class VelocityModifier extends SpriteModifier {
	private float vx, vy;
	private long lastUpdate = 0;
	private long now;

	public VelocityModifier (float vx, float vy, AnimationHandler handler) {
		this.vx = vx;
		this.vy = vy;
	}

	public VelocityModifier (float vx, float vy) {
		this(vx, vy, null);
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
		now = Eggine.getTime();
		// For example, vx 100 with 16 ms elapsed gives dt 0.016 and a move of 1.6 along x.
		float dt = (float)(now - lastUpdate) / 1000f;
		sprite.moveBy(vx * dt, vy * dt);
		lastUpdate = now;
	}
}
