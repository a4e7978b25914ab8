/*
 * Reads the global locale from server property ecp.i18n.default.locale. When that value is missing
 * or blank, the JVM default is used.
 */
package com.syrotro.ecp.service.tool;

import java.util.Locale;

import com.syrotro.ecp.framework.cons.ServerProps;

/**
 * 平台国际化设置
 */
public class EcpI18nUtil {
	private EcpI18nUtil() {
	}

	/**
	 * 全局默认语言,取自配置ecp.i18n.default.locale,未配置时为JVM默认语言
	 */
	public static Locale getDefaultGlobalLocale() {
		String locale = ServerProps.getProperty("ecp.i18n.default.locale");
		// A non-blank value goes to I18nUtil.getLocale, which therefore parses it and does not
		// call back here.
		return StringUtil.isNullOrTrimEmptyString(locale) ? Locale.getDefault() : I18nUtil.getLocale(locale);
	}
}
