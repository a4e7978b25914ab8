/*
 * Holds a shared, thread-safe map from entity name to model class. DynamicSessionFactory fills
 * this map when it registers mappings.
 */
package com.syrotro.ecp.core.framework.internal.access;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实体名到模型类的登记
 */
public final class TopicExtAccess {

	private TopicExtAccess() {
	}

	public static final Map<String, Class<?>> poClassCache = new ConcurrentHashMap<String, Class<?>>();
}
