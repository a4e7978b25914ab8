/*
 * Finds a class-level annotation for either an object or a Class, leaving the search of
 * superclasses and interfaces to Spring's AnnotationUtils.
 */
package com.syrotro.necp.core.service.tool;

import java.lang.annotation.Annotation;

import org.springframework.core.annotation.AnnotationUtils;

/**
 * 注解查找
 */
public final class AnnotationUtil {

	private AnnotationUtil() {
	}

	/**
	 * 在对象的类（或给定的类）及其父类、接口上查找注解，找不到时返回 null
	 */
	public static <A extends Annotation> A findClassAnnotation(Object instanceOrClass, Class<A> annotationType) {
		if (instanceOrClass == null) {
			return null;
		}
		// A Class argument is searched itself, rather than java.lang.Class, which getClass() would
		// give.
		Class<?> clazz = instanceOrClass instanceof Class ? (Class<?>) instanceOrClass : instanceOrClass.getClass();
		return AnnotationUtils.findAnnotation(clazz, annotationType);
	}
}
