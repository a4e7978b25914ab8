/*
 * A contract for storing a login context under a token and for clearing the data context of a
 * token.
 */
package com.syrotro.ecp.core.framework.context;

/**
 * 平台的数据上下文服务,经MappUtil按名称远程调用
 */
public interface IEcpDataContextService {
	void saveLoginContext(String token, ILoginContext loginContext);

	void clearDataContext(String token);
}
