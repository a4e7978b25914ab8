/*
 * Spring calls setApplicationContext on this component at startup and the context is kept in a
 * static field, so static methods elsewhere can look up beans. Before that call the field is null
 * and lookups have no context to use.
 */
package com.syrotro.necp.core.service.tool;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 取得Spring容器中的Bean
 */
@Component
public class SpringUtil implements ApplicationContextAware {
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	/** 容器未就绪时返回 null */
	public static ApplicationContext getApplicationContext() {
		return context;
	}

	/** 没有该类型的Bean时返回 null */
	public static <T> T getSpringBean(Class<T> clazz) {
		// Unlike getBean, getIfAvailable returns null rather than throwing when no bean of the
		// type exists.
		return context.getBeanProvider(clazz).getIfAvailable();
	}

	@SuppressWarnings("unchecked")
	public static <T> T getSpringBean(String name) {
		// getBean throws when no bean has this name.
		return (T) context.getBean(name);
	}
}
