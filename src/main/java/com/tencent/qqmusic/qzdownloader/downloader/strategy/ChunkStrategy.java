package com.tencent.qqmusic.qzdownloader.downloader.strategy;

/**
 * A connection strategy that learns from each attempt's outcome per domain and host.
 */
public interface ChunkStrategy {
    void feedback(String domain, String host, boolean succeed);
}
