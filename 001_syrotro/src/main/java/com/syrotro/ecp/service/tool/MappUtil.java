/*
 * Asks the platform to call a named bean method. The bean name, the method name and the
 * JSON-encoded arguments are put into a GET URL sent through MappService.
 */
package com.syrotro.ecp.service.tool;

import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.necp.umc.common.utils.UmcUrlUtil;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * 按Bean名称与方法名调用平台服务
 */
public class MappUtil {
	public static final String BEAN_INVOKE_URL = "/necp/mapp/ecp/bean/invoke?";

	private MappUtil() {
	}

	public static Object doGet(String beanName, String methodName, Object[] args) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("beanName", beanName);
		params.put("methodName", methodName);
		// The arguments travel as one JSON array text; encoding the query string is left to
		// UmcUrlUtil.generateParams.
		params.put("args", JSON.toJSONString(args));
		// The reply comes back as an untyped Object, which the caller must cast.
		return MappService.INSTANCE.doGet(BEAN_INVOKE_URL + UmcUrlUtil.generateParams(params), Object.class);
	}
}
