package com.tencent.qqmusic.qzdownloader.module.common;

import android.content.Context;

import com.tencent.qqmusic.qzdownloader.util.NetworkUtils;

/**
 * Gives the DNS servers of the current network for download reports.
 */
public class DnsInfoProvider {
    private static DnsInfoProvider sInstance;
    private final Context context;

    private DnsInfoProvider(Context context) {
        this.context = context;
    }

    public static synchronized DnsInfoProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DnsInfoProvider(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public NetworkUtils.DnsInfo getDnsInfo() {
        return NetworkUtils.getDnsInfo(context);
    }
}
