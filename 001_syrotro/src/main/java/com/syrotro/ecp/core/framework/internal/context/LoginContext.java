/*
 * A mutable JavaBean that implements ILoginContext. Each getter returns its field exactly as it
 * was set, with no defaulting, parsing or validation, so unset fields read as null. The string
 * locale and the Locale object are separate fields, and nothing here derives one from the other,
 * so whoever fills the context must keep them consistent.
 */
package com.syrotro.ecp.core.framework.internal.context;

import java.util.Locale;
import java.util.TimeZone;

import com.syrotro.ecp.core.framework.context.ILoginContext;
import com.syrotro.ecp.service.date.EcpDate;

/**
 * 登录上下文
 */
public class LoginContext implements ILoginContext {
	private String tokenId;
	private String userId;
	private String userName;
	private String userDisplayName;
	private String userType;
	private String loginOrgId;
	private String loginOrgName;
	private String tenantId;
	private String ownerAppId;
	private String ip;
	private String uniqueKey;
	/**
	 * Setting this field leaves locale unchanged. For example, setLocaleStr with a new value still
	 * leaves getLocale returning the old object.
	 */
	private String localeStr;
	private Locale locale;
	/**
	 * Stays null unless it is set, and no default zone is applied here.
	 */
	private TimeZone timeZone;
	/**
	 * Only stored here. Any refresh to a later access time has to come through setLoginDate from
	 * outside this class.
	 */
	private EcpDate loginDate;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserDisplayName() {
		return userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName) {
		this.userDisplayName = userDisplayName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getLoginOrgId() {
		return loginOrgId;
	}

	public void setLoginOrgId(String loginOrgId) {
		this.loginOrgId = loginOrgId;
	}

	public String getLoginOrgName() {
		return loginOrgName;
	}

	public void setLoginOrgName(String loginOrgName) {
		this.loginOrgName = loginOrgName;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getOwnerAppId() {
		return ownerAppId;
	}

	public void setOwnerAppId(String ownerAppId) {
		this.ownerAppId = ownerAppId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	public String getLocaleStr() {
		return localeStr;
	}

	public void setLocaleStr(String localeStr) {
		this.localeStr = localeStr;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public EcpDate getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(EcpDate loginDate) {
		this.loginDate = loginDate;
	}
}
