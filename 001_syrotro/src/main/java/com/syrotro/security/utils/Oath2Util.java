package com.syrotro.security.utils;

import java.util.Map;

import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.necp.core.service.mapp.MappService;

/**
 * OAuth2工具:向令牌服务申请访问令牌
 */
public enum Oath2Util {
	INSTANCE;

	public static final String TOKEN_URL = "security.oauth2.token.url";
	private static final String DEFAULT_TOKEN_URL = "/necp/mapp/oauth2/token";

	@SuppressWarnings("rawtypes")
	public String getAccessToken() {
		Map result = MappService.INSTANCE.doPost(ServerProps.getProperty(TOKEN_URL, DEFAULT_TOKEN_URL), null, Map.class);
		return result == null ? null : (String) result.get("access_token");
	}
}
