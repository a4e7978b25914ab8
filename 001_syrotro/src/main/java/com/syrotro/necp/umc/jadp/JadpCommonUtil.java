/*
 * Looks up a token for a key in two named caches, and turns a dot-separated token into a login
 * context by decoding its middle part as JSON. Reads try the first cache and fall back to the
 * second. Writes go to both caches, so a later read can find the token in either.
 */
package com.syrotro.necp.umc.jadp;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.security.utils.Oath2Util;

public class JadpCommonUtil {
	private static IEcpLog LOG = EcpLogFactory.getLog(JadpCommonUtil.class);
	
	final static String DAP = "dap";
	
	final static String PARAM_KEY_ENV = "ecp.env";
	
	final static String ONLINE_CACHE_JADP = "JADP";
	final static String REDIS_JADP_ECPTOKEN_MAP = "REDIS_JADP_ECPTOKEN_MAP";
	final static String EHCACHE_JADP_ECPTOKEN_MAP = "EHCACHE_JADP_ECPTOKEN_MAP";
	
	private final static int JADP_SPLIT_LENGTH = 3;
	
	/**
	 * True only when ecp.env is exactly "dap"; an unset property gives false because the constant
	 * is the receiver of equals.
	 */
	public static boolean isDap() {
		String value = ServerProps.getProperty(PARAM_KEY_ENV);
		return DAP.equals(value);
	}
	
	private static ICache<String, String> getRedisJadpAndEcpTokenCache() {
		String cacheTopic = StringUtil.genCacheName(ONLINE_CACHE_JADP, REDIS_JADP_ECPTOKEN_MAP);
		return (ICache<String, String>)EcpService.getCacheService(cacheTopic);
	}
	
	private static ICache<String, String> getEhcacheJadpAndEcpTokenCache() {
		String cacheTopic = StringUtil.genCacheName(ONLINE_CACHE_JADP, EHCACHE_JADP_ECPTOKEN_MAP);
		return (ICache<String, String>)EcpService.getCacheService(cacheTopic);
	}
	
	/**
	 * A null or blank value from the first cache falls back to the second; a hit in the second is
	 * not copied back into the first.
	 */
	public static String getEcpTokenByJadpKey(String jadpKey) {
		String ecpToken = getEhcacheJadpAndEcpTokenCache().get(jadpKey);
		if (StringUtil.isNullOrTrimEmptyString(ecpToken)) {
			ecpToken = getRedisJadpAndEcpTokenCache().get(jadpKey);
		} else {
			return ecpToken;
		}
		
		return ecpToken;
	}
	
	/**
	 * Blank keys are dropped; the token itself is stored as given in both caches.
	 */
	public static void putJadpKeyAndEcpTokenCache(String jadpKey, String ecpToken) {
		if (StringUtil.isNullOrTrimEmptyString(jadpKey)) {
			return;
		}
		
		getEhcacheJadpAndEcpTokenCache().put(jadpKey, ecpToken);
		getRedisJadpAndEcpTokenCache().put(jadpKey, ecpToken);
	}
	
	public static String getAccessTokenByEcpToken(String ecpToken) {
		return Oath2Util.INSTANCE.getAccessToken();
	}
	
	public static JadpLoginContext getLoginInfo(String accessToken) {

		return parseTokenWithoutKey(accessToken);
	}
	
	// Reads the claims part of a dot-separated token without checking its signature
	private static JadpLoginContext parseTokenWithoutKey(String token) {
		if(token == null || "".equals(token) || "null".equals(token)){
			return null;
		}

		try {
			// split drops trailing empty parts, so "a.b." yields two parts and returns null, while
			// "a.b.c" yields three and part "b" is decoded.
			String[] strTokenArrays = token.split("\\.");
			if(strTokenArrays.length < JADP_SPLIT_LENGTH){
				return null;
			}

			String strTokenClaims = strTokenArrays[1];

			String strClaimsJson = JadpBase64Util.decodeToString(strTokenClaims);
			
			return JSON.parseObject(strClaimsJson,JadpLoginContext.class);
		} catch (Exception e) {
			if (LOG.isErrorEnabled()) {
				LOG.error("token解析失败，" + e.getMessage(), e);
			}
			return null;
		}
	} 
}
