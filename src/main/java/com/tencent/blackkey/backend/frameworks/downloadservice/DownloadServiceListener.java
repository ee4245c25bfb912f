/*
 * Listener base that adds a no-op hook for streamed data chunks.
 */
package com.tencent.blackkey.backend.frameworks.downloadservice;

import android.os.Bundle;

public abstract class DownloadServiceListener implements BaseDownloadServiceListener {

    /**
     * 回调接收到的数据.
     */
    protected void onDataReceived(Bundle extra, byte[] buffer, int curpos) {
    }
}
