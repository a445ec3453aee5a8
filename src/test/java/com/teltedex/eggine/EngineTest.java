/*
 * Steps an emptied shared engine with Frames.after and checks what each sprite modifier does over
 * time to one 24-pixel ball sprite. It covers fades, blinks, scaling, colour fades, spin,
 * velocity, gravity, delays, callbacks and kills. A counter bumped by the handler records when a
 * modifier reports its end.
 */
package com.teltedex.eggine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltedex.dotter.Layers;
import com.teltedex.dotter.R;
import com.teltedex.eggine.handlers.AnimationHandler;
import com.teltedex.eggine.spritemodifiers.BlinkModifier;
import com.teltedex.eggine.spritemodifiers.CallbackModifier;
import com.teltedex.eggine.spritemodifiers.ColorFadeModifier;
import com.teltedex.eggine.spritemodifiers.DelayedModifier;
import com.teltedex.eggine.spritemodifiers.FadeModifier;
import com.teltedex.eggine.spritemodifiers.GravityModifier;
import com.teltedex.eggine.spritemodifiers.GrowModifier;
import com.teltedex.eggine.spritemodifiers.GrowShrinkModifier;
import com.teltedex.eggine.spritemodifiers.KillModifier;
import com.teltedex.eggine.spritemodifiers.ShrinkModifier;
import com.teltedex.eggine.spritemodifiers.SpinModifier;
import com.teltedex.eggine.spritemodifiers.VelocityModifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private Eggine egg;
    private int done = 0;
    private AnimationHandler handler = () -> done++;
    private Sprite sprite;

    @Before
    public void setUp() {
        // Each test starts with an engine that holds only this sprite, at (100, 100) on the
        // circles layer.
        egg = Frames.emptyEngine();
        sprite = new Sprite(100, 100, Textures.get(R.drawable.ball_1));
        egg.addSprite(sprite, Layers.CIRCLES);
    }

    @Test
    public void drawsVisibleSpritesLayerByLayerLowestFirst() {
        Sprite below = new Sprite(10, 20, Textures.get(R.drawable.arrow));
        below.rotate(30);
        below.alpha = 0.5F;
        egg.addSprite(below, Layers.BACKGROUND);
        Sprite hidden = new Sprite(30, 40, Textures.get(R.drawable.arrow));
        hidden.visible = false;
        egg.addSprite(hidden, Layers.HEADER);
        ArrayList<float[]> frame = Frames.after(0);
        // The hidden sprite is not drawn, which leaves two entries, with the background one before
        // the circles one.
        assertEquals(2, frame.size());
        assertEquals(10, frame.get(0)[0], 0);
        // Each entry holds x, y, rotation and alpha; a rotation of 30 comes back as -30, the angle
        // that Sprite.draw hands to GL.
        assertEquals(-30, frame.get(0)[2], 0);
        assertEquals(0.5, frame.get(0)[3], 0);
        assertEquals(100, frame.get(1)[0], 0);
        assertEquals(24, Textures.get(R.drawable.ball_1).width);
    }

    @Test
    public void fadeFallsToZeroAndExpiresAfterItsHalfCycles() {
        sprite.addModifier(new FadeModifier(1000, 2, handler));
        Frames.after(500);
        // Two half cycles of 1000 ms each: alpha falls from 1 to 0.5 at 500 ms and to 0 at 1000,
        // then is back at 1 by 2000.
        assertEquals(0.5, sprite.alpha, 0.01);
        Frames.after(500);
        assertEquals(0, sprite.alpha, 0.01);
        Frames.after(1000);
        assertEquals(1, sprite.alpha, 0.01);
        assertEquals(0, done);
        // The end is reported on the frame after the last half cycle, not at exactly 2000 ms.
        Frames.after(16);
        assertEquals(1, done);
    }

    @Test
    public void blinkTogglesUntilItsTimeoutCountedFromInit() {
        // Ten minutes pass first, which shows that the timeout counts from when the modifier is
        // added, not from the engine's start.
        Frames.after(10 * 60 * 1000);
        sprite.addModifier(new BlinkModifier(100, 1000, handler));
        Frames.after(100);
        assertFalse(sprite.visible);
        Frames.after(100);
        assertTrue(sprite.visible);
        assertEquals(0, done);
        // At 1050 ms after adding, past the 1000 ms timeout, the handler has run once.
        Frames.after(850);
        assertEquals(1, done);
    }

    @Test
    public void growShrinkAndGrowShrinkReachTheirEndScales() {
        sprite.addModifier(new GrowModifier(1000, 2.0F, handler));
        Frames.after(500);
        // Growing from 1 to 2 over 1000 ms gives 1.5 halfway through.
        assertEquals(1.5, sprite.scaleX, 0.01);
        Frames.after(500);
        assertEquals(2, sprite.scaleY, 0.01);
        assertEquals(1, done);
        // Shrink starts from the scale that grow left, 2, and goes down to 1.
        sprite.addModifier(new ShrinkModifier(1000, 1.0F, handler));
        Frames.after(500);
        assertEquals(1.5, sprite.scaleX, 0.01);
        Frames.after(500);
        assertEquals(1, sprite.scaleX, 0.01);
        assertEquals(2, done);
        sprite.addModifier(new GrowShrinkModifier(1000, 2.0F, handler));
        Frames.after(250);
        // Grow-shrink reaches 2 at half of its 1000 ms and is back at 1 by the end; 250 ms in, it
        // is at 1.5.
        assertEquals(1.5, sprite.scaleX, 0.01);
        Frames.after(300);
        assertEquals(2, sprite.scaleX, 0.01);
        Frames.after(550);
        assertEquals(1, sprite.scaleX, 0.01);
        assertEquals(3, done);
    }

    @Test
    public void colorFadeReachesItsEndColour() {
        sprite.addModifier(new ColorFadeModifier(500, 0, 0, 255, 0, handler));
        Frames.after(250);
        // The target is red 0, green 0, blue 255 and alpha 0 over 500 ms: halfway, red is 0.5 and
        // blue stays at 1.
        assertEquals(0.5, sprite.red, 0.01);
        assertEquals(1, sprite.blue, 0.01);
        assertEquals(0.5, sprite.alpha, 0.01);
        Frames.after(250);
        assertEquals(0, sprite.alpha, 0.01);
        assertEquals(1, done);
    }

    @Test
    public void spinVelocityAndGravityFollowElapsedTime() {
        sprite.addModifier(new SpinModifier(90));
        sprite.addModifier(new VelocityModifier(100, 0));
        sprite.addModifier(new GravityModifier(100));
        Frames.after(500);
        assertEquals(45, sprite.rotation, 0.01);
        // At 100 pixels a second, 0.5 s moves x by 50, and a spin of 90 degrees a second gives 45.
        assertEquals(150, sprite.position.x, 0.01);
        assertEquals(125, sprite.position.y, 0.01);
        Frames.after(500);
        assertEquals(90, sprite.rotation, 0.01);
        assertEquals(200, sprite.position.x, 0.01);
        // The pull is faster now: 50 more, after 25 in the first half second.
        assertEquals(175, sprite.position.y, 0.01);
    }

    @Test
    public void delayedAndCallbackFireAfterTheirDelay() {
        CallbackModifier.ModifierCallback count = new CallbackModifier.ModifierCallback() {
            public void run() { done++; }
        };
        // The callback is added during the delayed modifier's update, and runs in that same pass.
        sprite.addModifier(new DelayedModifier(new CallbackModifier(count, -1), 500));
        sprite.addModifier(new CallbackModifier(count, 600));
        // At exactly 500 ms the delay has not fired yet; one more millisecond triggers it.
        Frames.after(500);
        assertEquals(0, done);
        Frames.after(1);
        assertEquals(1, done);
        // The second callback, set for 600 ms, fires 100 ms later.
        Frames.after(100);
        assertEquals(2, done);
    }

    @Test
    public void killTakesTheSpriteOutOfTheEngine() {
        assertEquals(1, Frames.after(0).size());
        sprite.addModifier(new KillModifier());
        // Kill marks the sprite dead during the update, so it is removed before that same frame is
        // drawn.
        assertEquals(0, Frames.after(0).size());
    }
}
