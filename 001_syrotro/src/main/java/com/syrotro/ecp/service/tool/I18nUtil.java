/*
 * Turns locale text into a Locale.
 */
package com.syrotro.ecp.service.tool;

import java.util.Locale;

/**
 * 国际化工具
 */
public class I18nUtil {
	private I18nUtil() {
	}

	/**
	 * 由zh_CN、en-US之类的文本得到Locale
	 */
	public static Locale getLocale(String localeStr) {
		if (StringUtil.isNullOrTrimEmptyString(localeStr)) {
			return EcpI18nUtil.getDefaultGlobalLocale();
		}
		// Underscores become hyphens, so "zh_CN" parses the same as "zh-CN"; blank input falls
		// back to the global default.
		return Locale.forLanguageTag(localeStr.trim().replace('_', '-'));
	}
}
