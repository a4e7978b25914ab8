/*
 * An enum singleton that keeps one login context per thread. Setting null removes the thread's
 * entry rather than storing null, so a reused thread reads null afterwards.
 */
package com.syrotro.ecp.core.web.login;

import com.syrotro.ecp.core.framework.context.ILoginContext;

/**
 * 当前线程(请求)的登录上下文
 */
public enum LoginContextHolder {
	INSTANCE;

	private final ThreadLocal<ILoginContext> holder = new ThreadLocal<ILoginContext>();

	public ILoginContext getLoginContext() {
		return holder.get();
	}

	public void setLoginContext(ILoginContext loginContext) {
		if (loginContext == null) {
			holder.remove();
		} else {
			holder.set(loginContext);
		}
	}
}
