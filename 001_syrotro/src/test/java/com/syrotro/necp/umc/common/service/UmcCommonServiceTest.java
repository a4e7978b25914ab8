/*
 * Drives UmcCommonService through a standalone MockMvc, each request carrying the token of a login
 * created before every test. The tests cover the debug property endpoints, the cache set, get and
 * delete endpoints by class and type or by topic, and refusal with 401 when the token is unknown
 * or absent. clear() resets the debug property and empties the login cache after each test, so
 * every test starts with only its own login.
 */
package com.syrotro.necp.umc.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.ecp.mapp.common.service.util.LoginContextUtil;
import com.syrotro.ecp.mapp.common.service.util.ParamEncryptUtil;

class UmcCommonServiceTest {
	/**
	 * Standalone setup needs no application context; requests go straight to this one controller
	 * instance.
	 */
	private final MockMvc mvc = MockMvcBuilders.standaloneSetup(new UmcCommonService()).build();

	private String token;

	private String call(String path) throws Exception {
		// Returns the response body as text; every call sends the current token in the token
		// header.
		return mvc.perform(get("/umc/common/" + path).header("token", token)).andReturn().getResponse().getContentAsString();
	}

	@BeforeEach
	void login() {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("yhdm", "1001");
		user.put("yhmc", "zhangsan");
		user.put("xsmc", "ZHANGSAN");
		user.put("compid", "2001");
		user.put("compname", "comp-2001");
		token = LoginContextUtil.creataLoginContext(user).getTokenId();
	}

	@AfterEach
	void clear() {
		ServerProps.setProperty("umc.debug.test", null);
		LoginContextUtil.getNecpLoginContextCache().clear();
	}

	@Test
	void debugPropsAnswerTheDesEncodedPropertyAndTheSystemProperties() throws Exception {
		ServerProps.setProperty("umc.debug.test", "value-1");
		// getUmcDebugProp answers DES-encoded text, which desDecode turns back into the property
		// value.
		assertEquals("value-1", ParamEncryptUtil.desDecode(call("getUmcDebugProp?param=umc.debug.test")));
		// des=1 gets the system properties as plain JSON; without it the same JSON comes back
		// encoded.
		String plain = call("getUmcDebugSysProp?des=1");
		assertEquals(System.getProperty("java.version"), JSON.parseObject(plain).getString("java.version"));
		assertEquals(System.getProperty("java.version"),
				JSON.parseObject(ParamEncryptUtil.desDecode(call("getUmcDebugSysProp"))).getString("java.version"));
	}

	@Test
	void setCacheThenGetCacheAnswersTheValueAndDelCacheRemovesIt() throws Exception {
		call("setCache?classid=umc.test&typeid=t1&cacheKey=k1&cacheValue=v1");
		call("setCache?classid=umc.test&typeid=t1&cacheKey=k2&cacheValue=v2");
		assertEquals("v1", call("getCache?classid=umc.test&typeid=t1&cacheKey=k1"));
		call("delCache?classid=umc.test&typeid=t1&cacheKey=k1");
		// A missing key answers with an empty body, and deleting k1 leaves k2 in place.
		assertEquals("", call("getCache?classid=umc.test&typeid=t1&cacheKey=k1"));
		assertEquals("v2", call("getCache?classid=umc.test&typeid=t1&cacheKey=k2"));
		// The topic endpoints keep values apart from the class and type ones but follow the same
		// set, get and delete rules.
		call("setCacheByTopic?topic=umc.topic&cacheKey=k3&cacheValue=v3");
		assertEquals("v3", call("getCacheByTopic?topic=umc.topic&cacheKey=k3"));
		call("delCacheByTopic?topic=umc.topic&cacheKey=k3");
		assertEquals("", call("getCacheByTopic?topic=umc.topic&cacheKey=k3"));
	}

	@Test
	void aCallerWithoutALoginIsRefusedAndTheCacheStaysAsItWas() throws Exception {
		call("setCache?classid=umc.test&typeid=t2&cacheKey=k1&cacheValue=v1");
		// With an unknown token the set is refused with 401, and the later read shows v1 was not
		// overwritten by v2.
		assertEquals(401, mvc.perform(get("/umc/common/setCache?classid=umc.test&typeid=t2&cacheKey=k1&cacheValue=v2")
				.header("token", "no-such-token")).andReturn().getResponse().getStatus());
		// A request with no token header at all is refused the same way.
		assertEquals(401, mvc.perform(get("/umc/common/getUmcDebugSysProp?des=1")).andReturn().getResponse().getStatus());
		assertEquals("v1", call("getCache?classid=umc.test&typeid=t2&cacheKey=k1"));
	}
}
