/*
 * Runtime-retained marker for model types that carries a class id and a type id, which callers can
 * read through reflection.
 */
package com.syrotro.ecp.core.framework.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 模型类所属的分类Id与类型Id
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Topic {
	String classId();

	String typeId();
}
