package com.tencent.qqmusic.qzdownloader.module.base.config;

import com.tencent.qqmusic.qzdownloader.module.base.AppInfo;

/**
 * The downloader's settings when the app gives none.
 */
public class BaseDownloadConfig implements IChannelConfig {
    @Override
    public String getUserAgent() {
        return AppInfo.getUserAgent();
    }
}
