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

	public static boolean checkCollection(Object obj) {
		return obj instanceof java.util.Collection;
	}

	/** 数字或数字文本转为 BigDecimal,空值或非数字返回 null */
	public static java.math.BigDecimal toBigDecimal(Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof java.math.BigDecimal) {
			return (java.math.BigDecimal) obj;
		}
		try {
			return new java.math.BigDecimal(obj.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
