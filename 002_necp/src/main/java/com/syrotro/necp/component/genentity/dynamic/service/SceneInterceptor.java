/*
 * Binds a scene id from the request parameters to the current thread before a handler runs, and
 * clears it once the request completes, so code on that thread can read the scene during the
 * request. preHandle gets the id through getParamMap and stores it only when it is non-empty.
 * afterCompletion reads the id before clearing it. A property read once switches info logging of
 * the URI, scene id and thread id.
 */
package com.syrotro.necp.component.genentity.dynamic.service;

import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.tool.SceneThreadLocalUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class SceneInterceptor extends HandlerInterceptorAdapter {
	private static final Logger 		LOG = LoggerFactory.getLogger(SceneInterceptor.class);
	private static final String  		SCENE_ID					= "sceneId";
	/**
	 * Read once when the class loads, with a default of "false"; only the exact string "true"
	 * turns logging on, so a change needs a restart.
	 */
	private static final boolean        LOGSCENEASPECT            	= ("true".equals(ServerProps.getProperty("scene.logAspect","false")));

	@Override
	public boolean preHandle(HttpServletRequest req, HttpServletResponse res, Object handler) throws Exception {
		Map<String,String> paramMap = getParamMap(req);
		String sceneId = paramMap.get(SCENE_ID);
		String methodName = req.getRequestURI();
		// An absent or empty sceneId leaves the thread-local as it is.
		if(StringUtil.isNotEmptyString(sceneId)){
			SceneThreadLocalUtil.set(sceneId);
		}
		if(LOGSCENEASPECT && LOG.isInfoEnabled()){
			LOG.info("方法名 : " + methodName);
			LOG.info("场景id : " + sceneId);
			LOG.info("线程id : " + Thread.currentThread().getId());
		}
		// Always true, so scene handling never blocks the request.
		return true;
	}

	/** 请求结束（含异常）时清空本线程的场景栈，saveReturn 等压入的场景Id不留给下一个请求 */
	@Override
	public void afterCompletion(HttpServletRequest req, HttpServletResponse res, Object handler, Exception ex) throws Exception {
		String sceneId = SceneThreadLocalUtil.get();
		SceneThreadLocalUtil.clear();
		if(LOGSCENEASPECT && LOG.isInfoEnabled()){
			LOG.info("场景id : " + sceneId);
			LOG.info("线程id : " + Thread.currentThread().getId());
		}
	}
	
	private Map<String, String> getParamMap(HttpServletRequest req){
		Map<String,String> paramMap = new HashMap<String,String>();
		Enumeration<String> names  = req.getParameterNames();
		while(names.hasMoreElements()){
			String name = names.nextElement();  
			String value = req.getParameter(name);
			// The name matches in any case, e.g. "SceneId"; if several case variants are sent, the
			// last one enumerated overwrites the others, and getParameter gives only the first
			// value of that name.
			if(SCENE_ID.equalsIgnoreCase(name)){
				paramMap.put(SCENE_ID, value);
			}
		}
		return paramMap;
	}
}
