package com.syrotro.ecp.service.async;

import java.io.IOException;
import java.util.Base64;

/**
 * BASE64解码,忽略换行
 */
public class BASE64Decoder {
	public byte[] decodeBuffer(String data) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
