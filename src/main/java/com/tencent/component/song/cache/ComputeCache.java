/*
 * Lazily fills a concurrent map. On a miss, get builds the value with the factory while holding
 * the lock the provider picks for that key, so that key is normally built once. put, contains and
 * remove act on the same map directly.
 */
package com.tencent.component.song.cache;

import com.tencent.blackkey.log.AppLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 为了支持延迟加载的回调式的Map
 *
 */
public class ComputeCache<K, V> {

    public interface Factory<K, V> {
        V create(K key);
    }

    private final Map<K , V> cache = new ConcurrentHashMap<>();
    private final LockUtils.LockProvider<K> lockProvider;
    private final Factory<K, V> factory;

    public ComputeCache(LockUtils.LockProvider<K> lockProvider,
                        Factory<K, V> factory) {
        this.lockProvider = lockProvider;
        this.factory = factory;
    }

    // 可能会阻塞线程
    public V get(K key) {
        V value = cache.get(key);
        if (value == null) {
            synchronized (lockProvider.lockFor(key)) {
                value = cache.get(key);
                // Checking again under the lock lets a thread that waited pick up the value
                // another thread just stored, instead of calling the factory a second time.
                if (value == null) {
                    value = factory.create(key);
                    // put drops a null value, so if the factory returns null, get returns null and
                    // the next get calls the factory again.
                    put(key, value);
                }
            }
        }
        return value;
    }

    public boolean contains(K k) {
        return cache.containsKey(k);
    }

    public void put(K k, V v) {
        if (k != null && v != null)
            cache.put(k, v);
    }

    public void remove(K k) {
        AppLogger.d("CacheMap", "remove key=%s", k);
        cache.remove(k);
    }
}
