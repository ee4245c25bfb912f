package com.tencent.qqmusic.qzdownloader;

import android.os.Bundle;

/**
 * The Bundle-style callback of QzDownloader.startDownload: result codes, HTTP status and the
 * request's extras (with "index", "size", "writesize"...).
 */
public abstract class DownloadCallback {
    public abstract boolean onProgress(Bundle extra, long downloaded, long total);

    public abstract void onFinish(int resultState, int respCode, int errorCode, Bundle extra);

    public abstract void onError(int resultState, int respCode, int errorCode, Bundle extra);

    public void onStreamData(Bundle extra, byte[] data, int position) {
    }
}
