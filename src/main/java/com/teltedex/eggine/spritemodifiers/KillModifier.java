/*
 * Marks its sprite dead on the first update. It never sets expired, and its init and draw hooks do
 * nothing.
 */
package com.teltedex.eggine.spritemodifiers;

import com.teltedex.eggine.Sprite;
import com.teltedex.eggine.SpriteModifier;

import javax.microedition.khronos.opengles.GL10;

public class KillModifier extends SpriteModifier {

	@Override
	public void init (Sprite sprite) {}

	@Override
	public void onDraw (Sprite sprite, GL10 gl) {}

	@Override
	public void onUpdate (Sprite sprite) {
		sprite.dead = true;
	}

}
