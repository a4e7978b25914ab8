/*
 * Null-tolerant string checks and helpers. Some methods are plain aliases, such as isEmptyString
 * for isEmpty. toString here maps null to an empty string, unlike ConvertUtil.toString.
 */
package com.syrotro.ecp.service.tool;

/**
 * 字符串工具
 */
public class StringUtil {
	private static final String CACHE_NAME_SEPARATOR = "$";

	private StringUtil() {
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Same result as isEmpty.
	 */
	public static boolean isEmptyString(String str) {
		return isEmpty(str);
	}

	public static boolean isNotEmptyString(String str) {
		return !isEmpty(str);
	}

	public static boolean isNullOrTrimEmptyString(String str) {
		// Unlike isEmpty, whitespace-only text such as "  " counts as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isEqualsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean isNumeric(String str) {
		if (isEmpty(str)) {
			return false;
		}
		// Character.isDigit accepts non-ASCII digits such as Arabic-Indic ones, but rejects signs
		// and decimal points, so "-1" and "1.5" are false.
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static String toString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 按字面替换全部出现的子串
	 */
	public static String replaceAll(String str, String target, String replacement) {
		// Literal replacement, not a regular expression, so "a.b" with "." replaced by "" gives
		// "ab".
		return str == null ? null : str.replace(target, replacement);
	}

	/**
	 * 由classId和typeId组成缓存名
	 */
	public static String genCacheName(String classId, String typeId) {
		// classId "A" with typeId "B" gives "A$B".
		return classId + CACHE_NAME_SEPARATOR + typeId;
	}
}
