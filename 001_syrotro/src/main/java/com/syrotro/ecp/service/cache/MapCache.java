/*
 * Thread-safe ICache over a ConcurrentHashMap. That map rejects null keys and values, so each
 * method guards against nulls itself.
 */
package com.syrotro.ecp.service.cache;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存,按引用保存值
 */
public class MapCache<K, V> implements ICache<K, V> {
	private final Map<K, V> map = new ConcurrentHashMap<K, V>();

	@Override
	public V get(K key) {
		// A null key reads as absent instead of throwing.
		return key == null ? null : map.get(key);
	}

	@Override
	public void put(K key, V value) {
		// Putting null removes the entry, so a null value is never stored.
		if (value == null) {
			remove(key);
		} else {
			map.put(key, value);
		}
	}

	@Override
	public void remove(K key) {
		if (key != null) {
			map.remove(key);
		}
	}

	@Override
	public boolean containsKey(K key) {
		return key != null && map.containsKey(key);
	}

	@Override
	public Set<K> keySet() {
		// These are live views of the map, not copies.
		return map.keySet();
	}

	@Override
	public Collection<V> values() {
		return map.values();
	}

	@Override
	public int size() {
		return map.size();
	}

	@Override
	public void clear() {
		map.clear();
	}
}
