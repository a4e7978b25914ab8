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


	public static <T> T getSpringBean(Class<T> clazz) {
		return context.getBean(clazz);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getSpringBean(String name) {
		return (T) context.getBean(name);
	}
}
