/*
 * Reads and writes values along dotted paths through maps and beans, using Spring's BeanWrapper.
 * getAttribute walks the path one segment at a time through get. setAttribute resolves the parent
 * path with getAttribute and then writes the last segment into a map key, a writable bean
 * property, or the bean's dynamicProperties map.
 */
package com.syrotro.ecp.core.framework.tool;

import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 按属性名或属性链（a.b.c）读写模型：Map取键，Java对象取属性，其余放入对象的动态属性（dynamicProperties）
 */
public final class DataModelUtil {

	private static final String DYNAMIC_PROPERTIES = "dynamicProperties";

	private DataModelUtil() {
	}

	public static Object getAttribute(Object model, String path) {
		Object current = model;
		for (String name : path.split("\\.")) {
			// A null at any step ends the walk with null. For example, a.b.c returns null when a.b
			// is null.
			if (current == null) {
				return null;
			}
			current = get(current, name);
		}
		return current;
	}

	public static void setAttribute(Object model, String path, Object value) {
		int dot = path.lastIndexOf('.');
		Object target = dot < 0 ? model : getAttribute(model, path.substring(0, dot));
		// The write is silently dropped when the parent path resolves to null.
		if (target == null) {
			return;
		}
		String name = path.substring(dot + 1);
		if (target instanceof Map) {
			((Map<String, Object>) target).put(name, value);
			return;
		}
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(target);
		if (bean.isWritableProperty(name)) {
			bean.setPropertyValue(name, value);
		} else if (bean.isReadableProperty(DYNAMIC_PROPERTIES) && bean.getPropertyValue(DYNAMIC_PROPERTIES) instanceof Map) {
			((Map<String, Object>) bean.getPropertyValue(DYNAMIC_PROPERTIES)).put(name, value);
		}
	}

	private static Object get(Object target, String name) {
		if (target instanceof Map) {
			return ((Map<?, ?>) target).get(name);
		}
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(target);
		if (bean.isReadableProperty(name)) {
			return bean.getPropertyValue(name);
		}
		if (bean.isReadableProperty(DYNAMIC_PROPERTIES) && bean.getPropertyValue(DYNAMIC_PROPERTIES) instanceof Map) {
			Map<?, ?> dynamic = (Map<?, ?>) bean.getPropertyValue(DYNAMIC_PROPERTIES);
			// Falls back to the upper-case name. For example, a key "NAME" is found for "name"
			// when "name" itself is absent.
			return dynamic.containsKey(name) ? dynamic.get(name) : dynamic.get(name.toUpperCase());
		}
		return null;
	}
}
