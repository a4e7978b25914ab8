/*
 * Tests LoginContextUtil's login context cache: creation from a user map, lookup by token and by
 * user name, counting, removal, session timeout, locale setup, and the two paths that call a local
 * HTTP server started by StandIn. Each test creates its own logins. clear() empties the cache and
 * resets every property the tests set, so no test leaks state into the next.
 */
package com.syrotro.ecp.mapp.common.service.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.syrotro.ecp.app.common.impl.util.SystemPropertyUtil;
import com.syrotro.ecp.core.framework.context.ILoginContext;
import com.syrotro.ecp.core.framework.internal.context.LoginContext;
import com.syrotro.ecp.service.date.EcpDate;
import com.syrotro.necp.umc.common.utils.UmcCacheUtil;
import com.syrotro.necp.umc.common.utils.UmcPropUtil;
import com.syrotro.stubs.StandIn;

class LoginContextUtilTest {
	/**
	 * Builds a user map with code, name, display name and company, and returns the context
	 * creataLoginContext stores; the display name is the user name upper-cased.
	 */
	private static LoginContext login(String yhdm, String yhmc) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("yhdm", yhdm);
		user.put("yhmc", yhmc);
		user.put("xsmc", yhmc.toUpperCase());
		user.put("compid", "2001");
		user.put("compname", "comp-2001");
		return LoginContextUtil.creataLoginContext(user);
	}

	private static EcpDate minutesAgo(int minutes) {
		// Multiplies by 60000L, so minutes times milliseconds is computed as a long without int
		// overflow.
		return new EcpDate(new Date(System.currentTimeMillis() - minutes * 60000L));
	}

	@AfterEach
	void clear() {
		LoginContextUtil.getNecpLoginContextCache().clear();
		System.clearProperty("umc.sync.ecpcontext");
		System.clearProperty("umc.sync.tenantid");
		// Setting null clears each property so the defaults apply again; the session timeout is
		// also removed from the UMC settings cache.
		UmcPropUtil.setProperty(SystemPropertyUtil.UMC_REDIS_LOGINCONTEXT_TIME, null);
		UmcPropUtil.setProperty(LoginContextUtil.UMC_SESSION_TIMEOUT, null);
		UmcCacheUtil.getUmcSettingCache().remove(LoginContextUtil.UMC_SESSION_TIMEOUT);
	}

	@Test
	void keptContextIsFoundCountedAndGoneAfterRemoval() {
		LoginContext zhang = login("1001", "zhangsan");
		login("1002", "lisi");
		ILoginContext found = LoginContextUtil.getLoginContextByToken(zhang.getTokenId());
		assertEquals("zhangsan", found.getUserName());
		// A login created from a user map without a tenant carries tenant "-1".
		assertEquals("-1", found.getTenantId());
		// Both logins are listed and counted, one entry per token.
		assertEquals(2, LoginContextUtil.findAllLoginContext().size());
		assertEquals(2, LoginContextUtil.findLoginContextCount());
		LoginContextUtil.removeLoginContext(zhang.getTokenId());
		assertNull(LoginContextUtil.getLoginContextByToken(zhang.getTokenId()));
		assertEquals(1, LoginContextUtil.findLoginContextCount());
	}

	@Test
	void mistypedCheckTimeFallsBackToTheDefaultAndTheUserIsFound() {
		LoginContext alice = login("alice", "alice");
		// A non-numeric check time "abc" falls back to 10 instead of failing, and lookup by user
		// name still works.
		UmcPropUtil.setProperty(SystemPropertyUtil.UMC_REDIS_LOGINCONTEXT_TIME, "abc");
		assertEquals(10, SystemPropertyUtil.getRedisLoginContextCheckTime());
		assertEquals(alice.getTokenId(), LoginContextUtil.findLoginContextByUserName("ALICE").getTokenId());
	}

	@Test
	void timedOutContextIsNeitherListedNorCounted() {
		LoginContext old = login("1003", "wangwu");
		login("1004", "zhaoliu");
		// 31 minutes ago is past the default 30-minute timeout; pushing the context again stores
		// the changed date under its token.
		old.setLoginDate(minutesAgo(31));
		LoginContextUtil.pushLoginContext(old.getTokenId(), old);
		assertTrue(LoginContextUtil.isTimeOut(old));
		// The timed-out entry is left out of both the list and the count.
		assertEquals(1, LoginContextUtil.findAllLoginContext().size());
		assertEquals(1, LoginContextUtil.findLoginContextCount());
	}

	@Test
	void aSessionTimeoutOfZeroKeepsTheDefaultThirtyMinutes() {
		LoginContext zhang = login("1001", "zhangsan");
		zhang.setLoginDate(minutesAgo(1));
		// A timeout of 0 is not taken as zero minutes: 1 minute ago is still live and 31 minutes
		// ago has expired, as with the 30-minute default.
		UmcPropUtil.setProperty(LoginContextUtil.UMC_SESSION_TIMEOUT, "0");
		assertFalse(LoginContextUtil.isTimeOut(zhang));
		zhang.setLoginDate(minutesAgo(31));
		assertTrue(LoginContextUtil.isTimeOut(zhang));
	}

	@Test
	void initLocaleReadsLanguageAndCountry() {
		LoginContext zhang = login("1001", "zhangsan");
		// "zh_CN" splits into language zh and country CN, which equals Locale.SIMPLIFIED_CHINESE.
		zhang.setLocaleStr("zh_CN");
		LoginContextUtil.initLocale(zhang);
		assertEquals(Locale.SIMPLIFIED_CHINESE, zhang.getLocale());
	}

	@Test
	void synchronizeContextRefreshesTheLoginDateAndHandsItToTheMonolith() throws Exception {
		LoginContext zhang = login("1001", "zhangsan");
		// 20 minutes ago is within the timeout, so the context is still in the cache when
		// synchronized.
		zhang.setLoginDate(minutesAgo(20));
		LoginContextUtil.pushLoginContext(zhang.getTokenId(), zhang);
		System.setProperty("umc.sync.ecpcontext", "true");
		// The HTTP calls synchronization makes go to this server; stopping it in finally frees it
		// even if the call throws.
		HttpServer standIn = StandIn.start();
		try {
			LoginContextUtil.synchronizeContext(zhang.getTokenId());
		} finally {
			StandIn.stop(standIn);
		}
		// After synchronizing, the login date lies within the last minute, so it was reset to
		// about now.
		assertTrue(System.currentTimeMillis() - LoginContextUtil.getLoginContextByToken(zhang.getTokenId()).getLoginDate().getTime() < 60000);
	}

	@Test
	void missingTenantAndAppAreTakenFromTheUserCentre() throws Exception {
		// A context with a user but no tenant or app Id, pushed under a fixed token.
		LoginContext ctx = new LoginContext();
		ctx.setUserId("1001");
		ctx.setLoginDate(new EcpDate());
		LoginContextUtil.pushLoginContext("token-t01", ctx);
		System.setProperty("umc.sync.tenantid", "true");
		HttpServer standIn = StandIn.start();
		try {
			// With umc.sync.tenantid on, the lookup fills tenant t01 and app a01 from the server's
			// answer.
			ILoginContext found = LoginContextUtil.getLoginContextByToken("token-t01");
			assertEquals("t01", found.getTenantId());
			assertEquals("a01", found.getOwnerAppId());
		} finally {
			StandIn.stop(standIn);
		}
	}
}
