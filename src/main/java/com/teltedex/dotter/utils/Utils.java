/*
 * Hashing helpers: md5 turns a string into a lowercase hex MD5 digest, using toHex for the
 * encoding.
 */
package com.teltedex.dotter.utils;

import java.security.MessageDigest;

public class Utils {
	// Returns the MD5 hash of a string
	public static String md5(String in) {
		String hashword = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform's default charset.
			digest.update(in.getBytes());
			byte[] messageDigest = digest.digest();
			hashword = toHex(messageDigest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashword;
	}

	public static String toHex(byte[] buf) {
		return toHex(buf, false);
	}

	public static String toHex(byte[] buf, boolean spaces) {
		StringBuffer strbuf = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xff turns negative bytes into 0–255, so -1 becomes "ff".
			String tmp = Integer.toHexString(buf[i] & 0xff);
			// Pads to two digits, so 0x0a becomes "0a".
			while (tmp.length() < 2) {
				tmp = "0" + tmp;
			}
			strbuf.append(tmp);
			// When spaces is true, a space follows every byte, including the last one.
			if (spaces) {
				strbuf.append(" ");
			}
		}
		return strbuf.toString();
	}
}
