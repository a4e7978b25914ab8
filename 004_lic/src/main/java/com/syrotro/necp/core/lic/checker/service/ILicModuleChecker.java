/*
 * Contract for license checks of named modules, passed as a JSON array, and of resources.
 */
package com.syrotro.necp.core.lic.checker.service;

import com.alibaba.fastjson.JSONArray;

public interface ILicModuleChecker {
	/**
	 * 
	 * 模块检测
	 * 
	 * @param modules
	 *            需检测的模块名称
	 */
	void moduleCheck(JSONArray modules);

	/**
	 * 
	 * 资源检测
	 * 
	 */
	void resouceCheck();
}
