/*
 * Arrow at (285, 18), drawn at 0.2 scale and 0.3 alpha, with a 300-long fade modifier.
 */
package com.teltedex.dotter;

import com.teltedex.eggine.Textures;
import com.teltedex.eggine.spritemodifiers.FadeModifier;

public class SmallArrow extends Arrow {
	public SmallArrow() {
		super(285, 18, Textures.get(R.drawable.arrow));
		this.alpha = 0.3F;
		this.scale(0.2F);
		this.addModifier(new FadeModifier(300, -1));
	}
}
