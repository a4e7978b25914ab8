/*
 * Lenient conversions from Object to String, int, Integer and BigDecimal. toInt builds on
 * toInteger and turns its null results and parse errors into 0.
 */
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

	/** 空值或非数字返回 0 */
	public static int toInt(Object obj) {
		try {
			Integer value = toInteger(obj);
			return value == null ? 0 : value;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 空值或空文本返回 null,非数字文本抛出 NumberFormatException */
	public static Integer toInteger(Object obj) {
		if (obj == null) {
			return null;
		}
		if (obj instanceof Number) {
			// Numbers are narrowed by intValue: 3.9 gives 3, and values outside the int range wrap
			// around.
			return ((Number) obj).intValue();
		}
		String str = obj.toString().trim();
		if (str.length() == 0) {
			return null;
		}
		// Surrounding blanks are trimmed first, so " 42 " gives 42, while "4.2" throws
		// NumberFormatException.
		return Integer.valueOf(str);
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
			// Any other type goes through its text, so Double 0.1 becomes exactly 0.1, and "abc"
			// gives null.
			return new java.math.BigDecimal(obj.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
