/*
 * Shortcut for Spring's @RequestMapping fixed to GET and allowed on methods only.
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
 * GET请求映射
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@RequestMapping(method = RequestMethod.GET)
public @interface EcpGetMapping {
	@AliasFor(annotation = RequestMapping.class)
	String[] value() default {};
}
