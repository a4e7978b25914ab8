/*
 * Declares one bean, a new LicSystemStartListener, so that Spring manages it and can hand it to
 * the embedded container and the database-ready callback.
 */
package com.syrotro.necp.core.lic.listener;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class LicListenerConfig {

	/**
	 * 作为bean：Spring Boot把ServletContextListener的bean注册到内嵌容器（容器启动检测），
	 * 平台层在数据库就绪时调用DatabaseEvent的bean（数据库检测）
	 */
	@Bean
	public LicSystemStartListener licSystemStartListener() {
		return new LicSystemStartListener();
	}
}
