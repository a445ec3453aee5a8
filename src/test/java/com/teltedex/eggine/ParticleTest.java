/*
 * Checks the particle system through the shared engine. Each test starts from an emptied engine
 * and the GrowFadeParticle pool of 100, adds an emitter or a particle, then calls Frames.after to
 * advance the main looper clock and draw one frame, asserting on each drawn sprite's recorded x, y
 * and alpha.
 */
package com.teltedex.eggine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.teltedex.dotter.R;
import com.teltedex.eggine.emitters.SteadyEmitter;
import com.teltedex.eggine.particles.GrowFadeParticle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParticleTest {
    private Eggine egg;
    private ParticlePools pool;

    @Before
    public void setUp() {
        egg = Frames.emptyEngine();
        pool = ParticlePools.getPool(GrowFadeParticle.class, 100);
    }

    @Test
    public void anEmitterPutsParticlesIntoTheEngineUntilItsDurationEnds() {
        SteadyEmitter emitter = new SteadyEmitter(50, 60, 1000, 20, 50, Textures.get(R.drawable.particle1), pool);
        emitter.setDuration(100);
        emitter.setDirectional(1, 0, 0);
        egg.addEmitter(emitter, 1);
        // Frames.after moves the clock forward from where it stood, so these frames fall at 50,
        // 150, 650 and 1250 ms, all past the 100 ms duration.
        assertEquals(2, Frames.after(50).size());
        ArrayList<float[]> frame = Frames.after(100);
        assertEquals(5, frame.size());
        // The first particle sits at x 55 against the emitter's 50, so it has moved along the +x
        // direction, while y stays at 60.
        assertEquals(55, frame.get(0)[0], 0.01);
        assertEquals(60, frame.get(0)[1], 0.01);
        assertEquals(5, Frames.after(500).size());
        assertEquals(0, Frames.after(600).size());
    }

    @Test
    public void thePoolIsSharedByClassAndHandsOutNoMoreThanItsSize() {
        // A second getPool for the same class returns the existing 100-slot pool and ignores the
        // size 5.
        assertSame(pool, ParticlePools.getPool(GrowFadeParticle.class, 5));
        ArrayList<GrowFadeParticle> out = new ArrayList<GrowFadeParticle>();
        for (int i = 0; i < 100; i++) out.add(pool.obtain());
        assertNotNull(out.get(99));
        assertNull(pool.obtain());
        // The pool outlives this test, so every handed-out particle is marked dead before the test
        // ends.
        for (GrowFadeParticle p : out) p.dead = true;
    }

    @Test
    public void aParticleFadesOverItsLifeThenLeavesTheEngineForItsPool() {
        GrowFadeParticle particle = pool.obtain();
        particle.emit(10, 20, 100, 0, 1000, Textures.get(R.drawable.particle1));
        egg.addSprite(particle, 1);
        ArrayList<float[]> frame = Frames.after(500);
        // At 500 ms: x is 10 + 100 × 0.5 = 60, and alpha is 1 − 500/1000 = 0.5.
        assertEquals(60, frame.get(0)[0], 0.01);
        assertEquals(0.5, frame.get(0)[3], 0.01);
        assertTrue(particle.scaleX > 1);
        // By 1001 ms the 1000 ms life is over, so nothing is drawn.
        assertEquals(0, Frames.after(501).size());
        assertSame(particle, pool.obtain());
        particle.dead = true;
    }
}
