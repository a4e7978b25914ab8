/*
 * Static shortcut to MappService.INSTANCE.doPost, with the same URL resolution and answer parsing.
 */
package com.syrotro.necp.core.service.tool;

import com.syrotro.necp.core.service.mapp.MappService;

/**
 * 微服务调用工具
 */
public class MappServiceUtil {
	private MappServiceUtil() {
	}

	public static <T> T doPost(String url, Object body, Class<T> clazz) {
		return MappService.INSTANCE.doPost(url, body, clazz);
	}

}
