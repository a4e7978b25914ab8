/*
 * Decodes Base64URL text, as used in JWT parts, into a UTF-8 string; invalid input throws
 * IllegalArgumentException.
 */
package com.syrotro.necp.umc.jadp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * JWT片段的Base64URL解码
 */
public class JadpBase64Util {
	private JadpBase64Util() {
	}

	public static String decodeToString(String str) {
		return new String(Base64.getUrlDecoder().decode(str), StandardCharsets.UTF_8);
	}
}
