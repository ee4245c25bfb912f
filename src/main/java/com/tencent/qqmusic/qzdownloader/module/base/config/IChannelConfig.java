package com.tencent.qqmusic.qzdownloader.module.base.config;

import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;

/**
 * The app's settings for the downloader (DownloadConfig, bound by AppConfigMapping).
 */
@ManagerCreator(defaultImpl = BaseDownloadConfig.class)
public interface IChannelConfig {
    String getUserAgent();
}
