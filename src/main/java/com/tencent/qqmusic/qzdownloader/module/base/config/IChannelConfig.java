package com.tencent.qqmusic.qzdownloader.module.base.config;

/**
 * The app's settings for the downloader, bound by AppConfigMapping.
 */
public interface IChannelConfig {
}
