/*
 * Supplies the downloader's user agent, read from the app environment each time it is asked for.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.qqmusic.qzdownloader.module.base.config.BaseDownloadConfig;
import com.tencent.blackkey.platform.AppContext;

public final class DownloadConfig extends BaseDownloadConfig {
    @Override
    public String getUserAgent() {
        return AppContext.companion.get().getEnv().getUserAgent();
    }
}
