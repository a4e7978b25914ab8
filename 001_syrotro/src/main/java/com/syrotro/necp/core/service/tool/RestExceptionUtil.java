/*
 * Logs an exception when a log is given, then writes it into the servlet response as a UTF-8 JSON
 * error body.
 */
package com.syrotro.necp.core.service.tool;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.service.exception.EcpRuntimeException;
import com.syrotro.ecp.service.log.IEcpLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

/**
 * 把 REST 服务的异常写成 JSON 答复：{"success":false,"code":...,"message":...}
 */
public final class RestExceptionUtil {

	private RestExceptionUtil() {
	}

	public static void processException(HttpServletResponse response, Throwable ex, IEcpLog log) {
		if (log != null) {
			// The log is optional; with null nothing is logged, not even a failed write.
			log.error(ex.getMessage(), ex);
		}
		JSONObject body = new JSONObject();
		body.put("success", false);
		// The code is the EcpRuntimeException's own code, or the class name for any other
		// throwable.
		body.put("code", ex instanceof EcpRuntimeException ? ((EcpRuntimeException) ex).getCode() : ex.getClass().getName());
		body.put("message", ex.getMessage());
		response.setCharacterEncoding(StandardCharsets.UTF_8.name());
		response.setContentType("application/json;charset=UTF-8");
		// A failure to write is only logged, so the caller gets no exception back.
		try {
			response.getWriter().write(body.toJSONString());
		} catch (IOException e) {
			if (log != null) {
				log.error("write exception answer failed", e);
			}
		}
	}
}
