package com.syrotro.necp.core.lic.resolver.service;

public interface ILicCipherAlgorithm {
  /**
   * 对称加密
   * 
   * @param str
   * @param key16
   * @return
   */
  String symmetricalEncrypt(String str, String key16);

  /**
   * 对称解密
   * 
   * @param str
   * @param key16
   * @return
   */
  String symmetricalDecrypt(String str, String key16);

  /**
   * 数字签名
   * 
   * @param str
   * @param privateKey
   * @return
   */
  String digitalSingature(String str, String privateKey);

  /**
   * 数字签名
   * 
   * @param strbuff
   * @param privateKey
   * @return
   */
  String digitalSingature(byte[] strbuff, String privateKey);

  /**
   * 校验数字签名
   * 
   * @param publicKey
   * @param strBytes
   * @param sign
   * @return
   */
  boolean verifySingature(String publicKey, byte[] strBytes, String sign);

}
