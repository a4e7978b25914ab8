/*
 * Reads a JVM system property, or null when it is not set.
 */
package com.syrotro.ecp.service.tool;

/**
 * 系统属性(JVM -D参数)
 */
public class SysPropUtil {
	private SysPropUtil() {
	}

	public static String get(String key) {
		return System.getProperty(key);
	}
}
