/*
 * Random UUID as 32 hex characters without hyphens.
 */
package com.syrotro.ecp.service.tool;

import java.util.UUID;

/**
 * UUID工具
 */
public class UuidUtil {
	private UuidUtil() {
	}

	/** 泛型返回,可直接赋给以字符串为主键类型的 ID */
	@SuppressWarnings("unchecked")
	public static <T> T newUUID() {
		// Unchecked cast: assigning the result to a non-String type fails with ClassCastException
		// at the call site.
		return (T) UUID.randomUUID().toString().replace("-", "");
	}
}
