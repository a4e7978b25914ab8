/*
 * Checks the UMC helper utilities: isUmcServer follows the server.vipaddress setting,
 * getRedisLoginContextCheckTime defaults to 10 and then follows its setting, and the setting cache
 * is the same object as the UMC SYSTEM.SETTING cache. It also shows that
 * UmcCommonCacheDataBasicService reads a value written only to the REDIS cache and leaves a copy
 * in the EHCACHE cache.
 */
package com.syrotro.necp.umc.data.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.syrotro.ecp.app.common.impl.util.SystemPropertyUtil;
import com.syrotro.ecp.service.EcpService;
import com.syrotro.necp.umc.common.utils.UmcCacheUtil;
import com.syrotro.necp.umc.common.utils.UmcPropUtil;
import com.syrotro.necp.umc.common.utils.UmcSystemUtil;

class UmcHelpersTest {
	/**
	 * Both settings go back to null so later tests see the defaults again: not a UMC server, and a
	 * check time of 10.
	 */
	@AfterEach
	void clear() {
		UmcPropUtil.setProperty("server.vipaddress", null);
		UmcPropUtil.setProperty(SystemPropertyUtil.UMC_REDIS_LOGINCONTEXT_TIME, null);
	}

	@Test
	void settingsAndCachesAnswerWhatWasWritten() {
		assertFalse(UmcSystemUtil.isUmcServer());
		assertEquals(10, SystemPropertyUtil.getRedisLoginContextCheckTime());
		// Once server.vipaddress is set to this path, isUmcServer turns true; the setting "25" is
		// parsed to the int 25.
		UmcPropUtil.setProperty("server.vipaddress", "/necp/mapp/4a");
		UmcPropUtil.setProperty(SystemPropertyUtil.UMC_REDIS_LOGINCONTEXT_TIME, "25");
		assertTrue(UmcSystemUtil.isUmcServer());
		assertEquals(25, SystemPropertyUtil.getRedisLoginContextCheckTime());
		assertSame(EcpService.getCacheService("UMC", "SYSTEM.SETTING"), UmcCacheUtil.getUmcSettingCache());

		UmcCommonCacheDataBasicService service = new UmcCommonCacheDataBasicService("HELPERS");
		service.putCacheData("k1", "v1");
		EcpService.getCacheService("REDIS_UMC_COMMON_DATABISIC", "HELPERS").put("k2", "v2");
		assertEquals("v1", service.getCacheData("k1"));
		assertEquals("v2", service.getCacheData("k2"));
		assertEquals("v2", EcpService.getCacheService("EHCACHE_UMC_COMMON_DATABISIC", "HELPERS").get("k2"));
	}
}
