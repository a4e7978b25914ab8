/*
 * Supplies the symmetric encryption key and the public key as strings.
 */
package com.syrotro.necp.core.lic.resolver.service;

public interface ILicKeyStore {
  /**
   * 获取对称加密的key
   * 
   * @return
   */
  String getSymmEncryptKey();
  /**
   * 获取公钥
   * 
   * @return
   */
  String getPublicKey();
}
