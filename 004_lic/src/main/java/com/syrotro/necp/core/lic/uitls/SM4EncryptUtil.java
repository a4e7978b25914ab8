/*
 * Performs SM4 encoding and decoding of text by invoking the static methods of the same names on a
 * class loaded by name.
 */
package com.syrotro.necp.core.lic.uitls;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class SM4EncryptUtil {

  private static final Log LOGGER = LogFactory.getLog(SM4EncryptUtil.class);

  final static String UITLNAME = "com.syrotro.ecp.core.service.encrypt.util.SM4EncryptUtil";

  /**
   * Package-visible and null when the class is absent, in which case both methods return null.
   */
  static Class<?> sm4EncryptUtilType = null;

  static {
    try {
      sm4EncryptUtilType = Class.forName(UITLNAME);
    } catch (ClassNotFoundException e) {
      if (LOGGER.isErrorEnabled()) {
        LOGGER.error("lic SM4EncryptUtil 反射初始化有误", e);
      }
    }
  }

  private SM4EncryptUtil() {
  }

  /**
   * sm4 base64 解析工具
   * 
   * @param encodeText
   * @param key
   *          key密钥
   * @param charsetName
   * @return
   */
  public static String decodeStr(final String encodeText, final String key, final String charsetName) {
    // 通过反射调用解密方法
    return ReflectUtil.invokeStatic(sm4EncryptUtilType, "decodeStr", encodeText, key, charsetName);
  }

  /**
   * sm4 base64 加密
   * 
   * @param text
   *          待加密的字符串
   * @param key
   *          对称加密密钥
   * @return 加密后的字符串
   */
  public static String encodeStr(final String text, final String key) {
    // A null text or key throws NullPointerException while ReflectUtil builds parameter types;
    // other failures give null rather than an exception.
    return ReflectUtil.invokeStatic(sm4EncryptUtilType, "encodeStr", text, key);
  }

}
