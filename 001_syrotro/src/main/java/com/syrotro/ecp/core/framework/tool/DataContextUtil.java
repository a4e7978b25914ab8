/*
 * Builds a new EcpDataContext on each call, holding the current thread's login context and no
 * business context.
 */
package com.syrotro.ecp.core.framework.tool;

import com.syrotro.ecp.core.framework.context.IEcpDataContext;
import com.syrotro.ecp.core.framework.internal.context.EcpDataContext;
import com.syrotro.ecp.core.web.login.LoginContextHolder;

/**
 * 数据上下文工具
 */
public class DataContextUtil {
	private DataContextUtil() {
	}

	/**
	 * 当前线程的数据上下文
	 */
	public static IEcpDataContext getDataContext() {
		EcpDataContext dataContext = new EcpDataContext();
		// Null when no login context has been set on this thread.
		dataContext.setLoginContext(LoginContextHolder.INSTANCE.getLoginContext());
		return dataContext;
	}
}
