/*
 * Non-instantiable holder for ILogContext, which lists the user, organisation, locale, time zone
 * and address details a log entry can carry.
 */
package com.syrotro.ecp.service.log;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 日志记录所需的上下文
 */
public class LogContextHolder {
	private LogContextHolder() {
	}

	public interface ILogContext {
		String getUserName();

		String getUserId();

		String getUniqueKey();

		TimeZone getTimeZone();

		String getOrgName();

		String getLoginOrgName();

		Locale getLocale();

		String getIp();
	}
}
