/*
 * Requests an OAuth2 access token with the client credentials grant, reading the client Id, the
 * secret and the token address from server properties.
 */
package com.syrotro.security.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.necp.umc.common.utils.UmcUrlUtil;

/**
 * OAuth2工具:以客户端凭证(client_credentials)向令牌服务申请访问令牌
 */
public enum Oath2Util {
	INSTANCE;

	public static final String TOKEN_URL = "security.oauth2.client.access-token-uri";
	public static final String CLIENT_ID = "security.oauth2.client.client-id";
	public static final String CLIENT_SECRET = "security.oauth2.client.client-secret";
	private static final String DEFAULT_TOKEN_URL = "/necp/mapp/oauth2/token";

	@SuppressWarnings("rawtypes")
	public String getAccessToken() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("grant_type", "client_credentials");
		params.put("client_id", ServerProps.getProperty(CLIENT_ID, ""));
		params.put("client_secret", ServerProps.getProperty(CLIENT_SECRET, ""));
		// The parameters go into the query string and the POST body stays empty; a relative token
		// address such as the default is routed through the gateway by MappService.
		String url = ServerProps.getProperty(TOKEN_URL, DEFAULT_TOKEN_URL) + "?" + UmcUrlUtil.generateParams(params);
		Map result = MappService.INSTANCE.doPost(url, null, Map.class);
		// Gives null when there is no answer; otherwise the access_token entry, which is null if
		// the answer lacks it.
		return result == null ? null : (String) result.get("access_token");
	}
}
