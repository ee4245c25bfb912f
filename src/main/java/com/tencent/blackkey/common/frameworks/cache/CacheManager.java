/*
 * Provides one process-wide MemoryCache, built on first getInstance call and shared by every
 * caller through getCache.
 */
package com.tencent.blackkey.common.frameworks.cache;

public class CacheManager {
    private MemoryCache cache;

    /**
     * The JVM initializes this holder, and so INSTANCE, only once, on first access.
     */
    private static class SingletonHolder {
        private static final CacheManager INSTANCE = new CacheManager(262144);

        private SingletonHolder() {
        }
    }

    public MemoryCache getCache() {
        return this.cache;
    }

    private CacheManager(int cacheSize) {
        this.cache = new MemoryCache(cacheSize);
    }

    public static CacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
