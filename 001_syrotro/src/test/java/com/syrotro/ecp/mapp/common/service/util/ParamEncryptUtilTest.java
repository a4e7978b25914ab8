/*
 * Tests ParamEncryptUtil's encode and decode round trip, its refusal of altered text, and its
 * handling of plain input.
 */
package com.syrotro.ecp.mapp.common.service.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.service.exception.EcpRuntimeException;

class ParamEncryptUtilTest {
	@Test
	void decodesWhatItEncodedAndRefusesAlteredText() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", "1001");
		params.put("orgId", "2001");
		String encoded = ParamEncryptUtil.doEecode(params);
		assertEquals(JSON.toJSONString(params), ParamEncryptUtil.doDecode(encoded));
		// Replaces the seventh character with a different letter ('A' becomes 'B', anything else
		// becomes 'A'), so the text always differs and decoding must throw EcpRuntimeException.
		char c = encoded.charAt(6);
		String altered = encoded.substring(0, 6) + (c == 'A' ? 'B' : 'A') + encoded.substring(7);
		assertThrows(EcpRuntimeException.class, () -> ParamEncryptUtil.doDecode(altered));
	}

	@Test
	void textThatHoldsTheChecksumMarkRoundTrips() {
		// The text itself contains "_h=", yet it must decode back unchanged.
		String text = "next=/page?_h=1&userId=1001";
		assertEquals(text, ParamEncryptUtil.doDecode(ParamEncryptUtil.doEecode(text)));
	}

	@Test
	void plainTextWithoutTheEncodedHeadIsAnsweredAsItIs() {
		// Input without the encoded form's head is returned unchanged.
		assertEquals("userId=1001", ParamEncryptUtil.doDecode("userId=1001"));
	}
}
