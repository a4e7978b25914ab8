/*
 * Builds a LicenseStatusInfo bean describing one license and returns it converted to JSON.
 * getLicStatus first records the server name and VIP address. It then loads the license record
 * through LicFileContext via getLicInfo and uses LicTimeChecker to fill in the status, expiry
 * date, countdown and activation date. Any exception is caught and mapped to a status string, so a
 * result is always returned, and fields set before the failure are kept.
 */
package com.syrotro.necp.core.lic.checker.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.framework.cons.MappConst;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.lic.checker.impl.LicTimeChecker;
import com.syrotro.necp.core.lic.checker.service.ILicStatusInfoService;
import com.syrotro.necp.core.lic.checker.service.model.LicenseStatusInfo;
import com.syrotro.necp.core.lic.hardware.HardwareUtil;
import com.syrotro.necp.core.lic.license.context.LicFileContext;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class LicStatusInfoService implements ILicStatusInfoService {

	private static final Logger LOG = LoggerFactory
			.getLogger(LicStatusInfoService.class);

	@Override
	public JSONObject getLicStatus(String key) {
		// SimpleDateFormat is not thread-safe, so one is created per call rather than shared.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		LicenseStatusInfo licstatus = new LicenseStatusInfo();
		// 服务名
		String srvName = MappConst.getServerName();
		if (!StringUtil.isNullOrTrimEmptyString(srvName)) {
			licstatus.setServerName(srvName);
		}
		// VIP地址
		String vipadd = ServerProps.getProperty("server.vipaddress");
		if (!StringUtil.isNullOrTrimEmptyString(vipadd)) {
			licstatus.setVipAddress(vipadd);
		}
		try {
			// 获取授权信息
			JSONObject olic = getLicInfo(key);
			if (olic == null) {
				// The message text matters: the catch block matches it to report 未授权 instead of
				// 授权异常.
				throw new RuntimeException("未授权");
			}
			licstatus.setLicStatus("已授权");
			if (LOG.isInfoEnabled()) {
				LOG.info("the license info is ready");
			}
			Date overDueDateTime = new Date();
			Date startDate = olic.getDate("activationDateTime");
			Date endDate = olic.getDate("overDueDateTime");
			// The shown expiry date comes from getLimitEndDate combining both dates, not from
			// overDueDateTime alone.
			overDueDateTime = LicTimeChecker.getLimitEndDate(startDate, endDate);
			// checkLimitTimeOut returns false for an expired license; only the unexpired branch
			// sets the countdown days.
			if (!LicTimeChecker.checkLimitTimeOut(olic)) {// 授权已经过期
				licstatus.setLicStatus("已过期");
				licstatus.setOverDueDate(sdf.format(overDueDateTime));
			} else {
				licstatus.setLicStatus("已授权");
				int days = LicTimeChecker.almostLimitTimeOutDays(olic);
				licstatus.setOverDueDate(sdf.format(overDueDateTime));
				licstatus.setCountDownDay(days);
			}
			licstatus.setActivationDateTime(sdf.format(startDate));
			// 授权类型
			licstatus.setLicType(olic.getString("licType"));

			// The hardware code is only checked for presence. A blank code turns an otherwise
			// valid result into 授权异常 while keeping the dates already set.
			String machineCode = HardwareUtil.getHardwareCode();
			if (StringUtil.isNullOrTrimEmptyString(machineCode)) {
				throw new RuntimeException("获取机器码有误，需联系系统管理员！");
			}
		} catch (Exception e) {
			// Only these two exact messages count as unlicensed; everything else, including a null
			// message, becomes 授权异常.
			if ("非法授权".equals(e.getMessage()) || "未授权".equals(e.getMessage())) {
				licstatus.setLicStatus("未授权");
			} else {
				licstatus.setLicStatus("授权异常");
			}
			LOG.error("Error Info:" + e.getMessage(), e.fillInStackTrace());
		}
		JSONObject json = (JSONObject) JSONObject.toJSON(licstatus);
		return json;
	}

	/**
	 * 获取授权文件信息
	 */
	private JSONObject getLicInfo(String key) {
		// Returns the nested licCodeObj with the outer record's licType copied into it, or null
		// when no record matches key. A record without licCodeObj makes the put throw, which the
		// caller reports as 授权异常.
		LicFileContext context = new LicFileContext();
		JSONObject licInfo = context.findLicInfo(key);
		if (licInfo == null) {
			return null;
		}
		JSONObject olic = licInfo.getJSONObject("licCodeObj");
		olic.put("licType", licInfo.getString("licType"));

		return olic;
	}
}
