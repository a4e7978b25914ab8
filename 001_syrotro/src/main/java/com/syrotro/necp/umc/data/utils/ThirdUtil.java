/*
 * Maps user-center user ids and org ids to third-party ids for a given system, tenant and app.
 * Each lookup fills in blank arguments, builds a "$"-joined cache key and tries the two-level
 * cache held by a lazily created UmcCommonCacheDataBasicService. Only on a miss does it post to a
 * user-center endpoint through MappService. A successful response is parsed with fastjson and
 * written back to both cache levels, so later calls with the same arguments skip the remote call.
 */
package com.syrotro.necp.umc.data.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.ConvertUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.necp.umc.common.utils.UmcUrlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThirdUtil {
	private final static IEcpLog LOG = EcpLogFactory.getLog(ThirdUtil.class);

	/**
	 * 【第三方-用户基础】缓存服务
	 */
	private static UmcCommonCacheDataBasicService umcCommonCacheDataBasicService;

	/**
	 * 【第三方-用户基础】缓存服务
	 */
	private static UmcCommonCacheDataBasicService getUmcCommonCacheDataBasicService() {
		// The service is created on first use with type id THIRD. Both lookups share that
		// partition and are kept apart by their different key prefixes.
		if (umcCommonCacheDataBasicService == null) {
			umcCommonCacheDataBasicService = new UmcCommonCacheDataBasicService("THIRD");
		}
		return umcCommonCacheDataBasicService;
	}

	/**
	 * 根据用户中心userid、systemid、tenantid、appid获取第三方yhdm<br>
	 * 缺省默认tenantid：-1，appid:-1
	 * 
	 * @param userid   用户中心userid
	 * @param systemid 用户中心systemid
	 * @return 第三方systemid到userid的映射
	 */
	public static Map<String, String> getYhdmByThirdUserid(String userid, String systemid) {
		// Delegates with tenant and app set to "-1", the same value the full overload puts in for
		// blank ones.
		return getYhdmByThirdUserid(userid, systemid, "-1", "-1");
	}

	/**
	 * 根据用户中心userid、systemid、tenantid、appid获取第三方yhdm
	 * 
	 * @param userid   用户中心userid
	 * @param systemid 用户中心systemid
	 * @param tenantid 用户中心租户id
	 * @param appid    用户中心应用id
	 * @return 第三方systemid到userid的映射
	 */
	public static Map<String, String> getYhdmByThirdUserid(String userid, String systemid, String tenantid,
			String appid) {
		// A blank userid or systemid returns a new empty map, not null, and nothing is read,
		// requested or cached.
		if (StringUtil.isNullOrTrimEmptyString(userid)) {
			if (LOG.isInfoEnabled()) {
				LOG.info("调用getYhdmByThirdUserid，参数userid为空。");
			}
			return new HashMap<String, String>();
		}
		if (StringUtil.isNullOrTrimEmptyString(systemid)) {
			if (LOG.isInfoEnabled()) {
				LOG.info("调用getYhdmByThirdUserid，参数systemid为空。");
			}
			return new HashMap<String, String>();
		}
		if (StringUtil.isNullOrTrimEmptyString(tenantid)) {
			tenantid = "-1";
		}
		if (StringUtil.isNullOrTrimEmptyString(appid)) {
			appid = "-1";
		}

		// Example: userid u1, systemid s1 and the defaults give GETYHDMBYTHIRDUSERID$u1$s1$-1$-1.
		// A blank tenant and an explicit "-1" therefore share one entry.
		StringBuffer cacheKey = new StringBuffer("GETYHDMBYTHIRDUSERID");
		cacheKey.append("$").append(userid);
		cacheKey.append("$").append(systemid);
		cacheKey.append("$").append(tenantid);
		cacheKey.append("$").append(appid);

		String userMapString = getUmcCommonCacheDataBasicService().getCacheData(cacheKey.toString());
		Map<String, String> userMap = null;
		if (StringUtil.isNotEmptyString(userMapString)) {
			userMap = JSON.parseObject(userMapString, Map.class);
		}
		// An empty cached map counts as a miss, so an empty result is never served from the cache
		// and always triggers a new request.
		if (userMap == null || userMap.isEmpty()) {
			Map<String, String> params = new ConcurrentHashMap<>();
			params.put("systemid", systemid);
			params.put("tenantid", tenantid);
			params.put("appid", appid);
			params.put("userIds", userid);

			// UmcUrlUtil encodes the parameters into the query string, and the same map is also
			// passed as the post body.
			String paramStr = UmcUrlUtil.generateParams(params);

			// 调用接口
			String res = MappService.INSTANCE.doPost(
					"/necp/mapp/4a/api/third/v1/findByUserIdAndTenantIdAndAppid?" + paramStr, params, String.class);

			JSONObject obj = (JSONObject) JSON.parse(res);
			// A response is accepted only if its code converts to 0 and data is a non-empty list.
			// The first list element then becomes the result. In any other case userMap keeps its
			// cache value, which on this path is null or empty.
			if (res != null && ConvertUtil.toInt(ConvertUtil.toString(obj.get("code"))) == 0
					&& obj.get("data") != null && !((List<Object>) obj.get("data")).isEmpty()) {
				if (LOG.isInfoEnabled()) {
					LOG.info("getYhdmByThirdUserid从用户中心接口获取数据：" + JSON.toJSONString(res));
				}
				userMap = (Map<String, String>) ((List<Object>) obj.get("data")).get(0);
				// Only the chosen element is serialized and cached, not the whole response, so a
				// later cache hit parses back the same map.
				getUmcCommonCacheDataBasicService().putCacheData(cacheKey.toString(), JSON.toJSONString(userMap));
			}
		}

		// The result can be null when neither the cache nor the endpoint supplied data.
		return userMap;
	}

	/**
	 * 根据用户中心orgid、systemid、tenantid、appid获取第三方父级compid<br>
	 * 缺省默认tenantid：-1，appid:-1
	 * 
	 * @param orgid    用户中心orgid
	 * @param systemid 用户中心systemid
	 * @return 第三方systemid下部门orgid到compid的映射
	 */
	public static Map<String, String> getCompidByThirdOrgid(String orgid, String systemid) {
		// Delegates with tenant and app both set to the default "-1".
		return getCompidByThirdOrgid(orgid, systemid, "-1", "-1");
	}

	/**
	 * 根据用户中心orgid、systemid、tenantid、appid获取第三方父级compid
	 * 
	 * @param orgid    用户中心orgid
	 * @param systemid 用户中心systemid
	 * @param tenantid 用户中心租户id
	 * @param appid    用户中心应用id
	 * @return 第三方systemid下部门orgid到compid的映射
	 */
	public static Map<String, String> getCompidByThirdOrgid(String orgid, String systemid, String tenantid,
			String appid) {
		if (StringUtil.isNullOrTrimEmptyString(orgid)) {
			if (LOG.isInfoEnabled()) {
				LOG.info("调用getCompidByThirdOrgid，参数orgid为空。");
			}
			return new HashMap<String, String>();
		}
		if (StringUtil.isNullOrTrimEmptyString(systemid)) {
			if (LOG.isInfoEnabled()) {
				LOG.info("调用getCompidByThirdOrgid，参数systemid为空。");
			}
			return new HashMap<String, String>();
		}
		if (StringUtil.isNullOrTrimEmptyString(tenantid)) {
			tenantid = "-1";
		}
		if (StringUtil.isNullOrTrimEmptyString(appid)) {
			appid = "-1";
		}

		// Example key: GETCOMPIDBYTHIRDORGID$o1$s1$-1$-1 for orgid o1 and systemid s1.
		StringBuffer cacheKey = new StringBuffer("GETCOMPIDBYTHIRDORGID");
		cacheKey.append("$").append(orgid);
		cacheKey.append("$").append(systemid);
		cacheKey.append("$").append(tenantid);
		cacheKey.append("$").append(appid);

		String orgMapString = getUmcCommonCacheDataBasicService().getCacheData(cacheKey.toString());
		Map<String, String> orgMap = null;
		if (StringUtil.isNotEmptyString(orgMapString)) {
			orgMap = JSON.parseObject(orgMapString, Map.class);
		}
		if (orgMap == null || orgMap.isEmpty()) {
			// tenantid is not sent in this request. It only takes part in the cache key.
			Map<String, String> params = new ConcurrentHashMap<>();
			params.put("systemid", systemid);
			params.put("appid", appid);
			params.put("orgid", orgid);

			String paramStr = UmcUrlUtil.generateParams(params);

			// 调用接口
			String res = MappService.INSTANCE.doPost(
					"/necp/mapp/4a/api/third/v1/getParentCompidByThirdDeptOrgid?" + paramStr, params, String.class);

			JSONObject obj = (JSONObject) JSON.parse(res);
			// Here data is cast straight to a map, and any non-null data is accepted. An empty map
			// is cached, but the next call treats it as a miss.
			if (res != null && ConvertUtil.toInt(ConvertUtil.toString(obj.get("code"))) == 0
					&& obj.get("data") != null) {
				if (LOG.isInfoEnabled()) {
					LOG.info("getCompidByThirdOrgid从用户中心接口获取数据：" + JSON.toJSONString(res));
				}
				orgMap = (Map<String, String>) obj.get("data");
				getUmcCommonCacheDataBasicService().putCacheData(cacheKey.toString(), JSON.toJSONString(orgMap));
			}
		}

		// The result can be null when neither the cache nor the endpoint supplied data.
		return orgMap;
	}
}
