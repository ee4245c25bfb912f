package com.tencent.qqmusic.qzdownloader.module.base.listener;

/**
 * Told when a downloaded file is kept in the download cache.
 */
public interface CacheListener {
    void onCached(String url, String path);
}
