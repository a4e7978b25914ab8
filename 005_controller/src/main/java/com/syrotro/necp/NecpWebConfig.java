/*
 * Adds SceneInterceptor and then EntityNameInterceptor to Spring MVC's registry, each created here
 * rather than taken from the context. With no path patterns they apply to every handled request,
 * in that order.
 */
package com.syrotro.necp;

import com.syrotro.necp.component.genentity.dynamic.service.EntityNameInterceptor;
import com.syrotro.necp.component.genentity.dynamic.service.SceneInterceptor;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 启动时登记请求线程上的场景Id与实体名称拦截器
 */
@Configuration
public class NecpWebConfig implements WebMvcConfigurer {

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new SceneInterceptor());
		registry.addInterceptor(new EntityNameInterceptor());
	}
}
