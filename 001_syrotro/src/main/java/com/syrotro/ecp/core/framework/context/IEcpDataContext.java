/*
 * Read access to the login context that a data context holds.
 */
package com.syrotro.ecp.core.framework.context;

/**
 * 数据上下文:登录上下文与业务上下文
 */
public interface IEcpDataContext {
	ILoginContext getLoginContext();
}
