package com.syrotro.ecp.framework.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有 Spring 的 ApplicationContext
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

	public static final SpringContextHolder INSTANCE = new SpringContextHolder();

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		setContext(context);
	}

	private static void setContext(ApplicationContext context) {
		applicationContext = context;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}
}
