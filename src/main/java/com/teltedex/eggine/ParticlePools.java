package com.teltedex.eggine;

import com.teltedex.eggine.particles.GrowFadeParticle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One pool of particles for each particle class. A particle is free while it is dead: its life
 * ends with it leaving the engine, which hands it back.
 */
public class ParticlePools {
	private static HashMap<Class<?>, ParticlePools> pools = new HashMap<Class<?>, ParticlePools>();
	private ArrayList<GrowFadeParticle> particles = new ArrayList<GrowFadeParticle>();

	/**
	 * The pool of that class, made with size particles on the first call.
	 */
	public static synchronized ParticlePools getPool (Class<? extends GrowFadeParticle> type, int size) {
		ParticlePools pool = pools.get(type);
		if (pool == null) {
			pool = new ParticlePools();
			try {
				for (int i = 0; i < size; i++) pool.particles.add(type.getDeclaredConstructor().newInstance());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			pools.put(type, pool);
		}
		return pool;
	}

	/**
	 * A free particle, no longer dead, or null when every one is out.
	 */
	public GrowFadeParticle obtain () {
		for (GrowFadeParticle p : particles) {
			if (p.dead) {
				p.dead = false;
				return p;
			}
		}
		return null;
	}
}
