/*
 * Key-value cache contract; MapCache and TimeExpireCache implement it over ConcurrentHashMaps.
 */
package com.syrotro.ecp.service.cache;

import java.util.Collection;
import java.util.Set;

/**
 * 缓存
 */
public interface ICache<K, V> {
	V get(K key);

	void put(K key, V value);

	void remove(K key);

	boolean containsKey(K key);

	Set<K> keySet();

	Collection<V> values();

	int size();

	void clear();
}
