/*
 * Sprite layer numbers passed to the engine, such as CIRCLES for balls.
 */
package com.teltedex.dotter;

public class Layers {
	public static final int BACKGROUND	= 0;
	public static final int CIRCLES 	= 2;
	public static final int HEADER		= 4;
	public static final int TEXT 		= 6;
}
