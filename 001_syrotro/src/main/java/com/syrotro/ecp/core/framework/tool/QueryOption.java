/*
 * Pairs an HQL fragment with its named parameters, as built by ExplainConditionUtil. The map is
 * stored as given.
 */
package com.syrotro.ecp.core.framework.tool;

import java.util.Map;

/**
 * HQL片段及其命名参数
 */
public class QueryOption {

	private String hql;

	private Map<String, Object> param;

	public String getHql() {
		return hql;
	}

	public void setHql(String hql) {
		this.hql = hql;
	}

	public Map<String, Object> getParam() {
		return param;
	}

	public void setParam(Map<String, Object> param) {
		this.param = param;
	}
}
