package com.tencent.qqmusic.qzdownloader.module.base.listener;

/**
 * Told of each finished download for statistics.
 */
public interface StatListener {
    void onDownloadStat(String url, boolean succeed, long size, long duration);
}
