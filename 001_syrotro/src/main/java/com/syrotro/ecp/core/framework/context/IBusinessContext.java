/*
 * A write-only contract for business user and organization fields, which BusinessContext
 * implements with plain fields.
 */
package com.syrotro.ecp.core.framework.context;

/**
 * 业务上下文
 */
public interface IBusinessContext {
	void setUserId(String userId);

	void setUserName(String userName);

	void setUserDisplayName(String userDisplayName);

	void setOrgId(String orgId);

	void setOrgName(String orgName);
}
