/*
 * Hands out the string-to-string cache for system settings, which it gets from the platform cache
 * service under a fixed class id and type id.
 */
package com.syrotro.necp.umc.common.utils;

import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;

public class UmcCacheUtil {
	private static final IEcpLog LOG = EcpLogFactory.getLog(UmcCacheUtil.class);
	
	/** 系统设置缓存 */
	private static final String CACHE_CLASSID_UMC = "UMC";
	private static final String CACHE_TYPEID_SYSTEM_SETTING = "SYSTEM.SETTING";
	

	/**
	 * Each call asks EcpService for the cache again, and no reference is kept in this class.
	 */
	public static ICache<String, String> getUmcSettingCache(){
		return EcpService.getCacheService(CACHE_CLASSID_UMC, CACHE_TYPEID_SYSTEM_SETTING);
	}
	
}
