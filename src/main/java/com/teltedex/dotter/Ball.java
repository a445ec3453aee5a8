/*
 * Ball sprite that moves along one axis at a speed derived from its direction, wraps to the
 * opposite edge while checkBounds is set, and drags a particle trail emitter with it. The
 * constructor registers the trail with the engine and attaches a velocity modifier. updateMovement
 * moves the trail to the ball every frame. explode replaces both the trail and the velocity with a
 * short burst and an outward push, and turns off wrapping.
 */
package com.teltedex.dotter;

import android.util.Log;

import com.teltedex.eggine.ParticlePools;
import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.Textures;
import com.teltedex.eggine.emitters.SteadyEmitter;
import com.teltedex.eggine.particles.GrowFadeParticle;
import com.teltedex.eggine.spritemodifiers.VelocityModifier;

import java.util.Random;

public class Ball extends Sprite {
	private int direction;
	public static final int RADIUS = 12;
	private static final int max_x = 320;
	private static final int max_y = 480;
	private SteadyEmitter trails;
	private static final int[] ball_sprites = { R.drawable.ball_1, R.drawable.ball_2, R.drawable.ball_3,
				R.drawable.ball_4, R.drawable.ball_5, R.drawable.ball_6 }; 
	private VelocityModifier velocity;
	public boolean checkBounds = true;
	
	public Ball(float start_x, float start_y, int d) {
		// Picks one of the ball textures at random.
		super(start_x, start_y, Textures.get(ball_sprites[ (new Random()).nextInt(ball_sprites.length) ] ));
		direction = d;
		float speed = 75;
		Log.i("Dotter", "Direction: " + direction);
		// Odd codes (UP, DOWN) are vertical, so their speed is scaled by the ratio of the vertical
		// wrap distance to the horizontal one, which makes a full vertical crossing take about as
		// long as a horizontal one.
		speed *= ( (direction % 2) == 0 ) ? 1 : ((max_y + height) / (max_x + width));
		Log.i("Dotter", "maxes: " + max_x + ", " + max_y + "... width/height: " + width + ", " + height);
		Log.i("Dotter", "Multiplier of: " + ((max_y + height) / (max_x + width)) );
		// UP and LEFT move toward smaller coordinates, so their speed is negated.
		speed *= (direction != Direction.UP && direction != Direction.LEFT) ? 1 : -1;
		
		Log.i("Dotter", "Speed: " + speed);
		// Gives a trail value between 1000 and 1999.
		int time = egg.rand.nextInt(1000) + 1000;
		trails  = new SteadyEmitter(position.x, position.y, time, 20, 50, Textures.get(R.drawable.particle1), 
				ParticlePools.getPool(GrowFadeParticle.class, 100));
		trails.setDuration(10000);
		egg.addEmitter(trails, 1);
		
		// Only one velocity axis is set, and the trail's directional bias is set on that same
		// axis.
		if(direction == Direction.LEFT || direction == Direction.RIGHT) { 
			velocity = new VelocityModifier(speed, 0);
			this.addModifier(velocity);
			trails.setDirectional(0.5F, 0.0F, 0.5F);
		} else {
			velocity = new VelocityModifier(0, speed);
			this.addModifier(velocity);
			trails.setDirectional(0.0F, 0.5F, 0.5F);
		}
	}
	
	public int getDirection() { return direction; }
	public void explode(float x, float y) { 
		// With wrapping off, the ball can leave the screen after it is pushed away.
		checkBounds = false;
		egg.removeEmitter(trails);
		trails  = new SteadyEmitter(x, y, 500, 20, 50, Textures.get(R.drawable.particle1), 
				ParticlePools.getPool(GrowFadeParticle.class, 100));
		egg.addEmitter(trails, 1);
		this.removeModifier(velocity);
		// Here x and y are the push velocity passed in, for example from CollisionManager.explode,
		// not a position.
		this.addModifier(new VelocityModifier(x, y));
		// Turns the push into a unit vector so that the burst particles spread along the push
		// direction.
		float normalize = (float) Math.sqrt(x*x + y*y);
		trails.setDirectional(x / normalize, y / normalize, 0.5F);
	}
	
	public void updateMovement() {
		super.updateMovement();
		if(checkBounds) {
			if(direction == Direction.DOWN) {
				// Shifting back by height + max_y puts the ball just above the top edge. For
				// example, y = 481 becomes 1 - height.
				if(position.y > max_y){ 
					position.y -= height + max_y;
				}
			} else if(direction == Direction.UP) {
				if(position.y < -height) {
					position.y += height + max_y;
				}
			} else if(direction == Direction.LEFT) {
				if(position.x < -width) {
					position.x += width + max_x;
				}
			} else if(direction == Direction.RIGHT) {
				if(position.x > max_x) {
					position.x -= width + max_x;
				}
			}
		}
		
		// This runs even when wrapping is off, so the trail keeps following an exploded ball.
		trails.setPosition(position.x, position.y);
	}
}
