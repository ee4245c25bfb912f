package com.tencent.qqmusic.qzdownloader.module.common;

import android.content.Context;

import com.tencent.qqmusic.qzdownloader.util.NetworkUtils;

/**
 * Gives the DNS servers of the current network for download reports.
 */
public class DnsInfoProvider {
    private final Context context;

    private DnsInfoProvider(Context context) {
        this.context = context;
    }

    public static DnsInfoProvider getInstance(Context context) {
        return new DnsInfoProvider(context);
    }

    public NetworkUtils.DnsInfo getDnsInfo() {
        return NetworkUtils.getDnsInfo(context);
    }
}
