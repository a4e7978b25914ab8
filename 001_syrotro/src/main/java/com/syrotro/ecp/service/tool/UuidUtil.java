package com.syrotro.ecp.service.tool;

import java.util.UUID;

/**
 * UUID工具
 */
public class UuidUtil {
	private UuidUtil() {
	}

	public static String newUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
