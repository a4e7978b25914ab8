/*
 * Fetches a URL as a JSON string through MappService and parses it with fastjson into a list of
 * the requested element type.
 */
package com.syrotro.necp.component.genentity.tool;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.necp.core.service.mapp.MappService;

import java.util.List;

public class RemoteService {

	public static <T> List<T> doGetList(String url, Class<T> elementType) {
		String json = MappService.INSTANCE.doGet(url, String.class);
		return JSONObject.parseArray(json, elementType);
	}

}
