/*
 * STAND-IN, not part of the program: one small HTTP server that answers, on this machine, for the servers
 * the program calls (see README "Stand-in servers"). Start: StubServer <data.json> <port>.
 */
package com.syrotro.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers each path with its handler; a path without a handler is answered from the data file's
 * "lists" section (rows of that path whose fields equal the request parameters of the same name).
 */
public class StubServer {
	/** An answer computed from the request parameters (query and form body), the body and the data; null: 404. */
	public interface Handler {
		Object answer(Map<String, String> params, String body);
	}

	private final JSONObject data;
	private final Map<String, Handler> handlers = new HashMap<>();

	StubServer(JSONObject data) {
		this.data = data;
		UmcStub.register(this);
		DemStub.register(this);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: StubServer <data.json> <port>");
			System.exit(2);
		}
		System.out.println("stand-in listening on " + start(args[0], Integer.parseInt(args[1])).getAddress());
	}

	/** Starts the stand-in on 127.0.0.1 (port 0: any free port) with the data file given. */
	public static HttpServer start(String dataFile, int port) throws IOException {
		StubServer stub = new StubServer(JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", stub::serve);
		server.start();
		return server;
	}

	JSONObject data(String section) {
		JSONObject value = data.getJSONObject(section);
		return value == null ? new JSONObject() : value;
	}

	void handle(String path, Handler handler) {
		handlers.put(path, handler);
	}

	/** Rows whose fields equal the parameters of the same name (parameters that are no field are left out). */
	static List<JSONObject> filter(JSONArray rows, Map<String, String> params) {
		List<JSONObject> result = new ArrayList<>();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (params.entrySet().stream().allMatch(p -> !row.containsKey(p.getKey()) || p.getValue().equals(row.getString(p.getKey())))) {
				result.add(row);
			}
		}
		return result;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			params.putAll(parse(body));
		}
		int status = 200;
		Object answer;
		try {
			Handler handler = handlers.get(path);
			JSONArray rows = data("lists").getJSONArray(path);
			answer = handler != null ? handler.answer(params, body) : rows == null ? null : filter(rows, params);
		} catch (RuntimeException e) {
			status = 400;
			answer = Collections.singletonMap("error", String.valueOf(e.getMessage()));
		}
		if (answer == null) {
			status = 404;
			answer = Collections.singletonMap("error", "the stand-in has no answer for " + path);
		}
		byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}
}
