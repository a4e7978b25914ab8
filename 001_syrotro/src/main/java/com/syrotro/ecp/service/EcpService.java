/*
 * Static entry point that hands out named in-memory caches, new time-expiring caches, and a
 * configuration service backed by one shared ApplicationConfig.
 */
package com.syrotro.ecp.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.ecp.service.cache.MapCache;
import com.syrotro.ecp.service.config.ApplicationConfig;
import com.syrotro.ecp.service.config.IConfigService;
import com.syrotro.ecp.service.tool.StringUtil;

/**
 * 平台服务入口:按名称取得内存缓存
 */
public class EcpService {
	/**
	 * computeIfAbsent creates a MapCache once per name, so every caller using that name shares the
	 * same cache; a null name throws NullPointerException.
	 */
	private static final Map<String, ICache<?, ?>> CACHES = new ConcurrentHashMap<String, ICache<?, ?>>();

	private EcpService() {
	}

	@SuppressWarnings("rawtypes")
	public static ICache getCacheService(String cacheName) {
		return CACHES.computeIfAbsent(cacheName, k -> new MapCache<Object, Object>());
	}

	@SuppressWarnings("unchecked")
	public static <K, V> ICache<K, V> getCacheService(String classId, String typeId) {
		// The two ids are combined by StringUtil.genCacheName into a single registry key.
		return getCacheService(StringUtil.genCacheName(classId, typeId));
	}

	/** 新的内存缓存,条目放入后过期(秒数取设置 ecp.cache.expire.seconds,缺省 300) */
	public static <K, V> ICache<K, V> getTimeExpireCache() {
		// Each call builds a fresh cache that is not kept in the registry; a non-numeric setting
		// makes parseLong throw.
		return new com.syrotro.ecp.service.cache.TimeExpireCache<K, V>(
				Long.parseLong(com.syrotro.ecp.framework.cons.ServerProps.getProperty("ecp.cache.expire.seconds", "300")));
	}

	private static final ApplicationConfig APPLICATION_CONFIG = new ApplicationConfig();

	public static IConfigService getConfigService() {
		return () -> APPLICATION_CONFIG;
	}
}
