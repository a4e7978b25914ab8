/*
 * Exposes HTTP endpoints under /benchmarkTest that each exercise one backend path: a fixed string,
 * a cache read or write on one fixed key, a database query, or an outbound service call. Each
 * answers through wrapResult. The two cache endpoints share one lazily obtained cache held in a
 * field, so a read finds the value only after some write has stored it.
 */
package com.syrotro.necp.test.benchmark.controller;

import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.ecp.framework.rest.DynamicService;
import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.ecp.service.tool.DBUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.service.tool.MappServiceUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@DynamicService
@RestController
@RequestMapping("/benchmarkTest")
public class BenchMarkTestController {
	private static final String NECP_TEST_BENCHMARKTEST_MAPP_URL = "necp.test.benchmarkTest.mapp.url";
	private static final String REDIS_KEY = "benchmarkTestRedisKey";
	private static final String REDIS_VAL = "benchmarkTestRedisValue";
	/**
	 * Set on first use by getCacheService and reused for every later cache call on this controller
	 * instance.
	 */
	private ICache<String, String> cache;
	
	@RequestMapping(value = "/testString")
	public Map<String, String> testString() {
		// Returns the same fixed long string on every call, with no backend access.
		return wrapResult("fsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsafsafasfdsafdsafdsa");
	}
	
	@RequestMapping(value = "/testReadRedis")
	public Map<String, String> testReadRedis() {
		// Yields whatever testWriteRedis last stored under this key, or the cache's result for an
		// absent key if nothing was written yet.
		String data = getCacheService().get(REDIS_KEY);
		return wrapResult(data);
	}
	
	@RequestMapping(value = "/testWriteRedis")
	public Map<String, String> testWriteRedis() {
		// Always writes the same value to the same key, so repeated calls overwrite one entry
		// rather than adding new ones.
		getCacheService().put(REDIS_KEY, REDIS_VAL);
		return wrapResult("true");
	}
	
	@RequestMapping(value = "/testDbSelect")
	public Map<String, String> testDbSelect() {
		// The query text comes from the JVM system property jdbc.validationQuery; its rows are
		// fetched and discarded.
		String validationQuerySql = System.getProperty("jdbc.validationQuery");
		DBUtil.getSqlTemplate().findBySQLWithoutRowNumLimit(validationQuerySql, String.class);
		return wrapResult("true");
	}

	@RequestMapping(value = "/testMappService")
	public Map<String, String> testMappService() {
		String url =ServerProps.getProperty(NECP_TEST_BENCHMARKTEST_MAPP_URL);
		// A missing property and an empty one both fall through to the VIP-address branch.
		if (url != null && url.length() != 0) {
			MappServiceUtil.doPost(url, new Object(), String.class);
		} else {
			// No configured URL: call this service's own testString through the first VIP address
			String vipAddress = ServerProps.getProperty("server.vipaddress");
			if (StringUtil.isNotEmpty(vipAddress)) {
				// Only the first comma-separated entry is used: with "A,B" the post goes to
				// "A/benchmarkTest/testString?ecp.mapp=true"; an empty property means nothing is
				// posted.
				MappServiceUtil.doPost(vipAddress.split(",")[0] + "/benchmarkTest/testString?ecp.mapp=true", new Object(),String.class);
			}
		}
		// Returns "true" whichever branch ran, even when no call was made; the called service's
		// response is discarded.
		return wrapResult("true");
	}

	/**
	 * Looks up the named cache only when the field is still null; later calls reuse the stored
	 * instance.
	 */
	private ICache<String, String> getCacheService() {
		if (cache == null) {
			cache = EcpService.getCacheService("necp.test.benchmark", "benchmarkTestCache");
		}
		return cache;
	}
	
	/**
	 * Every endpoint's result reaches the caller as a map with the single key "data".
	 */
	private Map<String, String> wrapResult(String data) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("data", data);
		return result;
	}
	
}
