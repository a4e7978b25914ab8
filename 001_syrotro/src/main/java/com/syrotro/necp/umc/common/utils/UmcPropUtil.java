/*
 * Thin static wrappers that pass property reads and writes straight to ServerProps, with no checks
 * or defaults of their own.
 */
package com.syrotro.necp.umc.common.utils;

import com.syrotro.ecp.framework.cons.ServerProps;

public class UmcPropUtil {
	public static String getProperty(String key) {
		return ServerProps.getProperty(key);
	}

	public static String getProperty(String key, String def) {
		return ServerProps.getProperty(key, def);
	}

	public static void setProperty(String key, String value) {
		ServerProps.setProperty(key, value);
	}
}
