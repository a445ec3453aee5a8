package com.teltedex.eggine.handlers;

/**
 * Told by a modifier when its animation ends.
 */
public interface AnimationHandler {
	public void done ();
}
