package com.teltedex.eggine;

import java.util.HashMap;

public class Textures {
	private static HashMap<Integer, Texture> textures = new HashMap<Integer, Texture>();

	/**
	 * One Texture per drawable resource, loaded through the engine's context on first use.
	 */
	public static synchronized Texture get (int resId) {
		Texture t = textures.get(resId);
		if (t == null) {
			t = new Texture(Eggine.getShared().context, resId);
			textures.put(resId, t);
		}
		return t;
	}
}
