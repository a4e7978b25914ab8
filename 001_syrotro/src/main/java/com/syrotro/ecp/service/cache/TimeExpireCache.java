/*
 * ICache whose entries carry an absolute expiry time fixed at put. Expired entries are dropped
 * lazily, either when they are read or when keySet, values or size purge them.
 */
package com.syrotro.ecp.service.cache;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * 内存缓存,条目放入一定秒数后过期
 */
public class TimeExpireCache<K, V> implements ICache<K, V> {
	private final Map<K, Entry<V>> map = new ConcurrentHashMap<K, Entry<V>>();
	private final long expireMillis;

	public TimeExpireCache(long expireSeconds) {
		// For example, 300 seconds becomes 300000 milliseconds.
		this.expireMillis = expireSeconds * 1000;
	}

	@Override
	public V get(K key) {
		Entry<V> entry = key == null ? null : map.get(key);
		if (entry == null) {
			return null;
		}
		if (entry.expired()) {
			// The two-argument remove drops only this expired entry, so a value put concurrently
			// under the same key is kept.
			map.remove(key, entry);
			return null;
		}
		return entry.value;
	}

	@Override
	public void put(K key, V value) {
		if (value == null) {
			remove(key);
		} else {
			map.put(key, new Entry<V>(value, System.currentTimeMillis() + expireMillis));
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
		// Goes through get, so an expired entry reports false and is evicted.
		return get(key) != null;
	}

	@Override
	public Set<K> keySet() {
		purge();
		return map.keySet();
	}

	@Override
	public Collection<V> values() {
		purge();
		// Returns a snapshot list of values, unlike keySet, which returns the live key view.
		return map.values().stream().map(e -> e.value).collect(Collectors.toList());
	}

	@Override
	public int size() {
		purge();
		return map.size();
	}

	@Override
	public void clear() {
		map.clear();
	}

	private void purge() {
		map.values().removeIf(Entry::expired);
	}

	private static final class Entry<V> {
		private final V value;
		private final long expireAt;

		private Entry(V value, long expireAt) {
			this.value = value;
			this.expireAt = expireAt;
		}

		private boolean expired() {
			// The comparison is strictly greater, so an entry is still live at exactly expireAt.
			return System.currentTimeMillis() > expireAt;
		}
	}
}
