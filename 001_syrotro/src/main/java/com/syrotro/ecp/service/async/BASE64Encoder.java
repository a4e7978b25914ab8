/*
 * Wraps the JDK MIME encoder, which separates lines with CRLF.
 */
package com.syrotro.ecp.service.async;

import java.util.Base64;

/**
 * BASE64编码(每76个字符换行)
 */
public class BASE64Encoder {
	public String encode(byte[] data) {
		return Base64.getMimeEncoder().encodeToString(data);
	}
}
