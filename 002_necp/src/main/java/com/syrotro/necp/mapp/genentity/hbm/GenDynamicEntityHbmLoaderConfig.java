/*
 * Registers GenDynamicEntityHbmLoader as the IHbmLoader bean, which the session factory calls for
 * dynamic entities that are not yet mapped.
 */
package com.syrotro.necp.mapp.genentity.hbm;

import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmLoader;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 动态实体hbm加载器：首次访问未映射的动态实体时由会话工厂调用
 */
@Configuration
public class GenDynamicEntityHbmLoaderConfig {

	@Bean
	public IHbmLoader genDynamicEntityHbmLoader() {
		return new GenDynamicEntityHbmLoader();
	}
}
