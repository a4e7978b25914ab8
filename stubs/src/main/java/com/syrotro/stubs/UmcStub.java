/*
 * STAND-IN, not part of the program: answers for the user centre ("4a"), the platform monolith's bean
 * call and the OAuth2 token service, from the data file's "umc" section and the request.
 */
package com.syrotro.stubs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

final class UmcStub {
	private static final String UMC = "/necp/mapp/4a";
	private static final String DATA_CONTEXT_SERVICE = "com.syrotro.ecp.core.framework.context.IEcpDataContextService";
	private static final long TOKEN_SECONDS = 3600;

	private final JSONObject data;
	/** the monolith's data contexts, by token */
	private final Map<String, Object> dataContexts = new TreeMap<>();

	private UmcStub(JSONObject data) {
		this.data = data;
	}

	static void register(StubServer server) {
		UmcStub umc = new UmcStub(server.data("umc"));
		server.handle(UMC + "/api/third/v1/findByUserIdAndTenantIdAndAppid", umc::thirdUsers);
		server.handle(UMC + "/api/third/v1/getParentCompidByThirdDeptOrgid", umc::thirdOrg);
		server.handle(UMC + "/umc/test/checkLoginParam", (params, body) -> umc.data.getJSONObject("loginParam"));
		server.handle("/necp/mapp/ecp/bean/invoke", umc::invoke);
		server.handle("/necp/mapp/oauth2/token", umc::token);
	}

	/** {code:0, data:[{userid, <systemid>: third-party user id}]}, one item per user of userIds found */
	private Object thirdUsers(Map<String, String> params, String body) {
		List<Map<String, String>> users = new ArrayList<>();
		for (String userid : params.getOrDefault("userIds", "").split(",")) {
			Map<String, String> query = new LinkedHashMap<>(params);
			query.put("userid", userid);
			for (JSONObject row : StubServer.filter(data.getJSONArray("thirdUsers"), query)) {
				Map<String, String> user = new LinkedHashMap<>();
				user.put("userid", userid);
				user.put(row.getString("systemid"), row.getString("thirdUserid"));
				users.add(user);
			}
		}
		return result(users);
	}

	/** {code:0, data:{orgid: third-party dept id, compid: its parent company id}}, data null if not found */
	private Object thirdOrg(Map<String, String> params, String body) {
		List<JSONObject> rows = StubServer.filter(data.getJSONArray("thirdOrgs"), params);
		Map<String, String> org = null;
		if (!rows.isEmpty()) {
			org = new LinkedHashMap<>();
			org.put("orgid", rows.get(0).getString("thirdOrgid"));
			org.put("compid", rows.get(0).getString("compid"));
		}
		return result(org);
	}

	private static Map<String, Object> result(Object data) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("code", 0);
		result.put("data", data);
		return result;
	}

	/** The monolith's IEcpDataContextService: keeps or clears a token's context; answers the tokens kept. */
	private Object invoke(Map<String, String> params, String body) {
		JSONArray args = (JSONArray) JSON.parse(params.getOrDefault("args", "[]"), Feature.IgnoreAutoType);
		if (!DATA_CONTEXT_SERVICE.equals(params.get("beanName"))) {
			return null;
		}
		if ("saveLoginContext".equals(params.get("methodName"))) {
			dataContexts.put(args.getString(0), args.get(1));
		} else if ("clearDataContext".equals(params.get("methodName"))) {
			dataContexts.remove(args.getString(0));
		} else {
			return null;
		}
		return dataContexts.keySet();
	}

	/** Client-credentials grant: a client of the data gets an unsigned JWT whose subject is its id. */
	private Object token(Map<String, String> params, String body) {
		String clientId = params.get("client_id");
		Map<String, String> client = new LinkedHashMap<>();
		client.put("client_id", clientId);
		client.put("client_secret", params.getOrDefault("client_secret", ""));
		if (!"client_credentials".equals(params.get("grant_type")) || clientId == null
				|| StubServer.filter(data.getJSONArray("clients"), client).stream().noneMatch(c -> clientId.equals(c.getString("client_id")))) {
			throw new IllegalArgumentException("invalid_client");
		}
		long now = System.currentTimeMillis() / 1000;
		Map<String, Object> claims = new LinkedHashMap<>();
		claims.put("sub", clientId);
		claims.put("iss", "stand-in");
		claims.put("iat", now);
		claims.put("exp", now + TOKEN_SECONDS);
		Map<String, Object> token = new LinkedHashMap<>();
		token.put("access_token", part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(JSON.toJSONString(claims)) + ".stand-in");
		token.put("token_type", "bearer");
		token.put("expires_in", TOKEN_SECONDS);
		return token;
	}

	private static String part(String json) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}
}
