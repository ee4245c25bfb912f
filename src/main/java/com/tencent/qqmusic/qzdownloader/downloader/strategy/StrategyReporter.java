package com.tencent.qqmusic.qzdownloader.downloader.strategy;

import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;
import com.tencent.qqmusic.qzdownloader.module.log.Logger;

/**
 * Logs which host served each attempt and how it ended.
 */
public class StrategyReporter {
    public static void report(String domain, String host, DownloadResult result) {
        Logger.i("StrategyReporter", "domain=" + domain + " host=" + host + " succeed=" + result.getStatus().isSucceed());
    }
}
