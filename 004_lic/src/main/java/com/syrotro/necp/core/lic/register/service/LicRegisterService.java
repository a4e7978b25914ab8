/*
 * Exposes license operations over HTTP under /lic, and each handler passes its request data
 * straight to the injected LicRegisterContext and returns that context's JSON result. Two GET
 * handlers read status or check results for an optional key. Two POST handlers register a license,
 * one from a JSON body and one from a multipart upload. The class keeps no state beyond the
 * context reference, so the context alone decides how missing keys or bad input are handled.
 */
package com.syrotro.necp.core.lic.register.service;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.necp.core.lic.register.context.LicRegisterContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

@RestController
@RequestMapping(value = "/lic")
@Lazy
public class LicRegisterService {

	@Autowired
	LicRegisterContext licRegisterContext;

	/**
	 * The lickey parameter is optional, so a request without it passes null to the context.
	 */
	@GetMapping(path = "/status", produces = { MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8",
			MediaType.APPLICATION_STREAM_JSON_VALUE })
	public JSONObject getLicStatus(@RequestParam(value = "lickey", required = false) String key) {
		return licRegisterContext.getLicStatus(key);
	}

	@GetMapping(path = "/info", produces = { MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8",
			MediaType.APPLICATION_STREAM_JSON_VALUE })
	public JSONObject info(@RequestParam(value = "lickey", required = false) String key) {
		return licRegisterContext.getLicCheckResult(key);
	}

	/**
	 * Expects a JSON body with lickey and licCode fields, and a missing field reaches the context
	 * as null.
	 */
	@PostMapping(path = "/registerByCode", produces = { MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8",
			MediaType.APPLICATION_STREAM_JSON_VALUE })
	public JSONObject registerByCode(@RequestBody JSONObject info) {
		return licRegisterContext.register(info.getString("lickey"), info.getString("licCode"));
	}

	/**
	 * The key arrives as request parameter idkey, not lickey, and may be absent.
	 */
	@PostMapping(path = "/registerByFile", produces = { MediaType.APPLICATION_JSON_VALUE + ";charset=UTF-8",
			MediaType.APPLICATION_STREAM_JSON_VALUE })
	public JSONObject registerByFile(AbstractMultipartHttpServletRequest request,
			@RequestParam(value = "idkey", required = false) String lickey) {
		return licRegisterContext.registerByFile(request, lickey);

	}
}
