/*
 * A mutable holder for business user and organization fields. It implements the setters of
 * IBusinessContext and adds matching getters, with no validation and no defaults, so every field
 * is null until it is set.
 */
package com.syrotro.ecp.core.framework.internal.context;

import com.syrotro.ecp.core.framework.context.IBusinessContext;

/**
 * 业务上下文
 */
public class BusinessContext implements IBusinessContext {
	private String userId;
	private String userName;
	private String userDisplayName;
	private String orgId;
	private String orgName;

	/**
	 * The getters are not part of IBusinessContext, so only code holding this concrete type can
	 * read the values back.
	 */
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

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
