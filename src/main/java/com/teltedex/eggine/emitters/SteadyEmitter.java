package com.teltedex.eggine.emitters;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.ParticlePools;
import com.teltedex.eggine.Texture;
import com.teltedex.eggine.particles.GrowFadeParticle;

public class SteadyEmitter {
	/** The engine layer that its particles go to; set by Eggine.addEmitter. */
	public int layer;
	private Eggine egg = Eggine.getShared();
	private float x, y;
	private int life, interval, speed;
	private Texture texture;
	private ParticlePools pool;
	private long startTime, lastEmit;
	private long duration = -1;
	private boolean directional = false;
	private double angle;
	private float spread;

	/**
	 * life: each particle's life in ms; interval: ms between two particles; speed: the particles'
	 * speed in pixels a second.
	 */
	public SteadyEmitter (float x, float y, int life, int interval, int speed, Texture texture, ParticlePools pool) {
		setPosition(x, y);
		this.life = life;
		this.interval = interval;
		this.speed = speed;
		this.texture = texture;
		this.pool = pool;
		startTime = lastEmit = Eggine.getTime();
	}

	/**
	 * Stops emitting ms after the start; without it, it emits until the engine removes it.
	 */
	public void setDuration (long ms) { duration = ms; }

	/**
	 * Particles leave along (dx, dy), turned at random by up to spread radians either way;
	 * without it they leave in any direction.
	 */
	public void setDirectional (float dx, float dy, float spread) {
		directional = true;
		angle = Math.atan2(dy, dx);
		this.spread = spread;
	}

	public void setPosition (float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void update () {
		long now = Eggine.getTime();
		if (duration >= 0) now = Math.min(now, startTime + duration);
		// Particles due longer ago than their life would already be gone.
		lastEmit = Math.max(lastEmit, now - life);
		while (lastEmit + interval <= now) {
			lastEmit += interval;
			GrowFadeParticle p = pool.obtain();
			if (p == null) continue;
			double a = directional ? angle + (egg.rand.nextFloat() * 2 - 1) * spread : egg.rand.nextFloat() * 2 * Math.PI;
			p.emit(x, y, (float) Math.cos(a) * speed, (float) Math.sin(a) * speed, life, texture);
			egg.addSprite(p, layer);
		}
	}
}
