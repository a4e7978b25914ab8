package com.syrotro.ecp.service.tool;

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
}
