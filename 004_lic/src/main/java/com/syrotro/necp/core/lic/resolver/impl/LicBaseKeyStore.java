/*
 * Supplies two fixed hex key strings to LicResolver, which uses the public-key value both as the
 * key that unwraps the symmetric-key value and as the ciphertext that yields the real verification
 * key.
 */
package com.syrotro.necp.core.lic.resolver.impl;

import com.syrotro.necp.core.lic.resolver.service.ILicKeyStore;

import org.springframework.stereotype.Service;

/**
 * @desc lic使用的公共秘钥
 */
@Service
public final class LicBaseKeyStore implements ILicKeyStore {

	private LicBaseKeyStore() {
	}
	
	/**
	 * Instance that LicResolver reads directly.
	 */
	final static ILicKeyStore INSTANCE = new LicBaseKeyStore();

	@Override
	public String getSymmEncryptKey() {
		return "bfccd1ab51b67e36530b6743cb0f13fe9f39d68557824c94e9db9b5c463b80557762233f5be882c0b77f08e9dc2e96a6";
	}

	@Override
	public String getPublicKey() {
		return "5718c806a31c1873e4a70f157181d0b729ce92f570ffee2b00e08142db5bbbe287a3c9f9818115eed9ca360a2848e57746e049111d6caead502d32359cde6e25852c78bb6a67127c56309573d562c6589c38fe73707155f1f01a99c6f4bfbf05fb2e94c24a075830d25fc24de287a151d9c6a700ecf35fe4b25050a1d2b2551db7c4a43530562624c3d56533cc58c6b4";
	}

}
