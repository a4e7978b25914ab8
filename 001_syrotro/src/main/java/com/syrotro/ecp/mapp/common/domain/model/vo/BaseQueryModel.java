/*
 * Carries the tenant and application identifiers as query conditions; both are plain nullable
 * strings with no checks.
 */
package com.syrotro.ecp.mapp.common.domain.model.vo;

/**
 * 查询条件:租户与应用
 */
public class BaseQueryModel {
	private String tenantId;
	private String appId;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
