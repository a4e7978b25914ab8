/*
 * Triple-DES text encryption. doEncode encrypts the UTF-8 bytes and returns upper-case hex, and
 * doDecode parses the hex and decrypts it back to UTF-8 text. crypt builds a 24-byte key from
 * three strings and uses ECB mode with PKCS5 padding.
 */
package com.syrotro.ecp.core.service.encrypt.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import com.syrotro.ecp.service.exception.EcpRuntimeException;

/**
 * 三密钥DES(DESede)文本加解密,密文为十六进制文本
 */
public class EncryDesUtil {
	private static final String ALGORITHM = "DESede";
	private static final int KEY_LENGTH = 8;

	private EncryDesUtil() {
	}

	public static String doEncode(String data, String key1, String key2, String key3) {
		if (data == null) {
			return null;
		}
		byte[] bytes = crypt(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8), key1, key2, key3);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static String doDecode(String data, String key1, String key2, String key3) {
		if (data == null) {
			return null;
		}
		// Odd-length input cannot form whole bytes. A pair of non-hex characters makes parseInt
		// throw NumberFormatException instead.
		if (data.length() % 2 != 0) {
			throw new EcpRuntimeException("DES.ERROR", "密文长度错误");
		}
		byte[] bytes = new byte[data.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(crypt(Cipher.DECRYPT_MODE, bytes, key1, key2, key3), StandardCharsets.UTF_8);
	}

	private static byte[] crypt(int mode, byte[] data, String key1, String key2, String key3) {
		byte[] key = new byte[KEY_LENGTH * 3];
		String[] keys = { key1, key2, key3 };
		for (int i = 0; i < keys.length; i++) {
			// 每个密钥的全部字节循环异或折叠为8字节
			byte[] k = String.valueOf(keys[i]).getBytes(StandardCharsets.UTF_8);
			for (int j = 0; j < k.length; j++) {
				key[i * KEY_LENGTH + j % KEY_LENGTH] ^= k[j];
			}
		}
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key)));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new EcpRuntimeException("DES.ERROR", e.getMessage());
		}
	}
}
