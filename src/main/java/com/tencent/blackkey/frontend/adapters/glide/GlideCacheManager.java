package com.tencent.blackkey.frontend.adapters.glide;

import android.content.Context;

/**
 * Holds Glide's disk cache, so that a cached image that turned out broken can be removed.
 */
public final class GlideCacheManager {
    public static final GlideCacheManager INSTANCE = new GlideCacheManager();
    private SingleInstanceDiskCacheFactory diskCacheFactory;

    private GlideCacheManager() {
    }

    public synchronized SingleInstanceDiskCacheFactory diskCacheFactory(Context context) {
        if (diskCacheFactory == null) {
            diskCacheFactory = new SingleInstanceDiskCacheFactory(context.getApplicationContext());
        }
        return diskCacheFactory;
    }

    public synchronized void removeCache(String url) {
        if (diskCacheFactory != null) {
            diskCacheFactory.removeCache(url);
        }
    }
}
