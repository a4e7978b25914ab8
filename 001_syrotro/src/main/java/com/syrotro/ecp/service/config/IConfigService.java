/*
 * Supplies the ApplicationConfig; EcpService implements it with a lambda.
 */
package com.syrotro.ecp.service.config;

/**
 * 平台配置服务
 */
public interface IConfigService {
	ApplicationConfig getApplicationConfig();
}
