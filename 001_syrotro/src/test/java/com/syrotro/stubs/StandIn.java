/*
 * Test helper: starts the STAND-IN server of stubs/ (not part of the program) in-process and points the
 * gateway setting at it.
 */
package com.syrotro.stubs;

import java.io.IOException;

import com.sun.net.httpserver.HttpServer;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.necp.core.service.mapp.MappService;

/**
 * Starts the stand-in with the sample data (stubs/data.json) and points the gateway setting at it.
 */
public final class StandIn {
	private StandIn() {
	}

	public static HttpServer start() throws IOException {
		HttpServer server = StubServer.start("../stubs/data.json", 0);
		ServerProps.setProperty(MappService.GATEWAY, "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	public static void stop(HttpServer server) {
		server.stop(0);
		ServerProps.setProperty(MappService.GATEWAY, null);
	}
}
