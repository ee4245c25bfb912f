package com.tencent.qqmusic.qzdownloader.downloader.strategy;

import com.tencent.qqmusic.module.common.http.HttpRequest;

/**
 * Picks the thread pool of a URL, maps its host and prepares its request.
 */
public interface DownloadStrategy {

    enum StrategyType {
        COMMON("common"),
        SPECIFIC1("specific1");

        private final String name;

        StrategyType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static int size() {
            return values().length;
        }
    }

    StrategyType getStrategyType(String url, String host);

    void prepareRequest(String url, String host, HttpRequest request);

    String resolveHost(String url);
}
