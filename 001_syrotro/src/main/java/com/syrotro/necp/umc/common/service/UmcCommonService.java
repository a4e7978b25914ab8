/*
 * Spring REST controller under /umc/common/ that exposes debug endpoints. One endpoint returns a
 * single UmcPropUtil property and another returns all JVM system properties; both are DES-encoded
 * by EncryDesUtil with three fixed key arguments. Six more read, write or remove entries in cache
 * services, chosen either by classid and typeid or by a topic name. Every endpoint calls
 * checkLogin first, so a request whose login context has timed out gets HTTP 401 before any
 * property or cache is touched, and new endpoints need the same first call.
 */
package com.syrotro.necp.umc.common.service;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.core.service.encrypt.util.EncryDesUtil;
import com.syrotro.ecp.framework.rest.DynamicService;
import com.syrotro.ecp.mapp.common.service.util.LoginContextUtil;
import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.ConvertUtil;
import com.syrotro.necp.core.service.dcispec.EcpGetMapping;
import com.syrotro.necp.core.service.exposedapi.ExposedApi;
import com.syrotro.necp.umc.common.utils.UmcPropUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

/**
 * UmcCommonService<br/>
 * 用户中心公共服务<br/>
 */
@RestController
@DynamicService
@ExposedApi
@RequestMapping("/umc/common/")
@Api(value = "UmcCommonService", description = "用户中心工具")
public class UmcCommonService{

	private static final IEcpLog LOG =
		EcpLogFactory.getLog(UmcCommonService.class);
	
	/**
	 * 调试接口只对已登录(会话未超时)的用户开放
	 */
	private static void checkLogin() {
		// Throwing ResponseStatusException lets Spring turn the failure into a 401 response
		// carrying this message instead of running the endpoint.
		if (LoginContextUtil.isTimeOut(LoginContextUtil.getLoginContext())) {
			throw new ResponseStatusException(HttpStatus.UNAUTHORIZED, "未登录或会话已超时");
		}
	}

    @ApiOperation(value = "getUmcDebugProp", notes = "接口发布说明")
    @EcpGetMapping("/getUmcDebugProp")
    @ResponseBody
    public String getUmcDebugProp(@RequestParam String param){
    	checkLogin();
    	// The property named by the caller is looked up and the result passed to EncryDesUtil, so
    	// the client needs the same three key arguments to read it.
    	return EncryDesUtil.doEncode(UmcPropUtil.getProperty(param), "<DES_KEY_0>", "<DES_KEY_1>", "<DES_KEY_2>");
    }
    
    @ApiOperation(value = "getUmcDebugSysProp", notes = "接口发布说明")
    @EcpGetMapping("/getUmcDebugSysProp")
    @ResponseBody
    public String getUmcDebugSysProp(@RequestParam(value="des",required=false,defaultValue="0") String des){
    	checkLogin();
    	Map<Object, Object> result = new HashMap<Object, Object>();
    	Properties sysList = System.getProperties();
    	// Copies the properties into a HashMap so fastjson can serialise them as one JSON object.
    	for(Object key : sysList.keySet()) {
    		// Keys go through ConvertUtil.toString because Properties.getProperty takes a String;
    		// getProperty returns null for an entry whose value is not a String.
    		result.put(key, sysList.getProperty(ConvertUtil.toString(key)));
    	}
    	String res = JSON.toJSONString(result);
    	// Only des=1 returns the JSON as plain text; the default 0 or any other value falls
    	// through to DES encoding.
    	if("1".equals(des)) {
    		return res;
    	}
    	return EncryDesUtil.doEncode(res, "<DES_KEY_0>", "<DES_KEY_1>", "<DES_KEY_2>");
    }
    
    ////提供缓存调试接口
    /////缓存默认的，不带cacheTopic的
    @ApiOperation(value = "getCache", notes = "接口发布说明")
    @EcpGetMapping("/getCache")
    @ResponseBody
    public Object getCache(@RequestParam(value="classid",required=true) String classid,
    		@RequestParam(value="typeid",required=true) String typeid,
    		@RequestParam(value="cacheKey",required=true) String cacheKey){
    	checkLogin();
    	
    	// The cache is picked by the classid and typeid pair, and whatever object it holds under
    	// cacheKey goes back to the client without encoding.
    	return EcpService.getCacheService(classid, typeid).get(cacheKey);
    }
    
    
    @ApiOperation(value = "setCache", notes = "接口发布说明")
    @EcpGetMapping("/setCache")
    @ResponseBody
    public String setCache(@RequestParam(value="classid",required=true) String classid,
    		@RequestParam(value="typeid",required=true) String typeid,
    		@RequestParam(value="cacheKey",required=true) String cacheKey,
    		@RequestParam(value="cacheValue",required=true) String cacheValue){
    	checkLogin();
    	// Values arrive as request strings, so this endpoint stores only String values.
    	EcpService.getCacheService(classid,typeid).put(cacheKey, cacheValue);
    	return "缓存写入成功.";
    }
    
    @ApiOperation(value = "delCache", notes = "接口发布说明")
    @EcpGetMapping("/delCache")
    @ResponseBody
    public String delCache(@RequestParam(value="classid",required=true) String classid,
    		@RequestParam(value="typeid",required=true) String typeid,
    		@RequestParam(value="cacheKey",required=true) String cacheKey){
    	checkLogin();
    	EcpService.getCacheService(classid, typeid).remove(cacheKey);
    	return "缓存删除成功.";
    }
    
    ////自带topic
    @ApiOperation(value = "getCacheByTopic", notes = "接口发布说明")
    @EcpGetMapping("/getCacheByTopic")
    @ResponseBody
    public Object getCacheByTopic(@RequestParam(value="topic",required=true) String topic,
    		@RequestParam(value="cacheKey",required=true) String cacheKey){
    	checkLogin();
    	// The topic variants address one cache service by topic name instead of the classid and
    	// typeid pair, otherwise behaving like getCache, setCache and delCache.
    	return EcpService.getCacheService(topic).get(cacheKey);
    }
    
    @ApiOperation(value = "setCacheByTopic", notes = "接口发布说明")
    @EcpGetMapping("/setCacheByTopic")
    @ResponseBody
    public String setCacheByTopic(@RequestParam(value="topic",required=true) String topic,
    		@RequestParam(value="cacheKey",required=true) String cacheKey,
    		@RequestParam(value="cacheValue",required=true) String cacheValue){
    	checkLogin();
    	EcpService.getCacheService(topic).put(cacheKey, cacheValue);
    	return "缓存写入成功.";
    }
    
    @ApiOperation(value = "delCacheByTopic", notes = "接口发布说明")
    @EcpGetMapping("/delCacheByTopic")
    @ResponseBody
    public String delCacheByTopic(@RequestParam(value="topic",required=true) String topic,
    		@RequestParam(value="cacheKey",required=true) String cacheKey){
    	checkLogin();
    	EcpService.getCacheService(topic).remove(cacheKey);
    	return "缓存删除成功.";
    }
}
