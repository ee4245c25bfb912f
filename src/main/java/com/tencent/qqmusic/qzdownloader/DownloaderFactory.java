package com.tencent.qqmusic.qzdownloader;

import android.content.Context;

import com.tencent.qqmusic.qzdownloader.downloader.BaseDownloader;
import com.tencent.qqmusic.qzdownloader.downloader.impl.DownloaderImpl;
import com.tencent.qqmusic.qzdownloader.module.base.listener.CacheListener;
import com.tencent.qqmusic.qzdownloader.module.base.listener.NetListener;

/**
 * Makes downloaders once it has the app context.
 */
public class DownloaderFactory {
    private static Context sContext;
    private static NetListener sNetListener;
    private static CacheListener sCacheListener;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setListeners(NetListener netListener, CacheListener cacheListener) {
        sNetListener = netListener;
        sCacheListener = cacheListener;
    }

    public static BaseDownloader createDownloader(String tag) {
        if (sContext == null) {
            return null;
        }
        return new DownloaderImpl(sContext, tag);
    }
}
