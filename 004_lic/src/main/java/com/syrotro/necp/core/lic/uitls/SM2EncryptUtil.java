/*
 * Exposes SM2 signing and signature checking by calling the static methods of the same names on a
 * class loaded by name during class initialization.
 */
package com.syrotro.necp.core.lic.uitls;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SM2加密算法
 * 
 *
 */
public final class SM2EncryptUtil {
  private SM2EncryptUtil() {
  }

  private static final Log LOGGER = LogFactory.getLog(SM2EncryptUtil.class);

  private final static String UTILNAME = "com.syrotro.ecp.core.service.encrypt.util.SM2EncryptUtil";

  /**
   * Stays null if loading fails, and every call then returns null instead of throwing.
   */
  private static Class<?> sm2EncryptUtilType = null;

  static {
    try {
      sm2EncryptUtilType = Class.forName(UTILNAME);
    } catch (ClassNotFoundException e) {
      if (LOGGER.isErrorEnabled()) {
        LOGGER.error("lic SM2EncryptUtil 反射初始化有误", e);
      }
    }
  }

  /**
   * 签名验证
   *
   * @param publicKey
   *          Base64格式化后的公钥信息
   * @param plainTextBytes
   *          预校验信息字节数组
   * @param signText
   *          签名后的签名信息
   */
  public static Boolean verifySign(final String publicKey, final byte[] plainTextBytes, String signText) {
    // The Boolean is null when the reflected call fails, so unboxing it into a boolean throws
    // NullPointerException; all three arguments must be non-null.
    return ReflectUtil.invokeStatic(sm2EncryptUtilType, "verifySign", publicKey, plainTextBytes, signText);
  }

  /**
   * 根据私钥签名数据
   *
   * @param privateKey
   *          Base64格式化后的私钥信息
   * @param plainText
   *          加密数据
   * @return 返回签名后的字符串
   */
  public static String sign(String privateKey, String plainText) {
    return ReflectUtil.invokeStatic(sm2EncryptUtilType, "sign", privateKey, plainText);
  }

  /**
   * 根据私钥签名数据
   *
   * @param privateKey
   *          Base64格式化后的私钥信息
   * @param plainBytes
   *          加密数据字节数组
   * @return 返回签名后的字符串
   */
  public static String sign(String privateKey, byte[] plainBytes) {
    // The runtime type picks the target: byte[] here looks up sign(String, byte[]), while the
    // other overload looks up sign(String, String).
    return ReflectUtil.invokeStatic(sm2EncryptUtilType, "sign", privateKey, plainBytes);
  }
}
