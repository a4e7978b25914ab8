/*
 * Serialises objects with fastjson, writing each class name into the output. Parses them back with
 * a parser config that accepts the com.syrotro. prefix.
 */
package com.syrotro.ecp.service.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * JSON工具:写出时带类型信息,读回时还原平台自身的类型
 */
public class JSONUtil {
	private static final ParserConfig PARSER_CONFIG = new ParserConfig();

	static {
		// Lets the parser rebuild objects whose embedded type name starts with this prefix.
		PARSER_CONFIG.addAccept("com.syrotro.");
	}

	private JSONUtil() {
	}

	public static String toJsonString(Object obj) {
		return JSON.toJSONString(obj, SerializerFeature.WriteClassName);
	}

	@SuppressWarnings("unchecked")
	public static <T> T fromJsonString(String json, Class<?> clazz) {
		if (json == null) {
			return null;
		}
		return (T) JSON.parseObject(json, clazz, PARSER_CONFIG);
	}
}
