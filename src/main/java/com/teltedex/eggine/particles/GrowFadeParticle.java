package com.teltedex.eggine.particles;

import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.Texture;
import com.teltedex.eggine.spritemodifiers.DelayedModifier;
import com.teltedex.eggine.spritemodifiers.FadeModifier;
import com.teltedex.eggine.spritemodifiers.GrowModifier;
import com.teltedex.eggine.spritemodifiers.KillModifier;
import com.teltedex.eggine.spritemodifiers.VelocityModifier;

public class GrowFadeParticle extends Sprite {
	public GrowFadeParticle () {
		super(0, 0, null);
		// Free in its pool until emitted.
		dead = true;
	}

	/**
	 * Starts at (x, y) moving at (vx, vy) pixels a second; over life ms it grows to twice its size
	 * and fades out, then it dies, which takes it out of the engine and back to its pool.
	 */
	public void emit (float x, float y, float vx, float vy, int life, Texture texture) {
		position.set(x, y);
		this.texture = texture;
		width = texture.width;
		height = texture.height;
		modifiers.clear();
		scale(1);
		alpha = 1;
		addModifier(new VelocityModifier(vx, vy));
		addModifier(new FadeModifier(life, 1));
		addModifier(new GrowModifier(life, 2.0F));
		addModifier(new DelayedModifier(new KillModifier(), life));
	}
}
