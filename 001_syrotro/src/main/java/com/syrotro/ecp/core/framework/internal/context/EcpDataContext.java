/*
 * Pairs a login context with a business context. Only the login context can be read back, through
 * IEcpDataContext, and DataContextUtil builds a new instance on every call.
 */
package com.syrotro.ecp.core.framework.internal.context;

import com.syrotro.ecp.core.framework.context.IBusinessContext;
import com.syrotro.ecp.core.framework.context.IEcpDataContext;
import com.syrotro.ecp.core.framework.context.ILoginContext;

/**
 * 数据上下文
 */
public class EcpDataContext implements IEcpDataContext {
	/**
	 * Stays null until setLoginContext is called.
	 */
	private ILoginContext loginContext;
	private IBusinessContext businessContext;

	public ILoginContext getLoginContext() {
		return loginContext;
	}

	public void setLoginContext(ILoginContext loginContext) {
		this.loginContext = loginContext;
	}

	public void setBusinessContext(IBusinessContext businessContext) {
		this.businessContext = businessContext;
	}
}
