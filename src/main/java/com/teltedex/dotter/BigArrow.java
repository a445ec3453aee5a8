/*
 * Large centred arrow that starts invisible. Each nextDirection hides it and starts a timer. Once
 * more than 500 units of Eggine.getTime have passed, it shows at alpha 0.3 and gets fade and grow
 * modifiers lasting 1500.
 */
package com.teltedex.dotter;

import com.teltedex.eggine.Eggine;
import com.teltedex.eggine.Textures;
import com.teltedex.eggine.spritemodifiers.FadeModifier;
import com.teltedex.eggine.spritemodifiers.GrowModifier;

public class BigArrow extends Arrow {
	private long directionTimer = 0;
	public BigArrow() {
		super(160, 240, Textures.get(R.drawable.arrow));
		this.alpha = 0.0F;
	}
	public int nextDirection() {
		this.scale(1.0F);
		alpha = 0.0F;
		directionTimer = Eggine.getTime();
		return super.nextDirection();
	}
	public void updateMovement() {
		super.updateMovement();
		
		// A directionTimer of 0 means no reveal is pending, so the modifiers are added only once
		// per turn.
		if(directionTimer > 0 && (Eggine.getTime() - directionTimer) > 500) {
			directionTimer = 0;
			alpha = 0.3F;
			this.addModifier(new FadeModifier(1500, 1));
			this.addModifier(new GrowModifier(1500, 2.0F));
		}
	}
}
