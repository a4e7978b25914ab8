package com.syrotro.necp.umc.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.stubs.StandIn;

class UmcTestServiceTest {
	private final MockMvc mvc = MockMvcBuilders.standaloneSetup(new UmcTestService()).build();

	/**
	 * Parses the response body as a JSON object, so nested objects such as "umc" and "this" come
	 * back as maps.
	 */
	private Map<String, Object> checkLoginParam() throws Exception {
		return JSON.parseObject(mvc.perform(get("/umc/test/checkLoginParam")).andReturn().getResponse().getContentAsString());
	}

	/**
	 * ServerProps is set through static calls and is shared by every test, so each key a test sets
	 * is reset to null here to stop it leaking into the next test.
	 */
	@AfterEach
	void clear() {
		ServerProps.setProperty("cache.tenant.appid", null);
		ServerProps.setProperty("cache.cluster.enabled", null);
		ServerProps.setProperty("UMC.MASTER", null);
	}

	@Test
	void answersTheDifferenceFromTheUserCentre() throws Exception {
		ServerProps.setProperty("cache.tenant.appid", "-1");
		ServerProps.setProperty("cache.cluster.enabled", "false");
		HttpServer standIn = StandIn.start();
		try {
			Map<String, Object> res = checkLoginParam();
			// The diff is compared as an ordered list, so the service's key order is part of what
			// is checked.
			assertEquals(Arrays.asList("cache.cluster.start", "cache.cluster.enabled", "cache.redis.server",
					"necp.umc.ecp.logincontext"), res.get("diff"));
			assertEquals("true", ((Map<?, ?>) res.get("umc")).get("cache.cluster.enabled"));
			assertEquals("false", ((Map<?, ?>) res.get("this")).get("cache.cluster.enabled"));
		} finally {
			StandIn.stop(standIn);
		}
	}

	@Test
	void theUserCentreAnswersItsOwnParameters() throws Exception {
		// With UMC.MASTER set to true, the answer is the server's own parameter map, so
		// cache.tenant.appid is read at the top level.
		ServerProps.setProperty("UMC.MASTER", "true");
		ServerProps.setProperty("cache.tenant.appid", "a01");
		Map<String, Object> res = checkLoginParam();
		assertEquals("a01", res.get("cache.tenant.appid"));
		assertFalse(res.containsKey("diff"));
	}
}
