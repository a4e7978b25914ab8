package com.syrotro.necp.umc.jadp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.security.utils.Oath2Util;
import com.syrotro.stubs.StandIn;

class JadpCommonUtilTest {
	/**
	 * Encodes JSON as unpadded URL-safe Base64, the form of one JWT segment.
	 */
	private static String part(String json) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	@AfterEach
	void clear() {
		ServerProps.setProperty(Oath2Util.CLIENT_ID, null);
		ServerProps.setProperty(Oath2Util.CLIENT_SECRET, null);
	}

	@Test
	void keepsTheJadpKeysTokenAndReadsTheClaimsOfAJwt() throws Exception {
		// The second put uses a different key, so both mappings stay and each key looks up its own
		// token.
		JadpCommonUtil.putJadpKeyAndEcpTokenCache("jadp-1", "ecp-token-1");
		JadpCommonUtil.putJadpKeyAndEcpTokenCache("jadp-2", "ecp-token-2");
		assertEquals("ecp-token-2", JadpCommonUtil.getEcpTokenByJadpKey("jadp-2"));
		String jwt = part("{\"alg\":\"HS256\"}") + "." + part("{\"sub\":\"ecp_umc_login_token\",\"aud\":\"UMC\",\"exp\":1900000000}") + ".sig";
		JadpLoginContext claims = JadpCommonUtil.getLoginInfo(jwt);
		assertEquals("ecp_umc_login_token", claims.getSub());
		assertEquals("UMC", claims.getAud());
		assertEquals(1900000000L, claims.getExp());
		// A token with only two segments gives null rather than an exception.
		assertNull(JadpCommonUtil.getLoginInfo(part("{\"sub\":\"x\"}") + ".sig"));
	}

	@Test
	void theAccessTokenOfTheTokenServiceCarriesTheClient() throws Exception {
		// The client id set here, "necp", comes back as the sub claim of the token the service
		// returns.
		ServerProps.setProperty(Oath2Util.CLIENT_ID, "necp");
		ServerProps.setProperty(Oath2Util.CLIENT_SECRET, "necp-secret");
		HttpServer standIn = StandIn.start();
		try {
			assertEquals("necp", JadpCommonUtil.getLoginInfo(JadpCommonUtil.getAccessTokenByEcpToken("ecp-token-1")).getSub());
		} finally {
			StandIn.stop(standIn);
		}
	}
}
