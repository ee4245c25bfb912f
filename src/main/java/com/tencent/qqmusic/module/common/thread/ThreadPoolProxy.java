/*
 * Lazily creates and caches one pool object per name, using the creator registered for that name
 * or, failing that, a default creator. get is synchronized, so concurrent first calls for one name
 * create only a single instance.
 */
package com.tencent.qqmusic.module.common.thread;

import java.util.concurrent.ConcurrentHashMap;

public class ThreadPoolProxy<T> {
    public interface ThreadPoolCreator<T> {
        T create(String name);
    }

    private final ConcurrentHashMap<String, T> cache = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ThreadPoolCreator<T>> creators = new ConcurrentHashMap<>();
    private ThreadPoolCreator<T> defaultCreator = null;

    public synchronized T get(String name) {
        T result = cache.get(name);
        if (result != null) {
            return result;
        }
        ThreadPoolCreator<T> creator = creators.get(name);
        if (creator != null) {
            result = creator.create(name);
            cache.put(name, result);
        }
        // Also reached when a named creator returns null; with no default creator, get returns
        // null and caches nothing.
        if (result == null && defaultCreator != null) {
            result = defaultCreator.create(name);
            cache.put(name, result);
        }
        return result;
    }

    public void register(String name, ThreadPoolCreator<T> creator) {
        // Registering after a name has first been fetched does not replace the instance already
        // cached for it.
        creators.put(name, creator);
    }
}
