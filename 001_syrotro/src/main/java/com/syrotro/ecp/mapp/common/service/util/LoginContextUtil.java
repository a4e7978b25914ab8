/*
 * Keeps login contexts per token in shared caches and reads them back with session expiry, locale
 * and tenant fixes applied. The storage mode is chosen on each call by the
 * necp.umc.ecp.logincontext property. In one mode ILoginContext objects go into the datacontext
 * cache; in the other, JSON strings wrapped as {"ECP_LOGIN_CONTEXT": ...} go into the TokenCache
 * necp.login cache, so writers and readers must see the same setting. Each login is also indexed
 * by upper-cased user name, and by client IP as a list of token ids when that check is on. Reads
 * try the thread's LoginContextHolder, then the caches, then fixLoginContextLocal and
 * fixLoginContextTenantidAndAppid; listing methods delete entries older than the session timeout.
 */
package com.syrotro.ecp.mapp.common.service.util;

import com.syrotro.ecp.app.common.impl.util.SystemPropertyUtil;
import com.syrotro.ecp.core.framework.context.IBusinessContext;
import com.syrotro.ecp.core.framework.context.IEcpDataContext;
import com.syrotro.ecp.core.framework.context.IEcpDataContextService;
import com.syrotro.ecp.core.framework.context.ILoginContext;
import com.syrotro.ecp.core.framework.internal.context.BusinessContext;
import com.syrotro.ecp.core.framework.internal.context.EcpDataContext;
import com.syrotro.ecp.core.framework.internal.context.LoginContext;
import com.syrotro.ecp.core.framework.tool.DataContextUtil;
import com.syrotro.ecp.core.web.login.LoginContextHolder;
import com.syrotro.ecp.framework.token.TokenHolder;
import com.syrotro.ecp.mapp.common.domain.model.vo.BaseQueryModel;
import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.ecp.service.date.EcpDate;
import com.syrotro.ecp.service.log.LogContextHolder;
import com.syrotro.ecp.service.tool.ConvertUtil;
import com.syrotro.ecp.service.tool.EcpI18nUtil;
import com.syrotro.ecp.service.tool.I18nUtil;
import com.syrotro.ecp.service.tool.JSONUtil;
import com.syrotro.ecp.service.tool.MappUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.ecp.service.tool.SysPropUtil;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.necp.umc.common.cons.UmcCommonCons;
import com.syrotro.necp.umc.common.cons.UmcParamCons;
import com.syrotro.necp.umc.common.utils.UmcCacheUtil;
import com.syrotro.necp.umc.common.utils.UmcPropUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang3.LocaleUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginContextUtil {

	/**
	 * Fallback tenant id written when none is known. The listing filters also treat a query tenant
	 * equal to this value as matching every context whose user type is 3.
	 */
	public static final String LOGIN_CONTEXT_DEFAULT_TENANTID = "-1";

	/**
	 * Fallback owner app id, set together with the default tenant.
	 */
	public static final String LOGIN_CONTEXT_DEFAULT_APPID = "-1";

	/**
	 * System property that must be "true", together with CACHE_CLUSTER_ENABLED, before
	 * clearRedisData clears anything.
	 */
	public static final String UMC_CLEAR_REDIS = "umc.clear.redis";// 获取clear参数
	public static final String CACHE_CLUSTER_ENABLED = "cache.cluster.enabled";

	/**
	 * Key under which the session timeout, in minutes, is read from and written back to both the
	 * UMC setting cache and the UMC properties.
	 */
	public static final String UMC_SESSION_TIMEOUT = "umc.session.timeout";

	/**
	 * Keys that creataLoginContext reads from the user info map and that initDevLoginContext
	 * fills.
	 */
	private static final String FIELD_TOKEN_ID = "tokenId";

	private static final String FIELD_IP = "ip";

	private static final String FIELD_APPID = "appid";

	private static final String FIELD_TENANTID = "tenantid";

	private static final String FIELD_COMPNAME = "compname";

	private static final String FIELD_COMPID = "compid";

	private static final String FIELD_XSMC = "xsmc";

	private static final String FIELD_YHMC = "yhmc";
	private static final String FIELD_YHDM = "yhdm";

	private static final String IP_LOCAL = "127.0.0.1";

	private static final String COMPID_9999 = "9999";

	private static final String YHDM_4 = "4";

	/**
	 * Token id used by initDevLoginContext when mapp.devmode.tokenid is not set.
	 */
	private static final String DEVMODE_TOKEN = "devmode";

	/**
	 * System property keys for the development login context; initDevLoginContext replaces most
	 * unset ones with a default.
	 */
	private static final String MAPP_DEVMODE_TOKENID = "mapp.devmode.tokenid";
	private static final String MAPP_DEVMODE_IP = "mapp.devmode.ip";
	private static final String MAPP_DEVMODE_APPID = "mapp.devmode.appid";
	private static final String MAPP_DEVMODE_TENANTID = "mapp.devmode.tenantid";
	private static final String MAPP_DEVMODE_COMPNAME = "mapp.devmode.compname";
	private static final String MAPP_DEVMODE_COMPID = "mapp.devmode.compid";
	private static final String MAPP_DEVMODE_USERNAME = "mapp.devmode.username";
	private static final String MAPP_DEVMODE_YHDM = "mapp.devmode.yhdm";

	/**
	 * Separator between the fields joined by getImsContent.
	 */
	public static final String JH = "#";

	private static final String TRUE = "true";

	/**
	 * Property that, when it equals "true" ignoring case, switches token storage to the object
	 * cache; see isSynWithEcpRedis.
	 */
	private static final String NECP_UMC_ECP_LOGINCONTEXT = "necp.umc.ecp.logincontext";

	/**
	 * 本地缓存
	 */
	private static String LOGINCONTEXT_UTIL_CACHE_CLASSID = "LOGINCONTEXTUTIL";
	/**
	 * Type id of the per-day login record cache filled by saveImsData.
	 */
	private static String IMS_DATA_CACHE_TYPEID = "IMS_DATA_CACHE";

	/**
	 * Session timeout in seconds, as set through setTimeout. While it is 0 or less, getTimeout
	 * recomputes the value from settings on every call.
	 */
	private static int timeout = 0;
	/**
	 * Bounds in minutes that getTimeout checks the timeout value against.
	 */
	private static int SESSION_TIMEOUT_MIN = 1;
	private static int SESSION_TIMEOUT_MAX = 30;

	/**
	 * Cache keyed by day string. Each value maps a company id to the set of user strings recorded
	 * by saveImsData.
	 */
	public static ICache<String, Map<String, Set<String>>> getImsDataLocalCache() {
		return EcpService.getCacheService(LOGINCONTEXT_UTIL_CACHE_CLASSID, IMS_DATA_CACHE_TYPEID);
	}

	private static final String LOGINCONTEXT_USER_MAP_TYPEID = "LOGINCONTEXT_USER_MAP";

	/**
	 * Map from upper-cased user name to the context object. pushLoginContextByUserName writes it
	 * and removeLoginContextByUserName clears entries.
	 */
	private static ICache<String, ILoginContext> getLoginContextUserLocalCache() {
		return EcpService.getCacheService(LOGINCONTEXT_UTIL_CACHE_CLASSID, LOGINCONTEXT_USER_MAP_TYPEID);
	}

	/**
	 * 记录Ip对应的发起登陆的TOKEN
	 */
	private static final String IP_TOKENID_MAP_TYPEID = "IP_TOKENID_MAP";

	/**
	 * Maps a client IP to the list of token ids logged in from it. Pushes and removals only run
	 * when needCheckClientLogin is true, but getLoginContextByIp reads and rewrites the list
	 * regardless.
	 */
	private static ICache<String, List<String>> getIpTokenidRedisCache() {
		return EcpService.getCacheService(LOGINCONTEXT_UTIL_CACHE_CLASSID, IP_TOKENID_MAP_TYPEID);
	}

	/**
	 * 获取sso单点登陆数据
	 * 
	 * @return
	 */
	public static Map<String, Object> getSsoContext() {
		// SSO data is stored as one JSON string per token. With no token, or no entry for it, the
		// freshly created empty map is returned.
		String token = TokenHolder.INSTANCE.getToken();
		Map<String, Object> map = new HashMap<String, Object>();
		if (StringUtil.isNotEmptyString(token)) {
			String json = ConvertUtil.toString(EcpService.getCacheService(getSSOLoginCacheName()).get(token));
			if (StringUtil.isNotEmptyString(json)) {
				map = JSONUtil.fromJsonString(json, Map.class);
			}
		}
		return map;
	}

	/**
	 * 获取对应 Token 的登录上下文信息.<br>
	 * 
	 * 先检查 LoginContextHolder 中的上下文,如果存在,直接返回;<br>
	 * 否则从缓存中获取.<br>
	 * 
	 * @param token
	 * @return
	 */
	public static ILoginContext getLoginContextByToken(String token) {
		// A context already bound to the current thread wins over the caches. Only when it is
		// absent does the lookup take the cache path with locale and tenant fixes.
		ILoginContext loginContext = LoginContextHolder.INSTANCE.getLoginContext();
		if (loginContext == null) {
			// The info log needs the umc.log.loginContext system property as well as the info
			// level.
			boolean loggerEnable = Boolean.valueOf(System.getProperty("umc.log.loginContext", "false"));
			if (logger.isInfoEnabled() && loggerEnable) {
				logger.info(token + "当前线程的上下文：" + JSONUtil.toJsonString(loginContext));
			}
			loginContext = getLoginContextByTokenFromCahce(token);
		}
		return loginContext;
	}

	/**
	 * Skips the thread holder and goes straight to the caches for the current thread's token.
	 */
	public static ILoginContext getLoginContextFromCahce() {
		String tokenid = TokenHolder.INSTANCE.getToken();
		return getLoginContextByTokenFromCahce(tokenid);
	}

	/**
	 * 只从缓存中获取
	 * 
	 * @param token
	 * @return
	 */
	public static ILoginContext getLoginContextByTokenFromCahce(String token) {
		// The cast requires the cached object to be a LoginContext. Both fix steps change the
		// object in place and accept null, so an unknown token yields null.
		LoginContext loginContext = (LoginContext) getLoginContextBasic(token);
		fixLoginContextLocal(loginContext);
		return fixLoginContextTenantidAndAppid(loginContext);
	}

	/**
	 * Resolves the current thread's token, so the thread-bound context still takes priority.
	 */
	public static ILoginContext getLoginContext() {
		String token = TokenHolder.INSTANCE.getToken();
		return getLoginContextByToken(token);
	}

	/**
	 * True only when the umc.sync.tenantid system property is exactly "true".
	 */
	private static Boolean syncTenantIdFromUmc() {
		return StringUtil.isEquals(TRUE, System.getProperty("umc.sync.tenantid"));
	}

	/**
	 * Process-wide memo of findTenantIdAndAppIdByYhdm results keyed by user id. Only non-empty
	 * lists are stored, and no method here removes them.
	 */
	static final Map<String, List> cacheFindTenantIdAndAppIdByYhdm = Collections.synchronizedMap(new HashMap<String, List>());

	private static List<Map> findTenantIdAndAppIdByYhdm(String yhdm) {
		// A cached non-empty list skips the remote call. An empty or missing list triggers a new
		// post to the 4A query endpoint.
		List<Map> result = cacheFindTenantIdAndAppIdByYhdm.get(yhdm);
		if (null != result && result.size() > 0) {
			return result;
		}
		String url = "/necp/mapp/4a/query/queryuser/findTenantIdAndAppIdByYhdm?yhdm=" + yhdm;
		try {
			// A failure is logged and becomes a null result, so callers must handle both null and
			// an empty list.
			result = MappService.INSTANCE.doPost(url, null, List.class);
			if (null != result && result.size() > 0) {
				cacheFindTenantIdAndAppIdByYhdm.put(yhdm, result);
			}
			return result;
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("调用findTenantIdAndAppIdByYhdm报错：" + e.getMessage(), e);
			}
		}
		return null;
	}

	/**
	 * 从ECP数据上下文中获取登录上下文
	 * @param loginContext
	 * @return
	 */
	private static ILoginContext findContextFromEcp(LoginContext loginContext) {
		// Returns null when there is no data context or it holds no login context. When the local
		// context is absent or has the same token, the data-context version is returned and
		// written back to the token and user caches.
		ILoginContext ecpLoginContext = null;
		IEcpDataContext dataContext = null;
		try {
			dataContext = DataContextUtil.getDataContext();
			if (dataContext == null) {
				return ecpLoginContext;
			}
			ecpLoginContext = dataContext.getLoginContext();

			if (null == ecpLoginContext) {
				return ecpLoginContext;
			}
			// When the local context belongs to another token, the local one is kept and the
			// caches are left untouched.
			if (null == loginContext || StringUtil.isEquals(loginContext.getTokenId(), ecpLoginContext.getTokenId())) {
				// 刷新缓存
				pushLoginContext(ecpLoginContext.getTokenId(), ecpLoginContext);
				pushLoginUserContext(ecpLoginContext.getUserName(), ecpLoginContext);
				return ecpLoginContext;
			}
			return loginContext;
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("从管控获取上下文异常:", e);
			}
		}
		return ecpLoginContext;
	}

	/**
	 * 上下文为空或已超时时，从ECP数据上下文中获取登录上下文
	 * @param loginContext
	 * @return
	 */
	private static ILoginContext findContextByEcp(LoginContext loginContext) {
		// The data context is consulted only when a monolith address (or both IP and port) is
		// configured and the local context is missing or expired.
		if (isFromEcpContext()) {
			if (loginContext == null || isTimeOut(loginContext)) {
				return findContextFromEcp(loginContext);
			}
		}
		return loginContext;
	}

	/**
	 * 判断登录上下文是否超时
	 * 
	 * @param loginContext
	 * @return
	 */
	public static boolean isTimeOut(ILoginContext loginContext) {
		// A missing context counts as timed out, which is how getLoginContextByIp drops tokens
		// with no cached context.
		if (loginContext == null) {
			return true;
		}
		long mNow = System.currentTimeMillis();
		EcpDate logDate = loginContext.getLoginDate();
		// EcpDate months are 1-based and Calendar months 0-based, hence the minus one. The
		// calendar uses the default time zone and keeps the current milliseconds, so the elapsed
		// time can be off by up to a second.
		@SuppressWarnings("deprecation")
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(logDate.getYear(), logDate.getMonth() - 1, logDate.getDay(), logDate.getHour(),
				logDate.getMinute(), logDate.getSecond());
		long mlog = calendar.getTimeInMillis();

		// Example: login stamped 10:00:00, now 10:31:00, gives 1860 seconds. With the default
		// 1800-second timeout, 1860 >= 1800, so the context has timed out; exactly 1800 also
		// counts as timed out.
		long seconds = (mNow - mlog) / 1000;
		long outTime = getTimeout(false);
		boolean isTimeOut = seconds >= outTime;
		if (isTimeOut) {
			if (logger.isInfoEnabled()) {
				logger.info("isTimeOut会话超时校验，最近访问时间 ：" + seconds + " 大于限制时间（秒） " + outTime + ", 上下文："
						+ JSONUtil.toJsonString(loginContext));
			}
		}
		return isTimeOut;
	}

	/**
	 * Recomputes when asked to, when no positive timeout has been set, or when the UMC
	 * sync-timeout property is true. Otherwise it returns the value given to setTimeout.
	 */
	private static int getTimeout(boolean isReSet) {
		if (isReSet || timeout <= 0
				|| StringUtil.isEquals(UmcCommonCons.TRUE, UmcPropUtil.getProperty(UmcParamCons.UMC_SYNC_TIMEOUT))) {
			// This local shadows the static field and starts at 1800 seconds. The computed value
			// is returned and published to the properties and the cache, while the field keeps its
			// own value.
			int timeout = SESSION_TIMEOUT;
			// The setting cache is tried first. A non-numeric value, including null, falls back to
			// the UMC property with the same key.
			String sessionTimeout = UmcCacheUtil.getUmcSettingCache().get(UMC_SESSION_TIMEOUT);
			if (logger.isInfoEnabled()) {
				logger.info("从Redis中获取超时时间(分钟)：" + sessionTimeout);
			}
			if (!StringUtil.isNumeric(sessionTimeout)) {
				sessionTimeout = UmcPropUtil.getProperty(UMC_SESSION_TIMEOUT);
				if (logger.isInfoEnabled()) {
					logger.info("从Property中获取超时时间(分钟)：" + sessionTimeout);
				}
			}
			if (StringUtil.isNumeric(sessionTimeout)) {
				int minutes = ConvertUtil.toInt(sessionTimeout);
				// 对超时时间值进行设置
				if (timeout / ONE_MINUTE_SEC < SESSION_TIMEOUT_MIN || timeout / ONE_MINUTE_SEC > SESSION_TIMEOUT_MAX) {
					timeout = SESSION_TIMEOUT_MAX * ONE_MINUTE_SEC;
				}
				// 如果设置了会话保持时长(分钟)
				if (minutes > 0) {
					// A positive minute value overrides the default: "20" gives 20 * 60 = 1200
					// seconds. "0" leaves the starting 1800.
					timeout = minutes * ONE_MINUTE_SEC;
				}
			}
			// The result is written back in minutes to both sources, so the next read finds "20",
			// or "30" for the default, in the setting cache.
			UmcPropUtil.setProperty(UMC_SESSION_TIMEOUT, ConvertUtil.toString(timeout / ONE_MINUTE_SEC));
			UmcCacheUtil.getUmcSettingCache().put(UMC_SESSION_TIMEOUT, ConvertUtil.toString(timeout / ONE_MINUTE_SEC));
			return timeout;
		}
		return timeout;
	}

	/**
	 * 是否从ECP环境中同步上下文( 兼容) <br>
	 * 
	 * @return
	 */
	private static boolean isFromEcpContext() {
		// Either a monolith address alone, or both an IP and a port, turn on syncing from the ECP
		// data context.
		return StringUtil.isNotEmptyString(System.getProperty("mapp.monolith.address"))
				|| (StringUtil.isNotEmptyString(System.getProperty("mapp.monolith.ip"))
						&& StringUtil.isNotEmptyString(System.getProperty("mapp.monolith.port")));
	}

	/**
	 * 存储 ECP 的登陆上下文信息
	 * 
	 * @param token
	 * @param dataContext
	 */
	public static void saveEcpDataContext(String token, IEcpDataContext dataContext) {
		// The remote save through MappUtil runs only when umc.sync.ecpcontext is exactly "true".
		// It sends the data context's login context, not the whole data context.
		if (TRUE.equals(System.getProperty("umc.sync.ecpcontext"))) {
			if (logger.isInfoEnabled()) {
				logger.info("同步4A上下文至ECP, token:" + token);
			}
			String beanName = IEcpDataContextService.class.getName();
			String methodName = "saveLoginContext";
			MappUtil.doGet(beanName, methodName, new Object[] { token, dataContext.getLoginContext() });
		}
	}

	/**
	 * 从ECP中删除 ECP的从4A中同步到的数据
	 * 
	 * @param token
	 */
	public static void clearEcpDataContext(String token) {
		// Uses the same switch as saveEcpDataContext, so remote saves and clears stay in step.
		if (TRUE.equals(System.getProperty("umc.sync.ecpcontext"))) {
			if (logger.isInfoEnabled()) {
				logger.info("删除ECP上下文, token:" + token);
			}
			String beanName = IEcpDataContextService.class.getName();
			String methodName = "clearDataContext";
			MappUtil.doGet(beanName, methodName, new Object[] { token });
		}
	}

	/**
	 * Wraps the context without a business context; createDataContext also sets one.
	 */
	public static EcpDataContext createEcpDataContext(LoginContext loginContext) {
		EcpDataContext ecpDataContext = new EcpDataContext();
		ecpDataContext.setLoginContext(loginContext);
		return ecpDataContext;
	}

	/**
	 * 放入到登陆上下文中 放入到TOKENID 到登陆用户上下文缓存中
	 * 
	 * @param tokenId
	 * @param loginContext
	 */
	public static void pushLoginContext(String tokenId, ILoginContext loginContext) {
		// The storage mode must match what readers use. In JSON mode, transToMapjson wraps the
		// context under ECP_LOGIN_CONTEXT so that getNecpLoginContextByToken can unwrap it.
		if (isSynWithEcpRedis()) {
			getEcpLoginContextCache().put(tokenId, loginContext);
		} else {
			String loginjson = transToMapjson(loginContext);
			getNecpLoginContextCache().put(tokenId, loginjson);
		}
	}

	public static void pushLoginContext(String tokenId, String json) {
		// Expects the wrapped form transToMapjson produces. A null parse result stores nothing,
		// and a value that is not a LoginContext throws ClassCastException.
		Map<String, Object> jobj = JSONUtil.fromJsonString(json, Map.class);
		if (jobj != null) {
			ILoginContext loginContext = (LoginContext) jobj.get("ECP_LOGIN_CONTEXT");
			pushLoginContext(tokenId, loginContext);
		}
	}

	/**
	 * 获得所有登入的上下文信息
	 * 
	 * @return
	 */
	public static List<ILoginContext> findAllLoginContext() {
		// Both variants delete timed-out entries while listing, so calling this also changes the
		// caches.
		if (isSynWithEcpRedis()) {
			return findAllEcpLoginContext();
		} else {
			return findAllNecpLoginContext();
		}
	}

	public static List<ILoginContext> findAllEcpLoginContext() {
		List<ILoginContext> contexts = new ArrayList<ILoginContext>();
		ICache<String, ILoginContext> cache = getEcpLoginContextCache();
		if (cache != null) {
			// Each key is read separately. An entry that fails to read or cast is logged and
			// skipped, so one bad entry does not stop the listing.
			Iterator<String> tokenIterator = cache.keySet().iterator();
			while (tokenIterator.hasNext()) {
				String tokenid = tokenIterator.next();
				if (StringUtil.isNullOrTrimEmptyString(tokenid)) {
					continue;
				}
				try {
					ILoginContext loginContext = cache.get(tokenid);
					if (loginContext == null) {
						if (logger.isInfoEnabled()) {
							logger.warn("findAllEcpLoginContext.loginContext 缓存存在空的上下文, tokenid: " + tokenid);
						}
						continue;
					}
					// The Locale is rebuilt from its string form before the timeout check. Both
					// branches keep live contexts and remove expired ones through
					// removeLoginContext, which also updates the IP index.
					String localeStr = loginContext.getLocaleStr();
					if (!StringUtil.isNullOrTrimEmptyString(localeStr)) {
						LoginContext context = (LoginContext) loginContext;
						context.setLocale(I18nUtil.getLocale(localeStr));
						if (!isTimeOut(loginContext)) {
							contexts.add(loginContext);
						} else {
							removeLoginContext(loginContext.getTokenId());
						}
					} else {
						if (!isTimeOut(loginContext)) {
							contexts.add(loginContext);
						} else {
							removeLoginContext(loginContext.getTokenId());
						}
					}
				} catch (ClassCastException cs) {
					if (logger.isInfoEnabled()) {
						logger.warn("findAllEcpLoginContext.loginContext 缓存存在类型异常的上下文, tokenid: " + tokenid);
					}
				} catch (Exception e) {
					if (logger.isInfoEnabled()) {
						logger.warn("findAllEcpLoginContext.loginContext 获取缓存上下文异常, tokenid: " + tokenid);
					}
				}
			}
		}
		return contexts;
	}

	public static List<ILoginContext> findAllNecpLoginContext() {
		List<ILoginContext> contexts = new ArrayList<ILoginContext>();
		ICache<String, String> cache = getNecpLoginContextCache();
		if (cache != null) {
			// Values are JSON strings. A blank one leaves jobj null, the next get throws, and the
			// generic catch skips the entry.
			Collection<String> c = cache.values();
			for (Object item : c) {
				try {
					Map<String, Object> jobj = null;
					String json = ConvertUtil.toString(item);
					if (!StringUtil.isNullOrTrimEmptyString(json)) {
						jobj = JSONUtil.fromJsonString(json, Map.class);
					}
					LoginContext loginContext = (LoginContext) jobj.get("ECP_LOGIN_CONTEXT");
					// A null context counts as timed out, and its getTokenId call then throws into
					// the catch. So neither variant ever adds null to the result.
					if (!isTimeOut(loginContext)) {
						contexts.add(loginContext);
					} else {
						removeLoginContext(loginContext.getTokenId());
					}
				} catch (ClassCastException e) {
					if (logger.isInfoEnabled()) {
						logger.warn("findAllNecpLoginContext 缓存存在类型异常的上下文");
					}
				} catch (Exception e) {
					if (logger.isInfoEnabled()) {
						logger.warn("findAllNecpLoginContext 解析上下文信息异常");
					}
				}
			}
		}
		return contexts;
	}

	/**
	 * 通过用户名，获取该用户的上下文信息
	 * 
	 * @param yhmc
	 * @return
	 */
	public static ILoginContext findLoginContextByUserName(String yhmc) {
		// Reads the JSON user-name cache. isUserLogoutByName may then return null if the login is
		// old and the user entry has gone.
		LoginContext loginContext = (LoginContext) getLoginContextByUserNameBasic(yhmc);
		return isUserLogoutByName(yhmc, loginContext);
	}

	/**
	 * 返回当前登陆用户的数量
	 * 
	 * @return
	 */
	public static Integer findLoginContextCount() {
		// Counts raw cache entries, including expired ones that findAllLoginContext would remove.
		// An absent cache gives 0.
		ICache cache = null;
		if (isSynWithEcpRedis()) {
			cache = getEcpLoginContextCache();
		} else {
			cache = getNecpLoginContextCache();
		}
		if (cache == null) {
			return 0;
		}
		return cache.size();
	}

	/**
	 * 根据公司ID查询登陆的用户数量
	 * 
	 * @param compId
	 * @return
	 */
	public static Map<String, Object> findLoginContextByCompIdTop(String compId, BaseQueryModel model) {
		// 当前公司名称
		Map<String, Object> result = new HashMap<String, Object>();
		String companyName = "";
		// The caller's own context decides the mode. With none, every live context is counted;
		// otherwise only those that pass the tenant filter.
		String tokenId = TokenHolder.INSTANCE.getToken();
		LoginContext context = (LoginContext) getLoginContextByToken(tokenId);
		List<ILoginContext> allList = findAllLoginContext();
		// 系统管控下，统计所有
		if (null == context) {
			// MC takes the org name of the first listed context, which depends on cache iteration
			// order.
			for (ILoginContext loginContext : allList) {
				if (loginContext != null) {
					companyName = loginContext.getLoginOrgName();
					break;
				}
			}
			result.put("COMPID", compId);
			result.put("MC", companyName);
			result.put("COUNTS", allList.size());
			return result;
		}
		int count = 0;
		for (ILoginContext loginContext : allList) {
			if (loginContext != null) {
				// A context matches when its tenant and app both equal the model's, or when the
				// model asks for tenant "-1" and the user type is 3. Example: model tenant "A" and
				// app "B" matches only contexts with tenant "A" and app "B". MC ends as the org
				// name of the last match, or "" if none matches.
				if ((StringUtil.isEquals(model.getTenantId(), loginContext.getTenantId())
						&& StringUtil.isEquals(model.getAppId(), loginContext.getOwnerAppId()))
						|| (StringUtil.isEquals(model.getTenantId(), LOGIN_CONTEXT_DEFAULT_TENANTID)
								&& ConvertUtil.toInt(loginContext.getUserType()) == 3)) {
					companyName = loginContext.getLoginOrgName();
					count++;
				}
			}
		}
		result.put("COMPID", compId);
		result.put("MC", companyName);
		result.put("COUNTS", count);
		return result;
	}

	/**
	 * 根据公司ID查询登陆的用户列表
	 * 
	 * @param compId
	 * @return
	 */
	public static List<Map<String, Object>> findLoginContextRollByCompIdTop(String compId, BaseQueryModel model) {
		List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

		String tokenId = TokenHolder.INSTANCE.getToken();
		LoginContext context = (LoginContext) getLoginContextByToken(tokenId);
		List<ILoginContext> allList = findAllLoginContext();
		// 系统管控下，统计所有
		if (null == context) {
			// No null check is needed because findAllLoginContext never adds null entries.
			for (ILoginContext loginContext : allList) {
				Map<String, Object> resultItem = new HashMap<String, Object>();
				resultItem.put("YHDM", loginContext.getUserId());
				resultItem.put("USERID", loginContext.getUserName());
				resultItem.put("NAME", loginContext.getUserDisplayName());
				resultItem.put("DH", loginContext.getLoginOrgId());
				resultItem.put("MC", loginContext.getLoginOrgName());
				resultList.add(resultItem);
			}
		} else {
			for (ILoginContext loginContext : allList) {
				if (loginContext != null) {
					// Same filter as findLoginContextByCompIdTop. Each match becomes a row with
					// user id, user name, display name, org id and org name.
					if ((StringUtil.isEquals(model.getTenantId(), loginContext.getTenantId())
							&& StringUtil.isEquals(model.getAppId(), loginContext.getOwnerAppId()))
							|| (StringUtil.isEquals(model.getTenantId(), LOGIN_CONTEXT_DEFAULT_TENANTID)
									&& ConvertUtil.toInt(loginContext.getUserType()) == 3)) {
						Map<String, Object> resultItem = new HashMap<String, Object>();
						resultItem.put("YHDM", loginContext.getUserId());
						resultItem.put("USERID", loginContext.getUserName());
						resultItem.put("NAME", loginContext.getUserDisplayName());
						resultItem.put("DH", loginContext.getLoginOrgId());
						resultItem.put("MC", loginContext.getLoginOrgName());
						resultList.add(resultItem);
					}
				}
			}
		}
		return resultList;
	}

	/**
	 * 根据公司ID返回登陆的上下文对象信息
	 * 
	 * @param compId
	 * @return
	 */
	public static List<ILoginContext> findLoginContextByCompId(String compId, BaseQueryModel model) {
		// count tracks the list size, and the loop stops once it exceeds ONLINE_MAX, so at most
		// 2000 contexts are returned.
		int count = 0;
		List<ILoginContext> allList = findAllLoginContext();
		List<ILoginContext> compList = new ArrayList<ILoginContext>();
		for (ILoginContext loginContext : allList) {
			if (loginContext != null) {
				if (compFilter(loginContext, model, compId)) {
					compList.add(loginContext);
					count++;
				}
			}
			if (count > ONLINE_MAX) {
				break;
			}
		}
		return compList;
	}

	public static Boolean compFilter(ILoginContext loginContext, BaseQueryModel model, String compId) {
		// Needs an exact tenant, app and org match; unlike the other filters, tenant "-1" gets no
		// special treatment here.
		return StringUtil.isEquals(model.getTenantId(), loginContext.getTenantId())
				&& StringUtil.isEquals(model.getAppId(), loginContext.getOwnerAppId())
				&& StringUtil.isEquals(loginContext.getLoginOrgId(), compId);
	}

	public static synchronized void saveImsData(LoginContext loginContext) {
		// Runs only when umc.ims.check is exactly "true". The method is synchronized, so calls
		// within this process do not interleave their map updates.
		if (StringUtil.isEquals(TRUE, System.getProperty("umc.ims.check"))) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Records are grouped by local calendar day in yyyy-MM-dd form, then by org id. The
			// set absorbs repeat logins whose content is identical.
			String day = sdf.format(new Date());
			String compId = loginContext.getLoginOrgId();
			String setContent = getImsContent(loginContext);
			// For a known day, the map returned by the cache is changed in place and not put back.
			// Only a new day's map is put into the cache.
			if (getImsDataLocalCache().containsKey(day)) {
				Map<String, Set<String>> itemMap = getImsDataLocalCache().get(day);
				if (itemMap.containsKey(compId)) {
					itemMap.get(compId).add(setContent);
				} else {
					Set<String> set = new HashSet<String>();
					set.add(setContent);
					itemMap.put(compId, set);
				}
			} else {
				Set<String> set = new HashSet<String>();
				set.add(setContent);
				Map<String, Set<String>> itemMap = new HashMap<String, Set<String>>();
				itemMap.put(compId, set);
				getImsDataLocalCache().put(day, itemMap);
			}
		}
	}

	private static String getImsContent(LoginContext loginContext) {
		StringBuilder sb = new StringBuilder();
		// Builds userId#userName#displayName#orgName. A null part appears as the text "null"
		// through StringBuilder.append.
		sb.append(loginContext.getUserId()).append(LoginContextUtil.JH).append(loginContext.getUserName())
				.append(LoginContextUtil.JH).append(loginContext.getUserDisplayName()).append(LoginContextUtil.JH)
				.append(loginContext.getLoginOrgName());
		return sb.toString();
	}

	/**
	 * findLoginContextByBaseQueryModel
	 * 
	 * @param model
	 * @return
	 */
	public static List<ILoginContext> findLoginContextByBaseQueryModel(BaseQueryModel model) {
		// Same tenant filter as the Top methods, without the company id.
		List<ILoginContext> allList = findAllLoginContext();
		List<ILoginContext> contexts = new ArrayList<ILoginContext>();
		for (ILoginContext loginContext : allList) {
			if (loginContext != null) {
				if ((StringUtil.isEquals(model.getTenantId(), loginContext.getTenantId())
						&& StringUtil.isEquals(model.getAppId(), loginContext.getOwnerAppId()))
						|| (StringUtil.isEquals(model.getTenantId(), LOGIN_CONTEXT_DEFAULT_TENANTID)
								&& ConvertUtil.toInt(loginContext.getUserType()) == 3)) {
					contexts.add(loginContext);
				}
			}
		}
		return contexts;
	}

	public static void removeAllContext() {
		// Removes each live context; findAllLoginContext has already removed the expired ones
		// while listing.
		List<ILoginContext> allList = findAllLoginContext();
		for (ILoginContext loginContext : allList) {
			if (loginContext != null) {
				removeLoginContext(loginContext.getTokenId());
			}
		}
	}

	/**
	 * 根据token删除登录上下文对象
	 * 
	 * @param tokenId
	 */

	public static void removeLoginContext(String tokenId) {
		// The context is read before removal so its IP is still available for cleaning the IP
		// index. Removing first would leave the token in that IP's list.
		ILoginContext lc = getLoginContextBasic(tokenId);
		if (lc != null && StringUtil.isNotEmptyString(lc.getIp())) {
			removeLoginContextByIp(lc.getIp(), tokenId);
		}
		if (isSynWithEcpRedis()) {
			getEcpLoginContextCache().remove(tokenId);
		} else {
			getNecpLoginContextCache().remove(tokenId);
		}
	}

	/**
	 * 放入到登陆用户上下文中
	 * 
	 * @param userName
	 * @param loginContext
	 */
	public static void pushLoginUserContext(String userName, ILoginContext loginContext) {
		// User-name keys are upper-cased on both write and read, so "abc" and "ABC" share one
		// entry. A null user name throws here.
		String name = userName.toUpperCase();
		// Three indexes are updated: the local object cache, the IP list (when enabled) and the
		// JSON user cache.
		pushLoginContextByUserName(name, loginContext);
		pushLoginContextByIp(loginContext.getIp(), loginContext);
		String loginJson = transToMapjson(loginContext);
		getNecpLoginUserContextCache().put(name, loginJson);
	}

	public static void pushLoginUserContext(String userName, String json) {
		// Same unwrap as pushLoginContext(String, String); a null parse result stores nothing.
		Map<String, Object> jobj = JSONUtil.fromJsonString(json, Map.class);
		if (jobj != null) {
			ILoginContext loginContext = (LoginContext) jobj.get("ECP_LOGIN_CONTEXT");
			pushLoginUserContext(userName, loginContext);
		}
	}

	/**
	 * Wraps under ECP_LOGIN_CONTEXT, the key every JSON reader in this class looks up.
	 */
	private static String transToMapjson(ILoginContext loginContext) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ECP_LOGIN_CONTEXT", loginContext);
		return JSONUtil.toJsonString(map);
	}

	/**
	 * 移除用户登录上下文信息
	 * 
	 * @param userName
	 */
	public static void removeLoginUserContext(String userName) {
		// Leaves the token caches and the IP list alone; removeLoginContext handles those.
		String name = userName.toUpperCase();
		removeLoginContextByUserName(name);
		getNecpLoginUserContextCache().remove(name);
	}

	private static ICache<Object, String> getNecpLoginUserContextCache() {
		return EcpService.getCacheService(getUserLoginCacheName());
	}

	/**
	 * 获得存储token对应的 登陆用户对象信息 cacheName
	 * 
	 * @return
	 */
	public static String getTokenCacheName() {
		// Name built from LOGINCONTEXT_CLASSID and LOGINCONTEXT_TYPEID, used by the object storage
		// mode.
		return StringUtil.genCacheName(LOGINCONTEXT_CLASSID, LOGINCONTEXT_TYPEID);
	}

	/**
	 * 获得存储 loginUsername 对应的 登陆用户对象信息 cacheName
	 * 
	 * @return
	 */
	public static String getUserLoginCacheName() {
		return StringUtil.genCacheName(TOKENCACHE_CLASSID, LOGINCONTEXT_USER_TYPEID);
	}

	/**
	 * 获取Log记录所需上下文
	 * 
	 * @param context
	 * @return
	 */
	public static LogContextHolder.ILogContext getLogContext(final ILoginContext context) {
		// The adapter reads the wrapped context on each call, so later changes to that context
		// show up in logs. getOrgName returns the login org id, not the org name.
		return new LogContextHolder.ILogContext() {

			@Override
			public String getUserName() {
				return context.getUserName();
			}

			@Override
			public String getUserId() {
				return context.getUserId();
			}

			@Override
			public String getUniqueKey() {
				return context.getUniqueKey();
			}

			@Override
			public TimeZone getTimeZone() {
				return context.getTimeZone();
			}

			@Override
			public String getOrgName() {
				return context.getLoginOrgId();
			}

			@Override
			public String getLoginOrgName() {
				return context.getLoginOrgName();
			}

			@Override
			public Locale getLocale() {
				return context.getLocale();
			}

			@Override
			public String getIp() {
				return context.getIp();
			}
		};
	}

	/**
	 * 清空redis中的缓存数据
	 */
	public static void clearRedisData() {
		// Both system properties must be exactly "true". The three login caches are cleared
		// through their constants, followed by further caches named directly.
		if (StringUtil.isEquals(TRUE, System.getProperty(UMC_CLEAR_REDIS))
				&& StringUtil.isEquals(TRUE, System.getProperty(CACHE_CLUSTER_ENABLED))) {
			clearByCacheName(LOGINCONTEXT_CLASSID, LOGINCONTEXT_TYPEID);
			clearByCacheName(TOKENCACHE_CLASSID, LOGINCONTEXT_NECP_TYPEID);
			clearByCacheName(TOKENCACHE_CLASSID, LOGINCONTEXT_USER_TYPEID);
			clearByCacheName("Tenant.Manage", "TenantWork_Info");
			clearByCacheName("randomValidateCodeCache", "necp.login.user");
			clearByCacheName("yzmValidateCode", "necp.login.user");
			clearByCacheName("com.syrotro.ecp.service.portal.service.LoginService", "USER_CODE");
			clearByCacheName("ecp.common.treequery", "basic_organization");
			clearByCacheName("Loginfailinfo", "necp.login.user");
			clearByCacheName("msgTemplet", "necp.security.msg");
			clearByCacheName("ParamValue", "necp.security.parameter");
			clearByCacheName("XtcsCache", "necp.login.user");
			clearByCacheName("XtyhxxCache", "necp.login.user");
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void clearByCacheName(String classId, String typeId) {
		ICache cache = EcpService.getCacheService(classId, typeId);
		// An absent cache, or one with no values, is left alone.
		if (null == cache || cache.values().isEmpty()) {
			return;
		}
		cache.clear();
	}

	/**
	 * createBusinessContext
	 * 
	 * @param loginContext
	 * @return
	 */
	public static IBusinessContext createBusinessContext(ILoginContext loginContext) {
		IBusinessContext bizContext = new BusinessContext();
		// A null login context yields an empty business context rather than null.
		if (loginContext != null) {
			bizContext.setUserId(loginContext.getUserId());
			bizContext.setUserName(loginContext.getUserName());
			bizContext.setUserDisplayName(loginContext.getUserDisplayName());
			bizContext.setOrgId(loginContext.getLoginOrgId());
			bizContext.setOrgName(loginContext.getLoginOrgName());
		}
		return bizContext;
	}

	/**
	 * @param loginContext
	 * @param bussinessContext
	 * @return
	 */
	public static IEcpDataContext createDataContext(ILoginContext loginContext, IBusinessContext bussinessContext) {
		EcpDataContext ecpDataContext = new EcpDataContext();
		ecpDataContext.setLoginContext(loginContext);
		ecpDataContext.setBusinessContext(bussinessContext);
		return ecpDataContext;
	}

	/**
	 * pushLoginContextByUserName
	 * 
	 * @param userName
	 * @param loginContext
	 */
	private static void pushLoginContextByUserName(String userName, ILoginContext loginContext) {
		// Writes the local object cache only; no JSON copy is made here.
		getLoginContextUserLocalCache().put(userName, loginContext);
	}

	/**
	 * 放入到Ip对应的登陆用户上下文中
	 * 
	 * @param ip
	 * @param loginContext
	 */
	public static void pushLoginContextByIp(String ip, ILoginContext loginContext) {
		// IP tracking stays off unless SINGLE_CLIENT_PERMIT_LOGIN_USER is a non-zero number.
		if (!needCheckClientLogin()) {
			return;
		}
		// Read-modify-write of the whole list. A token id is added only once, and a blank one
		// leaves the list unchanged, though the list is still written back.
		List<String> ipTokenIdlist = getIpTokenidRedisCache().get(ip);
		if (ipTokenIdlist == null) {
			ipTokenIdlist = new ArrayList<String>();
		}
		String tokenId = loginContext.getTokenId();
		if (StringUtil.isNotEmptyString(tokenId)) {
			if (!ipTokenIdlist.contains(tokenId)) {
				ipTokenIdlist.add(tokenId);
			}
		}
		getIpTokenidRedisCache().put(ip, ipTokenIdlist);
	}

	private static boolean needCheckClientLogin() {
		// Example: "3" enables the check; "0", an absent value or a non-numeric value disables it.
		String permit = System.getProperty("SINGLE_CLIENT_PERMIT_LOGIN_USER");
		if (StringUtil.isNumeric(permit) && !"0".equals(permit)) {
			return true;
		}
		return false;
	}

	/**
	 * removeLoginContextByUserName
	 * 
	 * @param userName
	 */
	private static void removeLoginContextByUserName(String userName) {
		if (StringUtil.isNullOrTrimEmptyString(userName)) {
			return;
		}

		getLoginContextUserLocalCache().remove(userName);
	}

	/**
	 * 同一IP登陆次数限制，退出登陆时，删除缓存中的Tokenid
	 * 
	 * @param ip
	 * @param tokenId
	 */
	public static void removeLoginContextByIp(String ip, String tokenId) {
		if (!needCheckClientLogin()) {
			return;
		}
		// A missing or empty list returns without writing. Otherwise only the first matching token
		// id is removed, and a blank token id writes the list back unchanged.
		List<String> ipTokenidlist = getIpTokenidRedisCache().get(ip);
		if (ipTokenidlist == null) {
			ipTokenidlist = new ArrayList<String>();
		}
		if (ipTokenidlist.isEmpty()) {
			return;
		}
		Iterator it = ipTokenidlist.iterator();
		if (StringUtil.isNotEmptyString(tokenId)) {
			while (it.hasNext()) {
				String redisTokenid = (String) it.next();
				if (redisTokenid.equals(tokenId)) {
					it.remove();
					break;
				}
			}
		}
		getIpTokenidRedisCache().put(ip, ipTokenidlist);
	}

	/**
	 * 同一IP登陆次数限制，获取该IP下未超时的登录上下文
	 * 
	 * @param ip
	 */
	public static List<ILoginContext> getLoginContextByIp(String ip) {
		// Not gated by needCheckClientLogin. Each token is resolved through getLoginContextBasic
		// and only live contexts are kept.
		List<String> ipTokenidlist = getIpTokenidRedisCache().get(ip);
		if (ipTokenidlist == null) {
			ipTokenidlist = new ArrayList<String>();
		}
		List<ILoginContext> loginContextList = new ArrayList<ILoginContext>();
		List<String> leftIpTokenidList = new ArrayList<String>();
		for (String token : ipTokenidlist) {
			ILoginContext loginContext = getLoginContextBasic(token);
			if (!isTimeOut(loginContext)) {
				loginContextList.add(loginContext);
				leftIpTokenidList.add(token);
			}
		}
		// The list is rewritten with only the surviving tokens, so expired or unknown ones are
		// pruned. For an IP with no list, an empty list is stored.
		getIpTokenidRedisCache().put(ip, leftIpTokenidList);
		return loginContextList;
	}

	/**
	 * getLoginContextBasic
	 * 
	 * @param token
	 * @return
	 */
	private static ILoginContext getLoginContextBasic(String token) {
		ILoginContext context = null;
		// A blank token gives null without touching the cache.
		if (!StringUtil.isNullOrTrimEmptyString(token)) {
			context = getRedisValueBykey(token);
			if (logger.isDebugEnabled()) {
				logger.debug("从缓存中获取上下文" + token + "：" + JSONUtil.toJsonString(context));
			}
			if (context != null) {
				// The Locale is restored from its string form; this needs the cached object to be
				// a LoginContext.
				String localeStr = context.getLocaleStr();
				if (!StringUtil.isNullOrTrimEmptyString(localeStr)) {
					LoginContext loginContext = (LoginContext) context;
					loginContext.setLocale(I18nUtil.getLocale(localeStr));
					context = loginContext;
				}
			}
		}
		return context;
	}

	/**
	 * getLoginContextByUserNameBasic
	 * 
	 * @param userName
	 * @return
	 */
	private static ILoginContext getLoginContextByUserNameBasic(String userName) {
		ILoginContext loginContext = null;
		if (!StringUtil.isNullOrTrimEmptyString(userName)) {
			String name = userName.toUpperCase();
			Map<String, Object> map = null;
			// The name is upper-cased to match the key written by pushLoginUserContext.
			String json = getNecpLoginUserContextCache().get(name);
			if (StringUtil.isNotEmptyString(json)) {
				map = JSONUtil.fromJsonString(json, Map.class);
			}
			if (map != null && map.size() > 0) {
				loginContext = (LoginContext) map.get("ECP_LOGIN_CONTEXT");
			}
			// A hit refreshes the local name cache and the IP list, so a read by name also
			// repopulates those indexes.
			if (loginContext != null) {
				pushLoginContextByUserName(name, loginContext);
				pushLoginContextByIp(loginContext.getIp(), loginContext);
			}
		}
		return loginContext;
	}

	/**
	 * getRedisValueBykey
	 * 
	 * @param token
	 * @return
	 */
	private static ILoginContext getRedisValueBykey(String token) {
		// Picks the same storage as pushLoginContext, through isSynWithEcpRedis.
		if (isSynWithEcpRedis()) {
			return getEcpLoginContextCache().get(token);
		} else {
			return getNecpLoginContextByToken(token);
		}
	}

	/**
	 * 是否与ECP同步登录上下文缓存
	 * 
	 * @return
	 */
	private static boolean isSynWithEcpRedis() {
		// Read on every call, so changing the property switches storage immediately, and entries
		// written in the other mode are no longer found.
		return StringUtil.isEqualsIgnoreCase(SysPropUtil.get(NECP_UMC_ECP_LOGINCONTEXT), TRUE);
	}

	/**
	 * getNecpLoginContextByToken
	 * 
	 * @param token
	 * @return
	 */
	public static ILoginContext getNecpLoginContextByToken(String token) {
		LoginContext loginContext = null;
		if (StringUtil.isNotEmptyString(token)) {
			// Returns null for a blank token, a missing or empty string, or a string that parses
			// to null.
			String json = getNecpLoginContextCache().get(token);
			if (StringUtil.isNotEmptyString(json)) {
				Map<String, Object> jobj = JSONUtil.fromJsonString(json, Map.class);
				if (jobj != null) {
					loginContext = (LoginContext) jobj.get("ECP_LOGIN_CONTEXT");
				}
			}
			if (loginContext == null && logger.isInfoEnabled()) {
				logger.info(token + "从缓存中获取上下文为null");
			}
		}
		return loginContext;
	}

	/**
	 * isUserLogoutByName
	 * 
	 * @param userName
	 * @param loginContext
	 * @return
	 */
	private static LoginContext isUserLogoutByName(String userName, LoginContext loginContext) {
		if (null != loginContext) {
			long seconds = getHasLoginTime(loginContext);
			// The user cache is re-checked only when the login is older than the configured check
			// time. A blank entry then means the user has logged out, and null is returned.
			if (seconds > SystemPropertyUtil.getRedisLoginContextCheckTime()) {
				String json = ConvertUtil.toString(getNecpLoginUserContextCache().get(userName.toUpperCase()));
				if (StringUtil.isNullOrTrimEmptyString(json)) {
					loginContext = null;
					if (logger.isInfoEnabled()) {
						logger.info("isUserLogoutByName获取redis缓存为空：" + userName);
					}
				}
			}
		}
		return loginContext;
	}

	/**
	 * getHasLoginTime
	 * 
	 * @param loginContext
	 * @return
	 */
	private static long getHasLoginTime(LoginContext loginContext) {
		// Same date conversion as isTimeOut; returns whole seconds elapsed since the stamped login
		// date, in the default time zone.
		long mNow = System.currentTimeMillis();
		EcpDate logDate = loginContext.getLoginDate();
		@SuppressWarnings("deprecation")
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(logDate.getYear(), logDate.getMonth() - 1, logDate.getDay(), logDate.getHour(),
				logDate.getMinute(), logDate.getSecond());
		long mlog = calendar.getTimeInMillis();

		return (mNow - mlog) / 1000;
	}

	/**
	 * findAllLoginContextSize
	 * 
	 * @return
	 */
	public static int findAllLoginContextSize() {
		// Wraps findLoginContextCount, so expired entries are counted too.
		return ConvertUtil.toInt(findLoginContextCount());
	}

	/**
	 * 单点登陆信息存储
	 * 
	 * @return
	 */
	public static String getSSOLoginCacheName() {
		return StringUtil.genCacheName(TOKENCACHE_CLASSID, SSO_LOGIN_TYPEID);
	}

	public static void pushSSOLoginContext(String tokenId, String json) {
		// Stored as given; getSsoContext parses it back into a map.
		EcpService.getCacheService(getSSOLoginCacheName()).put(tokenId, json);
	}

	public static ICache<String, String> getNecpLoginContextCache() {
		// Cache for the JSON storage mode, keyed by token id.
		return EcpService.getCacheService(StringUtil.genCacheName(TOKENCACHE_CLASSID, LOGINCONTEXT_NECP_TYPEID));
	}

	private static ICache<String, ILoginContext> getEcpLoginContextCache() {
		return EcpService.getCacheService(getTokenCacheName()); // 登陆上下文对象cacheName
	}

	public static void synchronizeContext(String tokenId) {
		if (logger.isInfoEnabled()) {
			logger.info("execute synchronizeContext: " + tokenId);
		}
		LoginContext loginContext = null;
		// A blank token id falls back to the token bound to the current thread.
		if (StringUtil.isNotEmptyString(tokenId)) {
			loginContext = (LoginContext) getLoginContextByToken(tokenId);
		} else {
			// 当前tokenId为空时，在UMC端从线程上下文中获取
			loginContext = (LoginContext) getLoginContext();
		}
		if (loginContext != null) {
			// Re-stamping the login date restarts the session clock used by isTimeOut. The context
			// is then pushed back to every index and, when enabled, to ECP.
			loginContext.setLoginDate(new EcpDate());// 时间戳
			// 登录上下文放入缓存
			LoginContextUtil.pushLoginContext(loginContext.getTokenId(), loginContext);
			LoginContextUtil.pushLoginUserContext(loginContext.getUserName(), loginContext);
			LoginContextUtil.saveEcpDataContext(loginContext.getTokenId(),
					LoginContextUtil.createEcpDataContext(loginContext));
		}
	}

	public static void initLocale(ILoginContext currentContext) {
		// The result depends only on the locale string: a non-empty one is parsed by LocaleUtils
		// (which throws on a malformed string), otherwise the global default is used. The context
		// must be a LoginContext.
		Locale locale = currentContext.getLocale();
		if (locale != null) {
			try {
				((LoginContext) currentContext).setLocale(locale);
			} catch (Exception e) {

			}
		}
		if (StringUtil.isNotEmpty(currentContext.getLocaleStr())) {
			((LoginContext) currentContext).setLocale(LocaleUtils.toLocale(currentContext.getLocaleStr()));
		} else {
			((LoginContext) currentContext).setLocale(EcpI18nUtil.getDefaultGlobalLocale());
		}
	}

	private static LoginContext fixLoginContextTenantidAndAppid(LoginContext loginContext) {
		if (loginContext == null) {
			return null;
		}
		// Contexts that already carry both ids are returned unchanged.
		if (StringUtil.isNotEmptyString(loginContext.getTenantId())
				&& StringUtil.isNotEmptyString(loginContext.getOwnerAppId())) {
			return loginContext;
		}
		List<Map> result = null;
		// Example: with umc.sync.tenantid set to "true" and a first row with ownerid "T1" and a
		// blank appid, the context gets tenant "T1" and app "-1".
		if (syncTenantIdFromUmc()) {
			String yhdm = loginContext.getUserId();
			result = findTenantIdAndAppIdByYhdm(yhdm);
		}
		if (null != result && result.size() > 0) {
			Map user = result.get(0);
			String tenantId = ConvertUtil.toString(user.get("ownerid"));
			if (StringUtil.isNullOrTrimEmptyString(tenantId)) {
				loginContext.setTenantId(LoginContextUtil.LOGIN_CONTEXT_DEFAULT_TENANTID);
			} else {
				loginContext.setTenantId(tenantId);
			}
			String appId = ConvertUtil.toString(user.get("appid"));
			if (StringUtil.isNullOrTrimEmptyString(appId)) {
				loginContext.setOwnerAppId(LoginContextUtil.LOGIN_CONTEXT_DEFAULT_APPID);
			} else {
				loginContext.setOwnerAppId(appId);
			}
		} else {
			// Without a lookup result, only a blank tenant triggers the defaults, and then both
			// ids become "-1". A context with a tenant but no app is returned as it is.
			if (StringUtil.isNullOrTrimEmptyString(loginContext.getTenantId())) {
				loginContext.setTenantId(LoginContextUtil.LOGIN_CONTEXT_DEFAULT_TENANTID);
				loginContext.setOwnerAppId(LoginContextUtil.LOGIN_CONTEXT_DEFAULT_APPID);
			}
		}
		return loginContext;
	}

	private static void fixLoginContextLocal(LoginContext loginContext) {
		if (loginContext == null) {
			return;
		}

		// Same rule as initLocale: the final Locale comes from the locale string when present, and
		// from the global default otherwise.
		Locale locale = loginContext.getLocale();
		if (locale != null) {
			try {
				loginContext.setLocale(locale);
			} catch (Exception e) {

			}
		}
		if (StringUtil.isNotEmpty(loginContext.getLocaleStr())) {
			loginContext.setLocale(LocaleUtils.toLocale(loginContext.getLocaleStr()));
		} else {
			loginContext.setLocale(EcpI18nUtil.getDefaultGlobalLocale());
		}
	}

	/**
	 * method name：creataLoginContext Description：创建登录上下文。
	 * 
	 * @param userInfoMap
	 * @return
	 */
	public static LoginContext creataLoginContext(Map<String, Object> userInfoMap) {
		String yhdm = ConvertUtil.toString(userInfoMap.get(FIELD_YHDM));
		String yhmc = ConvertUtil.toString(userInfoMap.get(FIELD_YHMC));
		String xsmc = ConvertUtil.toString(userInfoMap.get(FIELD_XSMC));
		String compid = ConvertUtil.toString(userInfoMap.get(FIELD_COMPID));
		String compname = ConvertUtil.toString(userInfoMap.get(FIELD_COMPNAME));
		String tenantid = ConvertUtil.toString(userInfoMap.get(FIELD_TENANTID));
		String appid = ConvertUtil.toString(userInfoMap.get(FIELD_APPID));
		String ip = ConvertUtil.toString(userInfoMap.get(FIELD_IP));
		String tokenId = ConvertUtil.toString(userInfoMap.get(FIELD_TOKEN_ID));
		// Each required field (user id, user name, display name, org id, org name) must be
		// non-blank, or null is returned and nothing is cached.
		if (StringUtil.isNullOrTrimEmptyString(yhdm)) {
			if (logger.isInfoEnabled()) {
				logger.info("yhmc为空，创建上下文失败。");
			}
			return null;
		}
		if (StringUtil.isNullOrTrimEmptyString(yhdm)) {
			if (logger.isInfoEnabled()) {
				logger.info("yhmc为空，创建上下文失败。");
			}
			return null;
		}
		if (StringUtil.isNullOrTrimEmptyString(yhmc)) {
			if (logger.isInfoEnabled()) {
				logger.info("yhmc为空，创建上下文失败。");
			}
			return null;
		}
		if (StringUtil.isNullOrTrimEmptyString(xsmc)) {
			if (logger.isInfoEnabled()) {
				logger.info("xsmc为空，创建上下文失败。");
			}
			return null;
		}
		if (StringUtil.isNullOrTrimEmptyString(compid)) {
			if (logger.isInfoEnabled()) {
				logger.info("compid为空，创建上下文失败。");
			}
			return null;
		}
		if (StringUtil.isNullOrTrimEmptyString(compname)) {
			if (logger.isInfoEnabled()) {
				logger.info("compname为空，创建上下文失败。");
			}
			return null;
		}
		// A missing tenant or app id becomes "-1" instead of failing.
		if (StringUtil.isNullOrTrimEmptyString(tenantid)) {
			if (logger.isInfoEnabled()) {
				logger.info("tenantid为空，使用-1。");
			}
			tenantid = LOGIN_CONTEXT_DEFAULT_TENANTID;
		}
		if (StringUtil.isNullOrTrimEmptyString(appid)) {
			if (logger.isInfoEnabled()) {
				logger.info("appid为空，使用-1。");
			}
			appid = LOGIN_CONTEXT_DEFAULT_APPID;
		}
		if (StringUtil.isNullOrTrimEmptyString(tokenId)) {
			// A blank token id gets a new UUID, so callers should read the token from the returned
			// context.
			tokenId = UuidUtil.newUUID();
		}
		LoginContext loginContext = new LoginContext();
		loginContext.setUserId(yhdm);
		loginContext.setUserName(yhmc);
		loginContext.setUserDisplayName(xsmc);
		loginContext.setTenantId(tenantid);
		loginContext.setOwnerAppId(appid);
		loginContext.setLoginOrgId(compid);
		loginContext.setLoginOrgName(compname);
		// The login date starts the session clock that isTimeOut checks.
		loginContext.setLoginDate(new EcpDate());

		if (StringUtil.isNotEmptyString(ip)) {
			loginContext.setIp(ip);
		}
		loginContext.setTokenId(tokenId);
		// The new context is written to the token cache and every user-name index before it is
		// returned.
		pushLoginContext(tokenId, loginContext);
		pushLoginUserContext(loginContext.getUserName(), loginContext);
		return loginContext;
	}

	/**
	 * method name：initDevLoginContext Description：开发阶段，将API虚拟登录上下文。
	 * 
	 * @return
	 */
	@SuppressWarnings("unused")
	public static LoginContext initDevLoginContext() {
		String yhdm = SysPropUtil.get(MAPP_DEVMODE_YHDM);
		// A non-numeric user id property is also replaced by the default.
		if (StringUtil.isEmptyString(yhdm) || !StringUtil.isNumeric(yhdm)) {
			yhdm = YHDM_4;
		}
		String yhmc = SysPropUtil.get(MAPP_DEVMODE_USERNAME);
		if (StringUtil.isEmptyString(yhmc)) {
			yhmc = yhdm;
		}
		String xsmc = yhmc;
		String compid = SysPropUtil.get(MAPP_DEVMODE_COMPID);
		if (StringUtil.isEmptyString(compid)) {
			compid = COMPID_9999;
		}
		String compname = SysPropUtil.get(MAPP_DEVMODE_COMPNAME);
		if (StringUtil.isEmptyString(compname)) {
			compname = compid;
		}
		String tenantid = SysPropUtil.get(MAPP_DEVMODE_TENANTID);
		String appid = SysPropUtil.get(MAPP_DEVMODE_APPID);
		String ip = SysPropUtil.get(MAPP_DEVMODE_IP);
		if (StringUtil.isEmptyString(ip)) {
			ip = IP_LOCAL;
		}
		String tokenId = SysPropUtil.get(MAPP_DEVMODE_TOKENID);
		if (StringUtil.isEmptyString(tokenId)) {
			tokenId = DEVMODE_TOKEN;
		}
		Map<String, Object> userInfoMap = new HashMap<String, Object>();
		userInfoMap.put(FIELD_YHDM, yhdm);
		// The yhmc slot gets xsmc, which equals yhmc here.
		userInfoMap.put(FIELD_YHMC, xsmc);
		userInfoMap.put(FIELD_XSMC, xsmc);
		userInfoMap.put(FIELD_COMPID, compid);
		userInfoMap.put(FIELD_COMPNAME, compname);
		userInfoMap.put(FIELD_TENANTID, tenantid);
		userInfoMap.put(FIELD_APPID, appid);
		userInfoMap.put(FIELD_IP, ip);
		userInfoMap.put(FIELD_TOKEN_ID, tokenId);

		return creataLoginContext(userInfoMap);
	}

	public static void removeLoginUserContext(String userName, String currentTokenid) {
		// The lookup also refreshes the local name cache and the IP list before the match test.
		ILoginContext loginContext = getLoginContextByUserNameBasic(userName);
		// Entries are removed only when the stored token equals the caller's token, so ending an
		// older session keeps a newer one for the same user.
		if (StringUtil.isNotEmptyString(currentTokenid) && loginContext != null
				&& StringUtil.isEquals(loginContext.getTokenId(), currentTokenid)) {
			String name = userName.toUpperCase();
			removeLoginContextByUserName(name);
			getNecpLoginUserContextCache().remove(name);
		}
	}

	public static boolean isUmcServer() {
		// True when the service address is the 4A path or UMC.MASTER is "true".
		return "/necp/mapp/4a".equals(UmcPropUtil.getProperty("server.vipaddress"))
				|| TRUE.equals(UmcPropUtil.getProperty("UMC.MASTER"));
	}

	/**
	 * A positive value makes getTimeout(false) return it, unless the UMC sync-timeout property is
	 * true.
	 */
	public static void setTimeout(int timeout) {
		LoginContextUtil.timeout = timeout;
	}

	public static String getPassWord() {
		return "";
	}

	/**
	 * Declared after the static methods that use it, but it is initialised when the class loads,
	 * before any of them can run.
	 */
	private static final Logger logger = LoggerFactory.getLogger(LoginContextUtil.class);

	/**
	 * 存储登陆用户信息 classId
	 */
	private static final String LOGINCONTEXT_CLASSID = "datacontext";
	/**
	 * Class id shared by the JSON token cache, the user-name cache and the SSO cache.
	 */
	private static final String TOKENCACHE_CLASSID = "TokenCache";

	/**
	 * 存储 token对应的登陆用户信息 typeId
	 */
	private static final String LOGINCONTEXT_NECP_TYPEID = "necp.login";
	/**
	 * 存储 ， loginUserName 对应的登陆用户信息 typeId
	 */
	private static final String LOGINCONTEXT_USER_TYPEID = "necp.login.user";
	// 单点登陆信息存储
	private static final String SSO_LOGIN_TYPEID = "sso.login.info";

	/**
	 * Type id paired with LOGINCONTEXT_CLASSID for the object storage mode.
	 */
	private static final String LOGINCONTEXT_TYPEID = "cache";

	private static final int ONE_MINUTE_SEC = 60;

	/**
	 * Cap used by findLoginContextByCompId.
	 */
	private static final int ONLINE_MAX = 1999;

	/**
	 * Default session timeout in seconds (30 minutes). It is also the value written back when no
	 * positive setting is found.
	 */
	private static final int SESSION_TIMEOUT = 1800;

}
