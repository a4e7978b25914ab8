/*
 * A two-level string cache: a local EHCACHE partition in front of a REDIS partition, both scoped
 * by the instance's typeid. Writes go to both levels. Reads try the local level first, fall back
 * to REDIS on a miss, and copy any REDIS hit back into the local level.
 */
package com.syrotro.necp.umc.data.utils;

import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.ecp.service.tool.StringUtil;

public final class UmcCommonCacheDataBasicService {	
	
	
	/**
	 * 【用户中心-数据基础】缓存的REDIS分区
	 */
	private static String REDIS_CACHE_CLASSID = "REDIS_UMC_COMMON_DATABISIC";
	/**
	 * 【用户中心-数据基础】缓存的EHCACHE分区
	 */
	private static String EHCACHE_CACHE_CLASSID = "EHCACHE_UMC_COMMON_DATABISIC";
	
	private String typeid;
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	/**
	 * 构造函数
	 * @param typeid 缓存类型
	 */
	UmcCommonCacheDataBasicService(String typeid) {
		this.setTypeid(typeid);
	}
	
	/**
	 * 【用户中心-数据基础】REDIS缓存
	 * @return
	 */
	private ICache<String,String> getRedisCache(){
		// Cache handles come from EcpService on every call, so a later setTypeid changes where the
		// next reads and writes go.
		return EcpService.getCacheService(REDIS_CACHE_CLASSID, this.typeid);
	}
	
	/**
	 * 【用户中心-数据基础】EHCACHE缓存
	 * @return
	 */
	private ICache<String,String> getEhcacheCache(){
		return EcpService.getCacheService(EHCACHE_CACHE_CLASSID, this.typeid);
	}
	
	
	/**
	 * 存缓存，同时写入EHCACHE和REDIS
	 */
	public void putCacheData(String key,String value) {
		getEhcacheCache().put(key, value);
		getRedisCache().put(key, value);
	}
	
	
	/**
	 * 取缓存，EHCACHE未命中时从REDIS读取并回填EHCACHE
	 */
	public String getCacheData(String key) {
		String res = getEhcacheCache().get(key);
		// A null or whitespace-only local value counts as a miss.
		if(StringUtil.isNullOrTrimEmptyString(res)) {
			res = getRedisCache().get(key);
			if(!StringUtil.isEmptyString(res)) {
				getEhcacheCache().put(key, res);
			}
		}
		return res;
	}
}
