/*
 * Builds URL query strings from a map of parameters.
 */
package com.syrotro.necp.umc.common.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 用户中心URL工具
 */
public class UmcUrlUtil {
	private UmcUrlUtil() {
	}

	/**
	 * 由参数生成查询串 k1=v1&k2=v2,值经URL编码
	 */
	public static String generateParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// A null value becomes an empty one, so {a="x y", b=null} gives "a=x+y&b="; keys are
			// not encoded, and the order follows the map's iteration.
			String value = entry.getValue() == null ? "" : entry.getValue();
			sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
