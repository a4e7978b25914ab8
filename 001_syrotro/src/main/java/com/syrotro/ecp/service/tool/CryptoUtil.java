/*
 * Encrypts text with DES and encodes the result as Base64. Also turns text into lowercase hex of
 * its UTF-8 bytes.
 */
package com.syrotro.ecp.service.tool;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密及编码工具
 */
public final class CryptoUtil {

	private CryptoUtil() {
	}

	/**
	 * DES加密（ECB/PKCS5，密钥取UTF-8的前8字节），结果为Base64
	 */
	public static String encryptByDES(String plain, String key) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					factory.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
			// PKCS5 padding fills the input up to whole 8-byte blocks; 5 bytes of text become one
			// 8-byte block before Base64.
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("DES加密失败", e);
		}
	}

	/**
	 * 字符串（UTF-8）转十六进制
	 */
	public static String StrToHex(String str) throws UnsupportedEncodingException {
		// HexFormat.of() writes two lowercase digits per byte, so "é", which is two UTF-8 bytes,
		// gives "c3a9".
		return HexFormat.of().formatHex(str.getBytes("UTF-8"));
	}
}
