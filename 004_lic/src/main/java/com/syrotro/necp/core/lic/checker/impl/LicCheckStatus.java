/*
 * Holds one process-wide license status code (0 configuration error, 1 normal, 2 reauthorization
 * needed) in a static field that starts at 1. setAlertInfo updates and logs it, and getLicStatus
 * reads it.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;

public final  class LicCheckStatus {
	public final static ILogEasy LOGGER = LogEasy
			.getLogger("com.syrotro.ecp.license.check");

	private  static int lic_status = 1;//默认为正常
	private LicCheckStatus(){

	}

	public  static int getLicStatus(){
		return lic_status;
	}

	/**
	 * 设置警告信息
	 * @param status_flag :0:配置异常 ;1:正常;2:需重新授权；
	 */
	public static void setAlertInfo(int status_flag) {
		String msg = "";
		// An unrecognized flag leaves lic_status unchanged and logs an empty message.
		switch (status_flag) {
		case 0:
			msg = "授权配置异常。请联系管理员。";
			lic_status = 0;
			break;
		case 1:
			msg = "授权正常。";
			lic_status = 1;
			break;
		case 2:
			msg = "请联系示例公司重新授权。";
			lic_status = 2;
			break;
		default:
			break;
		}
		LOGGER.ifNeedInfo(msg);
	}
}
