/*
 * Sprite that holds one of four direction codes and turns with it, rotating by -90 each time
 * nextDirection steps forward.
 */
package com.teltedex.dotter;

import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.Texture;

public class Arrow extends Sprite {
	protected int direction = Direction.LEFT;
	protected float angle = -90;
	public Arrow(float x, float y, Texture texture) {
		super(x, y, texture);
	}
	public int getDirection() { return direction; }
	public void setDirection(int dir) { direction = dir; rotate(dir * angle); }
	public int nextDirection() {
		// Wraps 3 (DOWN) back to 0 (LEFT).
		direction = ( direction + 1 ) % 4;
		rotate(angle);
		return direction;
		
	}
}
