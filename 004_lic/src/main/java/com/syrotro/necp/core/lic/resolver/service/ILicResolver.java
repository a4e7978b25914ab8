package com.syrotro.necp.core.lic.resolver.service;

public interface ILicResolver {
  /**
   * 将字符串的license解析为对象。
   * 
   * @param str
   * @return
   */
  <T> T decrypObject(String str);

  /**
   * license解密为json字符串。
   * 
   * @param str
   * @return
   */
  String decrypString(String str);

}
