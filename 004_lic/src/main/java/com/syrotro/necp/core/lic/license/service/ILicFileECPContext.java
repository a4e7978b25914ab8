/*
 * Declares a lookup that returns a license as a JSON object, by file name.
 */
package com.syrotro.necp.core.lic.license.service;

import com.alibaba.fastjson.JSONObject;

public interface ILicFileECPContext {
	JSONObject getLicObject(String licFileName);
}
