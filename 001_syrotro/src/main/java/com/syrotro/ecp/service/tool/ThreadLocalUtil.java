/*
 * Per-thread key-value store; each thread gets its own HashMap, created on first access.
 */
package com.syrotro.ecp.service.tool;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键存放于当前线程的值
 */
public final class ThreadLocalUtil {
	private static final ThreadLocal<Map<String, Object>> VALUES = ThreadLocal.withInitial(HashMap::new);

	private ThreadLocalUtil() {
	}

	public static void set(String key, Object value) {
		VALUES.get().put(key, value);
	}

	public static Object get(String key) {
		return VALUES.get().get(key);
	}

	public static void remove(String key) {
		// Entries stay until they are removed; on pooled threads, a value left behind is seen by
		// the next task on that thread.
		VALUES.get().remove(key);
	}
}
