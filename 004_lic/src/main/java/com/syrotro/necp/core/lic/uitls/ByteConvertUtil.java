/*
 * Forwards UTF-8 and hex byte conversions to a class loaded by name, calling its same-named static
 * methods through ReflectUtil.
 */
package com.syrotro.necp.core.lic.uitls;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ByteConvertUtil {
  private ByteConvertUtil() {
  }

  private static final Log LOGGER = LogFactory.getLog(ByteConvertUtil.class);

  private final static String UITLNAME = "com.syrotro.ecp.core.service.encrypt.util.ByteConvertUtil";

  /**
   * Stays null when the named class is missing, and each method then returns null because
   * ReflectUtil catches the failed lookup.
   */
  private static Class<?> byteConvertUtilType = null;

  static {
    try {
      byteConvertUtilType = Class.forName(UITLNAME);
    } catch (ClassNotFoundException e) {
      if (LOGGER.isErrorEnabled()) {
        LOGGER.error("lic ByteConvertUtilType 反射初始化有误", e);
      }
    }
  }

  public static String getUTF8String(byte[] databyte) {
    // The lookup uses the argument's runtime class, so byte[] and String here must match the
    // target's declared parameter types exactly.
    String temp = ReflectUtil.invokeStatic(byteConvertUtilType, "getUTF8String", databyte);
    return temp;
  }

  public static byte[] hexStringToBytes(String value) {
    return ReflectUtil.invokeStatic(byteConvertUtilType, "hexStringToBytes", value);
  }

  /**
   * 将文本转换为utf8 byte字节数组
   * 
   * @param value
   * @return
   */
  public static byte[] getUTF8bytes(String value) {
    return ReflectUtil.invokeStatic(byteConvertUtilType, "getUTF8bytes", value);
  }

  public static String getHexString(byte[] b) {
    return ReflectUtil.invokeStatic(byteConvertUtilType, "getHexString", b);
  }
}
