/*
 * Loads a class by name with this class's loader, returning null instead of throwing when the
 * class is absent or fails to link.
 */
package com.syrotro.ecp.framework.util;

import org.springframework.util.ClassUtils;

/**
 * 类加载工具
 */
public final class ClassUtil {

	private ClassUtil() {
	}

	/** 按类名加载类，不存在时返回 null */
	public static Class<?> getClass(String className) {
		try {
			return ClassUtils.forName(className, ClassUtil.class.getClassLoader());
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}
}
