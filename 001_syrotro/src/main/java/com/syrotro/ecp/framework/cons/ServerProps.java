/*
 * A Spring component that hands its Environment to static state, so static code can call
 * getProperty once the bean is created. Lookup order is values written by setProperty, then the
 * Environment, then JVM system properties.
 */
package com.syrotro.ecp.framework.cons;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 服务器配置:读取应用的属性(application.properties、启动参数、系统属性),并保存setProperty写入的值
 */
@Component
public class ServerProps implements EnvironmentAware {
	private static final Map<String, String> PROPS = new ConcurrentHashMap<String, String>();
	/**
	 * Null until Spring calls setEnvironment, and until then lookups go straight to system
	 * properties.
	 */
	private static Environment environment;

	@Override
	public void setEnvironment(Environment env) {
		environment = env;
	}

	public static String getProperty(String key) {
		if (key == null) {
			return null;
		}
		String value = PROPS.get(key);
		if (value == null && environment != null) {
			value = environment.getProperty(key);
		}
		return value != null ? value : System.getProperty(key);
	}

	public static String getProperty(String key, String def) {
		String value = getProperty(key);
		return value == null ? def : value;
	}

	public static void setProperty(String key, String value) {
		// A null value deletes the override, so later lookups fall through again.
		if (value == null) {
			PROPS.remove(key);
		} else {
			PROPS.put(key, value);
		}
	}
}
