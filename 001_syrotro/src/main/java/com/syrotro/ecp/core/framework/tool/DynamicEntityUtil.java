/*
 * Finds the bean property that a column name maps to, by scanning the class and its superclasses
 * up to Object.
 */
package com.syrotro.ecp.core.framework.tool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.beans.Introspector;

import javax.persistence.Column;

/**
 * 动态实体的模型类工具
 */
public final class DynamicEntityUtil {

	private DynamicEntityUtil() {
	}

	/**
	 * 模型类中映射该字段（@Column名或属性名，不分大小写）的属性名；没有时返回空串
	 */
	public static String getPropnameByZdName(Class<?> poClass, String zdName) {
		if (poClass == null || zdName == null) {
			return "";
		}
		// Subclasses are searched first, and within each class fields come before annotated
		// getters, so the first match in that order wins.
		for (Class<?> c = poClass; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				Column column = field.getAnnotation(Column.class);
				if (zdName.equalsIgnoreCase(field.getName()) || (column != null && zdName.equalsIgnoreCase(column.name()))) {
					return field.getName();
				}
			}
			for (Method method : c.getDeclaredMethods()) {
				Column column = method.getAnnotation(Column.class);
				if (column != null && zdName.equalsIgnoreCase(column.name()) && method.getName().startsWith("get")) {
					// Derives the property name from the getter. For example, getUserName gives
					// userName, while getURL stays URL under decapitalize.
					return Introspector.decapitalize(method.getName().substring(3));
				}
			}
		}
		return "";
	}
}
