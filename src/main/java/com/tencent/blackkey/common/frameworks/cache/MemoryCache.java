package com.tencent.blackkey.common.frameworks.cache;

/**
 * Working buffers of a bounded size, handed out by CacheManager.
 */
public class MemoryCache {
    private final int maxSize;

    public MemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * A buffer of the size asked, at most the cache's size.
     */
    public byte[] getBuf(int size) {
        return new byte[Math.min(size, maxSize)];
    }
}
