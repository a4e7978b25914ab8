/*
 * Contract for looking up the license status identified by a key, returned as a JSON object.
 */
package com.syrotro.necp.core.lic.checker.service;

import com.alibaba.fastjson.JSONObject;

public interface ILicStatusInfoService {

	/**
	 * 
	 * 获得授权状态
	 * 
	 * @param key
	 *            授权标识
	 */
	public JSONObject getLicStatus(String key);

}
