/*
 * Callbacks for the end of a download, whether it succeeded or not, and for its progress, each
 * carrying the request's Bundle.
 */
package com.tencent.blackkey.backend.frameworks.downloadservice;

import android.os.Bundle;

interface BaseDownloadServiceListener {

    /**
     * Called on success; DownloadService passes errorCode and state as 0 here.
     */
    void onFinish(int errorCode, int httpCode, int state, Bundle extra);

    void onUnFinish(int errorCode, int httpCode, int state, Bundle extra);

    boolean onDownloading(Bundle extra, long downloadLen, long totalLen);
}
