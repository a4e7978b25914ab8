/*
 * Posts to the /benchmarkTest jobs of the running application and checks either the data field of
 * each answer or its status code. Any setting a test changes, in ServerProps or as a system
 * property, is removed after each test.
 */
package com.syrotro.necp.test.benchmark.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.ResponseEntity;

import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.necp.NecpApplication;

@SpringBootTest(classes = NecpApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BenchMarkTestControllerTest {
	@LocalServerPort
	private int port;

	@Autowired
	private TestRestTemplate rest;

	/**
	 * Reset after every test so the next one starts without these settings.
	 */
	@AfterEach
	void clearProps() {
		ServerProps.setProperty("server.vipaddress", null);
		ServerProps.setProperty("necp.test.benchmarkTest.mapp.url", null);
		System.clearProperty("jdbc.validationQuery");
	}

	@SuppressWarnings("rawtypes")
	private ResponseEntity<Map> call(String job) {
		return rest.postForEntity("/benchmarkTest/" + job, null, Map.class);
	}

	@Test
	void testStringAnswersTheFixedText() {
		// Only the start of the text is checked.
		assertTrue(((String) call("testString").getBody().get("data")).startsWith("fsafasfdsafdsafdsa"));
	}

	@Test
	void readRedisFindsWhatWriteRedisStored() {
		// Null before the write, so the test relies on the key being absent when it starts.
		assertNull(call("testReadRedis").getBody().get("data"));
		assertEquals("true", call("testWriteRedis").getBody().get("data"));
		assertEquals("benchmarkTestRedisValue", call("testReadRedis").getBody().get("data"));
	}

	@Test
	void dbSelectRunsTheValidationQuery() {
		// testDbSelect runs whatever jdbc.validationQuery holds at call time: a valid query
		// answers true, and an unknown column makes the call fail with 500.
		System.setProperty("jdbc.validationQuery", "select 1");
		assertEquals("true", call("testDbSelect").getBody().get("data"));
		System.setProperty("jdbc.validationQuery", "select no_such_column");
		assertEquals(500, call("testDbSelect").getStatusCodeValue());
	}

	@Test
	void mappServicePostsToTheVipAddressOrTheConfiguredUrl() {
		// Two comma-separated addresses, this server's port first and then port 1; with these the
		// call answers true.
		ServerProps.setProperty("server.vipaddress", "http://127.0.0.1:" + port + ",http://127.0.0.1:1");
		assertEquals("true", call("testMappService").getBody().get("data"));
		// the configured url wins over the vip address: a path this service lacks fails the call
		ServerProps.setProperty("necp.test.benchmarkTest.mapp.url", "http://127.0.0.1:" + port + "/benchmarkTest/none");
		assertEquals(500, call("testMappService").getStatusCodeValue());
	}
}
