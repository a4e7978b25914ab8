/*
 * Hashes a string's UTF-8 bytes with Spring's DigestUtils. A null value throws
 * NullPointerException from getBytes.
 */
package com.syrotro.necp.core.lic.uitls;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * MD5工具类
 * 
 *
 */
public final class MD5Util {
  private MD5Util() {
  }

  /**
   * 取字符串（UTF-8）的MD5值
   *
   * @param value
   * @return 32位小写十六进制串
   */
  public static String encode(String value) {
    return DigestUtils.md5DigestAsHex(value.getBytes(StandardCharsets.UTF_8));
  }
}
