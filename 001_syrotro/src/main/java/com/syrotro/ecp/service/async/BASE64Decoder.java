/*
 * Wraps the JDK MIME decoder, which skips any characters outside the Base64 alphabet.
 */
package com.syrotro.ecp.service.async;

import java.util.Base64;

/**
 * BASE64解码,忽略换行;输入不合法时抛IllegalArgumentException(不抛受检异常)
 */
public class BASE64Decoder {
	public byte[] decodeBuffer(String data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
