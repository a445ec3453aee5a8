/*
 * Accelerates a sprite under constant gravity along x and y, starting from rest at init. Each
 * update adds gravity times the elapsed seconds to the speed, then moves the sprite by speed times
 * the elapsed seconds. It never sets expired, so it runs until removed.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;

import javax.microedition.khronos.opengles.GL10;

public class GravityModifier extends SpriteModifier {
	private float gravityX, gravityY;
	private float speedX, speedY;
	private long lastUpdate;

	public GravityModifier (float gravityY) {
		this(0, gravityY);
	}

	public GravityModifier (float gravityX, float gravityY) {
		this.gravityX = gravityX;
		this.gravityY = gravityY;
	}

	@Override
	public void init (Sprite sprite) {
		lastUpdate = Eggine.getTime();
	}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		long elapsed = Eggine.getTime() - lastUpdate;
		// The speed grows by gravity per second, and the sprite moves by the speed.
		speedX += gravityX * elapsed / 1000f;
		speedY += gravityY * elapsed / 1000f;
		sprite.moveBy(speedX * elapsed / 1000f, speedY * elapsed / 1000f);
		// The stored time advances by the measured elapsed value instead of reading the clock
		// again, so the next interval starts exactly where this one ended.
		lastUpdate += elapsed;
	}
}
