/*
 * Delegates attribute reads to the ClassUtil of the same name in the service tool package.
 */
package com.syrotro.ecp.core.service.util;

/**
 * 反射读属性
 */
public final class ClassUtil {

	private ClassUtil() {
	}

	public static Object getAttribute(Object obj, String propertyName) {
		return com.syrotro.ecp.service.tool.ClassUtil.getAttribute(obj, propertyName);
	}
}
