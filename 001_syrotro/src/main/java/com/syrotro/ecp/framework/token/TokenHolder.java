/*
 * Finds the token of the request bound to the current thread through Spring's
 * RequestContextHolder, preferring the header over the query or form parameter.
 */
package com.syrotro.ecp.framework.token;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前请求的令牌:请求头token,否则请求参数token
 */
public enum TokenHolder {
	INSTANCE;

	public static final String TOKEN = "token";

	public String getToken() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// A thread with no servlet request bound to it yields null.
		if (!(attributes instanceof ServletRequestAttributes)) {
			return null;
		}
		HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
		String token = request.getHeader(TOKEN);
		return token != null ? token : request.getParameter(TOKEN);
	}
}
