/*
 * Shortcut for Spring's @RequestMapping fixed to POST and allowed on methods only.
 */
package com.syrotro.necp.core.service.dcispec;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * POST 请求映射
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RequestMapping(method = RequestMethod.POST)
public @interface EcpPostMapping {
	@AliasFor(annotation = RequestMapping.class)
	String[] value() default {};
}
