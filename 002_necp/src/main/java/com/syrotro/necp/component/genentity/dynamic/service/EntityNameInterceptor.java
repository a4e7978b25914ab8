/*
 * Spring MVC interceptor that ties the current dynamic entity name to the request thread.
 * preHandle reads the classId and typeId request parameters, matching their names without regard
 * to case. When both are non-empty, it stores the derived entity name in
 * EntityNameThreadLocalUtil. afterCompletion removes the value again, so a pooled thread does not
 * carry the name into a later request.
 */
package com.syrotro.necp.component.genentity.dynamic.service;

import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.tool.EntityNameThreadLocalUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class EntityNameInterceptor extends HandlerInterceptorAdapter {
	private static final Logger LOG = LoggerFactory.getLogger(EntityNameInterceptor.class);

	private static final String CLASS_ID = "classId";
	private static final String TYPE_ID = "typeId";

	public boolean preHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler) throws Exception {

		Map<String, String> paramMap = getParamMap(request);

		String classId = paramMap.get(CLASS_ID);

		String typeId = paramMap.get(TYPE_ID);

		// The name is derived even when an id is missing and is then used only for logging; it is
		// stored only when both ids are non-empty.
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		String methodName = request.getRequestURI();

		if (StringUtil.isNotEmptyString(classId)
				&& StringUtil.isNotEmptyString(typeId)) {
			EntityNameThreadLocalUtil.set(entityName);
		}
		if (LOG.isInfoEnabled()) {
			LOG.info("方法名 : " + methodName);
			LOG.info("添加当前实体名称 : " + entityName);
			LOG.info("线程id : " + Thread.currentThread().getId());
		}
		// Always returns true, so the request goes ahead whether or not a name was set.
		return true;
	}

	public void afterCompletion(HttpServletRequest request,
			HttpServletResponse response, Object handler,
			Exception ex) throws Exception {
		String entityName = EntityNameThreadLocalUtil.remove();

		if (LOG.isInfoEnabled()) {
			LOG.info("移除当前实体名称 : " + entityName);
			LOG.info("线程id : " + Thread.currentThread().getId());
		}
	}

	private Map<String, String> getParamMap(HttpServletRequest request) {

		Map<String, String> paramMap = new HashMap<String, String>();
		Enumeration<String> names = request.getParameterNames();
		// If two parameter names differ only by case, such as classId and CLASSID, the one
		// enumerated last wins. getParameter yields the first value of a repeated parameter.
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			String value = request.getParameter(name);
			if (CLASS_ID.equalsIgnoreCase(name)) {
				paramMap.put(CLASS_ID, value);
			} else if (TYPE_ID.equalsIgnoreCase(name)) {
				paramMap.put(TYPE_ID, value);
			}
		}

		return paramMap;
	}

}
