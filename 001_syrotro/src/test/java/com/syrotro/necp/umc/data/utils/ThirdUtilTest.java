/*
 * Checks ThirdUtil's user-centre lookups against the server StandIn starts, then checks them again
 * after that server stops and the gateway is cleared.
 */
package com.syrotro.necp.umc.data.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.syrotro.stubs.StandIn;

class ThirdUtilTest {
	@Test
	void answersTheUserCentresThirdPartyIdsThenFromTheCache() throws Exception {
		HttpServer standIn = StandIn.start();
		try {
			assertEquals("oa-zhangsan", ThirdUtil.getYhdmByThirdUserid("1001", "OA").get("OA"));
			assertEquals("hr-t01-0002", ThirdUtil.getYhdmByThirdUserid("1002", "HR", "t01", "a01").get("HR"));
			assertEquals("hr-comp-01", ThirdUtil.getCompidByThirdOrgid("2002", "HR").get("compid"));
		} finally {
			StandIn.stop(standIn);
		}
		// With the server stopped, these answers can only come from what the calls above stored;
		// the orgid of 2002 was fetched by the getCompidByThirdOrgid call inside the try.
		assertEquals("oa-zhangsan", ThirdUtil.getYhdmByThirdUserid("1001", "OA").get("OA"));
		assertEquals("hr-dept-02", ThirdUtil.getCompidByThirdOrgid("2002", "HR").get("orgid"));
	}

	@Test
	void aUserTheUserCentreDoesNotMapAnswersNoMap() throws Exception {
		HttpServer standIn = StandIn.start();
		try {
			// An id with no row in the data gives null rather than an empty map.
			assertNull(ThirdUtil.getYhdmByThirdUserid("1003", "HR"));
			assertNull(ThirdUtil.getCompidByThirdOrgid("2003", "HR"));
		} finally {
			StandIn.stop(standIn);
		}
	}
}
