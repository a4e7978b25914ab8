/*
 * Reflection helpers built on Spring and Commons Lang. getAttribute and setAttribute first try
 * bean accessors through BeanWrapperImpl, then fall back to raw fields found by
 * getClassFieldIncludeSuperClass. getAcutalGenericType walks the superclass chain looking for a
 * concrete generic argument.
 */
package com.syrotro.ecp.service.tool;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.ReflectionUtils;

/**
 * 反射工具：字段、属性读写、方法与泛型参数
 */
public final class ClassUtil {

	private ClassUtil() {
	}

	/** 在类及其父类中查找字段，找不到返回 null */
	public static Field getClassFieldIncludeSuperClass(Class<?> clazz, String fieldName) {
		return ReflectionUtils.findField(clazz, fieldName);
	}

	/** 属性描述，找不到返回 null */
	public static PropertyDescriptor getPropertyDescriptor(Object obj, String propertyName) {
		return BeanUtils.getPropertyDescriptor(obj.getClass(), propertyName);
	}

	/** 读属性：有读方法时用读方法，否则直接读字段；都没有返回 null */
	public static Object getAttribute(Object obj, String propertyName) {
		BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);
		if (wrapper.isReadableProperty(propertyName)) {
			return wrapper.getPropertyValue(propertyName);
		}
		// With no getter, the field lookup also searches superclasses, so private inherited fields
		// can be read.
		Field field = getClassFieldIncludeSuperClass(obj.getClass(), propertyName);
		if (field == null) {
			return null;
		}
		// Needed for private fields; unlike the wrapper path, this path does no type conversion.
		ReflectionUtils.makeAccessible(field);
		return ReflectionUtils.getField(field, obj);
	}

	/** 写属性：有写方法时用写方法，否则直接写字段 */
	public static void setAttribute(Object obj, String propertyName, Object value) {
		BeanWrapperImpl wrapper = new BeanWrapperImpl(obj);
		// The wrapper converts the value to the property type. The field path below does not, so a
		// mismatched value type fails with IllegalArgumentException there.
		if (wrapper.isWritableProperty(propertyName)) {
			wrapper.setPropertyValue(propertyName, value);
			return;
		}
		Field field = getClassFieldIncludeSuperClass(obj.getClass(), propertyName);
		// A name that matches neither a setter nor a field is ignored without error.
		if (field != null) {
			ReflectionUtils.makeAccessible(field);
			ReflectionUtils.setField(field, obj, value);
		}
	}

	/** 按名称与（可赋值的）参数类型查找方法，找不到返回 null */
	public static Method getMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes) {
		// Matching accepts assignable parameter types, not only exact ones; asking with Integer
		// can find a method that takes Number.
		return MethodUtils.getMatchingMethod(clazz, methodName, parameterTypes);
	}

	/** 类的父类链上第一个带实际泛型参数的父类的第 index 个参数，取不到返回 null */
	public static Class<?> getAcutalGenericType(Class<?> clazz, int index) {
		Class<?> current = clazz;
		// Stops at Object. For example, for class B extends A<String>, index 0 returns
		// String.class from B's own generic superclass.
		while (current != null && current != Object.class) {
			Type type = current.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type[] args = ((ParameterizedType) type).getActualTypeArguments();
				// Arguments that are type variables or parameterized types are not Class
				// instances; they are skipped and the search moves to the next superclass.
				if (index < args.length && args[index] instanceof Class) {
					return (Class<?>) args[index];
				}
			}
			current = current.getSuperclass();
		}
		return null;
	}
}
