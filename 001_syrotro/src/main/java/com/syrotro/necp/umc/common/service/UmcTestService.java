/*
 * Compares login-related cache settings between this server and the UMC server. checkLoginParam
 * reads the listed properties locally. Unless this is the UMC server itself, it also fetches the
 * same endpoint from the UMC server through MappService and reports which keys differ.
 */
package com.syrotro.necp.umc.common.service;

import com.syrotro.ecp.framework.rest.DynamicService;
import com.syrotro.ecp.mapp.common.service.util.LoginContextUtil;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.service.dcispec.EcpGetMapping;
import com.syrotro.necp.core.service.exposedapi.ExposedApi;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.necp.umc.common.utils.UmcPropUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * UmcTestService<br/>
 */
@RestController
@DynamicService
@ExposedApi
@RequestMapping("/umc/test/")
@Api(value = "UmcCommonService", description = "用户中心调试类")
public class UmcTestService{

	private static final IEcpLog LOG =
		EcpLogFactory.getLog(UmcTestService.class);
	
	/**
	 * Keys compared by checkLoginParam; adding one here adds it to both the local read and the
	 * diff.
	 */
	private static final List<String> LOGIN_PARAM = new ArrayList<String>(){{
		add("cache.cluster.start");
		add("cache.cluster.enabled");
		add("cache.redis.server");
		add("cache.tenant.appid");
		add("necp.umc.ecp.logincontext");
	}};
	
	@ApiOperation(value = "checkLoginParam", notes = "接口发布说明")
    @EcpGetMapping("/checkLoginParam")
    @ResponseBody
    public Map checkLoginParam(){
		Map<String, Object> res = new ConcurrentHashMap<String, Object>();
		Map<String, String> umc = new ConcurrentHashMap<String, String>();
		Map<String, String> thisServer = new ConcurrentHashMap<String, String>();
		for(String param : LOGIN_PARAM) {
			// Passes "" as the default, since ConcurrentHashMap rejects null values.
			thisServer.put(param, UmcPropUtil.getProperty(param, ""));
		}
		// The UMC server, like a null or empty remote reply, returns only the flat local map, so
		// callers can get two response shapes.
		if(LoginContextUtil.isUmcServer()) {
			return thisServer;
		}
		
		umc = MappService.INSTANCE.doGet("/necp/mapp/4a/umc/test/checkLoginParam", Map.class);
		if(umc == null || umc.isEmpty()) {
			return thisServer;
		}
		
		List<String> diff = new ArrayList<String>();
		for(String param : LOGIN_PARAM) {
			// StringUtil.isEquals compares the remote and local value for each key; every key that
			// differs is listed in diff, beside the full umc and this maps.
			if(!StringUtil.isEquals(umc.get(param), thisServer.get(param))) {
				diff.add(param);
			}
		}
		res.put("diff", diff);
		res.put("umc", umc);
		res.put("this", thisServer);
    	return res;
    }
	
}
