/*
 * Names a Hibernate filter and its parameter values; DynamicHibernateTemplate enables the filter
 * by name in each session and sets every parameter.
 */
package com.syrotro.ecp.service.dataaccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Hibernate过滤器：名称与参数
 */
public class HibernateFilterEntity {

	private String filterName;

	private Map<String, Object> params = new HashMap<String, Object>();

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
