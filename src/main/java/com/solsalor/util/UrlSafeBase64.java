package com.solsalor.util;

import android.util.Base64;

/**
 * URL-safe Base64 ('-' and '_' instead of '+' and '/'), one line, no padding, over Android's
 * Base64. Decoding accepts input with or without padding.
 */
public final class UrlSafeBase64 {

	/**
	 * With no padding, two bytes encode to three characters and no trailing '='.
	 */
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

	private UrlSafeBase64() {
	}

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, FLAGS);
	}

	/**
	 * @throws IllegalArgumentException if the text is not valid Base64.
	 */
	public static byte[] decode(String string) {
		return Base64.decode(string, FLAGS);
	}
}
