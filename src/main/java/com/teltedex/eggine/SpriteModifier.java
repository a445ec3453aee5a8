package com.teltedex.eggine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Acts on a sprite each engine update; the sprite drops it once expired is set.
 */
public abstract class SpriteModifier {
	public boolean expired = false;

	public abstract void init (Sprite sprite);

	public abstract void onUpdate (Sprite sprite);

	public abstract void onDraw (Sprite sprite, GL10 gl);
}
