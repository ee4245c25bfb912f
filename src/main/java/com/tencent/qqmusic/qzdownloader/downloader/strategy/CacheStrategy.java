package com.tencent.qqmusic.qzdownloader.downloader.strategy;

/**
 * Where a downloader keeps its files; tasks carry it and hand it on.
 */
public interface CacheStrategy {
}
