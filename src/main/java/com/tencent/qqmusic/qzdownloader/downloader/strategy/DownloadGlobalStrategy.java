package com.tencent.qqmusic.qzdownloader.downloader.strategy;

import android.content.Context;

import com.tencent.qqmusic.qzdownloader.downloader.common.IPInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection strategies (direct, primary IP, secondary IP) and the last one that worked per
 * domain.
 */
public class DownloadGlobalStrategy {
    public static final StrategyInfo STRATEGY_DEFAULT = new StrategyInfo(0, true, false);
    public static final StrategyInfo STRATEGY_PRIMARY = new StrategyInfo(1, false, false);
    public static final StrategyInfo STRATEGY_SECONDARY = new StrategyInfo(2, false, false);

    private static DownloadGlobalStrategy sInstance;
    private final Map<String, StrategyInfo> lastGood = new HashMap<>();

    public static synchronized DownloadGlobalStrategy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadGlobalStrategy();
        }
        return sInstance;
    }

    public synchronized StrategyRef getStrategy(String url, String domain) {
        StrategyRef ref = new StrategyRef();
        ref.strategyInfo = lastGood.get(domain);
        return ref;
    }

    public synchronized void report(Context context, String url, String domain, StrategyInfo info, boolean succeed) {
        if (info == null || domain == null) {
            return;
        }
        if (succeed) {
            lastGood.put(domain, info);
        } else if (info.equals(lastGood.get(domain))) {
            lastGood.remove(domain);
        }
    }

    public static class StrategyInfo implements Cloneable {
        public final int id;
        public final boolean allowProxy;
        public final boolean useConfigApn;
        private IPInfo ipInfo;

        public StrategyInfo(int id, boolean allowProxy, boolean useConfigApn) {
            this.id = id;
            this.allowProxy = allowProxy;
            this.useConfigApn = useConfigApn;
        }

        public IPInfo getIPInfo() {
            return ipInfo;
        }

        public void setIPInfo(IPInfo ipInfo) {
            this.ipInfo = ipInfo;
        }

        @Override
        public StrategyInfo clone() {
            StrategyInfo info = new StrategyInfo(id, allowProxy, useConfigApn);
            info.ipInfo = ipInfo == null ? null : ipInfo.clone();
            return info;
        }

        @Override
        public String toString() {
            return "StrategyInfo{id=" + id + ", ip=" + ipInfo + '}';
        }
    }

    public static class StrategyRef {
        private StrategyInfo strategyInfo;
        private String httpDnsIp;

        public StrategyInfo getStrategyInfo() {
            return strategyInfo;
        }

        public void setHttpDnsIp(String ip) {
            httpDnsIp = ip;
        }
    }
}
