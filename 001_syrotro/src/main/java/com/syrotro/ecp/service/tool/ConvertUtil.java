package com.syrotro.ecp.service.tool;

/**
 * 类型转换工具
 */
public class ConvertUtil {
	private ConvertUtil() {
	}

	public static String toString(Object obj) {
		return obj == null ? null : obj.toString();
	}

	public static int toInt(Object obj) {
		Integer value = toInteger(obj);
		return value == null ? 0 : value;
	}

	public static Integer toInteger(Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof Number) {
			return ((Number) obj).intValue();
		}
		String str = obj.toString().trim();
		if (str.length() == 0) {
			return null;
		}
		try {
			return Integer.valueOf(str);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
