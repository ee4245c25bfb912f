package com.tencent.qqmusic.qzdownloader;

import android.os.Bundle;

/**
 * The Bundle-style callback of QzDownloader.startDownload: codes, HTTP status and the request's
 * extras.
 */
public interface DownloadCallback {
    void onDownloadSucceed(int errorCode, int httpCode, int errorType, Bundle extra);

    void onDownloadFailed(int errorCode, int httpCode, int errorType, Bundle extra);

    void onDownloadProgress(Bundle extra, long current, long total);

    void onStreamData(Bundle extra, byte[] data, int position);
}
