/*
 * Keeps the list of live balls and finds the first pair closer than two radii, storing their
 * midpoint in collideX and collideY. explode then pushes every ball away from that point. getState
 * and loadState save the balls as text and rebuild them, with one "direction,x,y" line per ball.
 * loadState also adds each rebuilt ball to the engine.
 */
package com.teltedex.dotter;

import com.teltedex.eggine.Eggine;

import java.util.ArrayList;

public class CollisionManager {
	private ArrayList<Ball> balls = new ArrayList<Ball>();
	public float collideX = 0.0F;
	public float collideY = 0.0F;
	/**
	 * Squared threshold, (2 × RADIUS)² = 24² = 576, so collide can compare squared distances
	 * without taking a square root.
	 */
	private float collisionDistance = Ball.RADIUS * Ball.RADIUS * 4;
	public int getNumBalls() { return balls.size(); }
	public String getState() {
		String state = "";
		for(Ball b : balls) {
			state += b.getDirection() + "," + b.position.x + "," + b.position.y + "\n";
		}
		return state;
	}
	
	public void loadState(String state) {
		clear();
		Eggine egg = Eggine.getShared();
		String lines[] = state.split("\n");
		for(int i = 0; i < lines.length; i++) {
			String parts[] = lines[i].split(",");
			// Lines that do not have exactly three fields are skipped, such as a blank final line.
			if(parts.length == 3) {
				int direction = Integer.parseInt(parts[0]);
				float x = Float.parseFloat(parts[1]);
				float y = Float.parseFloat(parts[2]);
				Ball b = new Ball(x, y, direction);
				egg.addSprite(b, Layers.CIRCLES);
				balls.add(b);
			}
		}
	}
	
	public void addBall(Ball b) { balls.add(b); }
	
	public void clear() { balls.clear(); }
	
	public void explode() {
		// Both values start at 0, so nothing happens until checkForCollisions has recorded a
		// point. A point exactly at (0, 0) also counts as no collision.
		if(collideX > 0 || collideY > 0) {
			for(Ball b : balls) {
				float x = b.position.x - collideX;
				float y = b.position.y - collideY;
				float dist = (float)Math.sqrt(x * x + y * y);
				x /= dist;
				y /= dist;
				// Push strength is 200 - min(dist, 100). A ball 30 away gets 170, and any ball 100
				// or more away gets 100.
				b.explode((200 - Math.min(dist,100)) * x, (200-Math.min(dist,100)) * y);
				
			}
		}
	}
	
	public boolean checkForCollisions() {
		int size = balls.size();
		for(int i = 0; i < size; i++) {
			Ball b = balls.get(i);
			// Starting at i + 1 tests each pair once and never a ball against itself.
			for(int j = i + 1; j < size; j++) {
				Ball b2 = balls.get(j);
				if(collide(b, b2)) {
					collideX = (b.position.x + b2.position.x) / 2;
					collideY = (b.position.y + b2.position.y) / 2;
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean collide(Ball b, Ball b2) {
		double dist_sq = (b.position.x-b2.position.x) * (b.position.x-b2.position.x) + 
		(b.position.y-b2.position.y) * (b.position.y-b2.position.y);
		return (dist_sq < collisionDistance);
	}
}
