/*
 * Returns the current time as a new Date, and formats dates as yyyyMMdd in the default time zone.
 */
package com.syrotro.ecp.service.tool;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public final class DateUtil {

	private DateUtil() {
	}

	public static Date getCurrentSystemTime() {
		return new Date();
	}

	/**
	 * @return yyyyMMdd
	 */
	public static String shortDate2Str(Date date) {
		// A new formatter is made per call because SimpleDateFormat instances are not thread-safe.
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}
}
