/*
 * Direction codes in clockwise order; odd codes are vertical, even horizontal.
 */
package com.teltedex.dotter;

public class Direction {
	public static final int LEFT 	= 0;
	public static final int UP 		= 1;
	public static final int RIGHT 	= 2;
	public static final int DOWN 	= 3;
}
