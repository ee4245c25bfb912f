package com.tencent.qqmusic.qzdownloader.module.base.listener;

/**
 * Told when a download's network attempt ends.
 */
public interface NetListener {
    void onNetResult(String url, boolean succeed, int httpStatus);
}
