/*
 * Finds an enum constant by its ordinal, or returns null.
 */
package com.syrotro.ecp.service.tool;

/**
 * 枚举工具
 */
public final class EnumUtil {

	private EnumUtil() {
	}

	/** 按序号取枚举值，序号越界返回 null */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Enum valueOf(Class enumClass, int ordinal) {
		// getEnumConstants returns null for a class that is not an enum, which also yields null.
		// Ordinal 2 of a three-constant enum gives the last constant.
		Enum[] values = ((Class<? extends Enum>) enumClass).getEnumConstants();
		if (values == null || ordinal < 0 || ordinal >= values.length) {
			return null;
		}
		return values[ordinal];
	}
}
