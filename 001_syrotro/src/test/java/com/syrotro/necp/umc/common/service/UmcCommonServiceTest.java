package com.syrotro.necp.umc.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.ecp.mapp.common.service.util.ParamEncryptUtil;

class UmcCommonServiceTest {
	private final MockMvc mvc = MockMvcBuilders.standaloneSetup(new UmcCommonService()).build();

	private String call(String path) throws Exception {
		return mvc.perform(get("/umc/common/" + path)).andReturn().getResponse().getContentAsString();
	}

	@AfterEach
	void clear() {
		ServerProps.setProperty("umc.debug.test", null);
	}

	@Test
	void debugPropsAnswerTheDesEncodedPropertyAndTheSystemProperties() throws Exception {
		ServerProps.setProperty("umc.debug.test", "value-1");
		assertEquals("value-1", ParamEncryptUtil.desDecode(call("getUmcDebugProp?param=umc.debug.test")));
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
		assertEquals("", call("getCache?classid=umc.test&typeid=t1&cacheKey=k1"));
		assertEquals("v2", call("getCache?classid=umc.test&typeid=t1&cacheKey=k2"));
		call("setCacheByTopic?topic=umc.topic&cacheKey=k3&cacheValue=v3");
		assertEquals("v3", call("getCacheByTopic?topic=umc.topic&cacheKey=k3"));
		call("delCacheByTopic?topic=umc.topic&cacheKey=k3");
		assertEquals("", call("getCacheByTopic?topic=umc.topic&cacheKey=k3"));
	}
}
