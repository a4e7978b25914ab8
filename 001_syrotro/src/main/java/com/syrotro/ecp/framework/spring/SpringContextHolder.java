/*
 * Gives callers one shared instance through which the Spring ApplicationContext held by SpringUtil
 * is read on each call.
 */
package com.syrotro.ecp.framework.spring;

import org.springframework.context.ApplicationContext;

import com.syrotro.necp.core.service.tool.SpringUtil;

/**
 * 取得 Spring 的 ApplicationContext（由 SpringUtil 持有）
 */
public class SpringContextHolder {

	public static final SpringContextHolder INSTANCE = new SpringContextHolder();

	public ApplicationContext getApplicationContext() {
		return SpringUtil.getApplicationContext();
	}
}
