/*
 * Sends HTTP GET or POST requests to other services through one shared RestTemplate and turns the
 * answer into the wanted type. exchange sends the body as JSON, reads the answer as text and
 * parses it with fastjson. resolveUrl sends full http or https URLs as they are and prefixes any
 * other path with the gateway address from the necp.mapp.gateway property.
 */
package com.syrotro.necp.core.service.mapp;

import java.net.URI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.framework.cons.ServerProps;

/**
 * 微服务调用:以HTTP GET/POST调用其他服务<br/>
 * URL须已编码,原样发出(不再编码);完整的URL原样调用;服务路径(如/necp/mapp/4a/...)经网关地址necp.mapp.gateway调用
 */
public enum MappService {
	INSTANCE;

	public static final String GATEWAY = "necp.mapp.gateway";

	private final RestTemplate restTemplate = new RestTemplate();

	public <T> T doGet(String url, Class<T> clazz) {
		return exchange(url, HttpMethod.GET, null, clazz);
	}

	public <T> T doPost(String url, Object body, Class<T> clazz) {
		return exchange(url, HttpMethod.POST, body, clazz);
	}

	@SuppressWarnings("unchecked")
	private <T> T exchange(String url, HttpMethod method, Object body, Class<T> clazz) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// A String body is sent as given, so it must already be JSON; other objects are serialized
		// by fastjson, and null sends no body.
		String json = body == null ? null : (body instanceof String ? (String) body : JSON.toJSONString(body));
		String text = restTemplate.exchange(URI.create(resolveUrl(url)), method, new HttpEntity<String>(json, headers), String.class)
				.getBody();
		// The raw text is returned when clazz is null or String, or when the answer is null or
		// empty; otherwise fastjson parses it into clazz.
		if (clazz == null || clazz == String.class || text == null || text.isEmpty()) {
			return (T) text;
		}
		return JSON.parseObject(text, clazz);
	}

	/**
	 * 服务路径前加网关地址
	 */
	private String resolveUrl(String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		String gateway = ServerProps.getProperty(GATEWAY, "");
		if (gateway.endsWith("/")) {
			gateway = gateway.substring(0, gateway.length() - 1);
		}
		return gateway + (url.startsWith("/") ? url : "/" + url);
	}
}
