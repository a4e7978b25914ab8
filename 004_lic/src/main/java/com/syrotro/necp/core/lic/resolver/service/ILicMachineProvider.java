/*
 * Supplies two string codes: the local code and a simulated one.
 */
package com.syrotro.necp.core.lic.resolver.service;

public interface ILicMachineProvider {
  /**
   * 获取机器码
   * 
   * @return
   */
  String getLocaCode();
  /**
   * 获取模拟机器码
   * 
   * @return
   */
  String getSimulateCode();
}
