/*
 * Implements the license cipher contract by handing symmetric encryption and decryption to
 * SM4EncryptUtil and signing and verification to SM2EncryptUtil, adding only a UTF-8 charset for
 * decryption. LicResolver uses the static INSTANCE directly rather than an injected bean.
 */
package com.syrotro.necp.core.lic.resolver.impl;

import com.syrotro.necp.core.lic.resolver.service.ILicCipherAlgorithm;

import org.springframework.stereotype.Service;

/**
 * @desc LIC使用的单例国密算法实现
 */
@Service
public final class LICSMAlgorithm implements ILicCipherAlgorithm {

	private final static String CHARSET_UTF8 = "UTF-8";
	
	/**
	 * Shared instance that LicResolver reads directly.
	 */
	final static ILicCipherAlgorithm INSTANCE = new LICSMAlgorithm();

	private LICSMAlgorithm() {
	}

	@Override
	public String symmetricalDecrypt(String cipherText, String key) {
		return com.syrotro.necp.core.lic.uitls.SM4EncryptUtil.decodeStr(cipherText, key, CHARSET_UTF8);
	}

	@Override
	public boolean verifySingature(String cipherText, byte[] plainBytes, String publicKey) {
		return com.syrotro.necp.core.lic.uitls.SM2EncryptUtil.verifySign(publicKey, plainBytes, cipherText);
	}

	@Override
	public String symmetricalEncrypt(String plianText, String key) {
		return com.syrotro.necp.core.lic.uitls.SM4EncryptUtil.encodeStr(plianText, key);
	}

	@Override
	public String digitalSingature(String plainText, String privateKey) {
		return com.syrotro.necp.core.lic.uitls.SM2EncryptUtil.sign(privateKey, plainText);
	}

	@Override
	public String digitalSingature(byte[] plainBytes, String privateKey) {
		return com.syrotro.necp.core.lic.uitls.SM2EncryptUtil.sign(privateKey, plainBytes);
	}

}
