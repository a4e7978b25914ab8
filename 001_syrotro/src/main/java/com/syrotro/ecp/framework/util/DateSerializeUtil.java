/*
 * Turns a client date value into a Date, and then into a Timestamp or java.sql.Date when that is
 * the target; toDate handles Date objects, epoch milliseconds and text in the listed patterns.
 */
package com.syrotro.ecp.framework.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 把客户端传来的日期值（毫秒数、日期或文本）转为指定的日期类型
 */
public final class DateSerializeUtil {
	/**
	 * Tried in order with strict parsing by commons-lang DateUtils, so out-of-range fields are
	 * rejected.
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMdd" };

	private DateSerializeUtil() {
	}

	/**
	 * @param target java.util.Date、java.sql.Timestamp、java.sql.Date 等
	 * @return 目标类型的日期，值为空时返回 null
	 */
	public static Object toDateObject(Object value, Class<?> target) {
		Date date = toDate(value);
		// A Timestamp requested as java.util.Date is not an exact class match, so it falls through
		// and is returned unchanged.
		if (date == null || target == null || target.isInstance(date) && target == date.getClass()) {
			return date;
		}
		if (Timestamp.class.equals(target)) {
			return new Timestamp(date.getTime());
		}
		if (java.sql.Date.class.equals(target)) {
			return new java.sql.Date(date.getTime());
		}
		return date;
	}

	private static Date toDate(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			return (Date) value;
		}
		if (value instanceof Number) {
			return new Date(((Number) value).longValue());
		}
		String text = value.toString().trim();
		if (text.isEmpty()) {
			return null;
		}
		// Nine or more digits count as epoch milliseconds, e.g. "123456789"; an eight-digit text
		// falls through to the yyyyMMdd pattern.
		if (text.matches("-?\\d{9,}")) {
			return new Date(Long.parseLong(text));
		}
		try {
			return DateUtils.parseDateStrictly(text, PATTERNS);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Unparseable date: " + text, e);
		}
	}
}
