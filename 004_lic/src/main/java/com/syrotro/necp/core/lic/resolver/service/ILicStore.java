package com.syrotro.necp.core.lic.resolver.service;

public interface ILicStore {
  /**
   * 将license存储为字符串。
   * 
   * @param ltype
   * @param ltext
   */
  void setLicenseText(int ltype, String ltext);

  /**
   * 从本地存储中获取加密的License字符串。
   * 
   * @param ltype
   * @return
   */
  String getLicenseText(int ltype);
}
