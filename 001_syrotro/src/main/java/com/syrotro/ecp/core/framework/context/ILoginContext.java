/*
 * A read-only view of a logged-in session: token, user, organization, tenant, client address,
 * locale, time zone and login date. LoginContext is the mutable implementation of this view.
 */
package com.syrotro.ecp.core.framework.context;

import java.util.Locale;
import java.util.TimeZone;

import com.syrotro.ecp.service.date.EcpDate;

/**
 * 登录上下文
 */
public interface ILoginContext {
	String getTokenId();

	String getUserId();

	String getUserName();

	String getUserDisplayName();

	String getUserType();

	String getLoginOrgId();

	String getLoginOrgName();

	String getTenantId();

	String getOwnerAppId();

	String getIp();

	String getUniqueKey();

	String getLocaleStr();

	Locale getLocale();

	TimeZone getTimeZone();

	/**
	 * 登录时间,同步上下文时刷新为最后访问时间
	 */
	EcpDate getLoginDate();
}
