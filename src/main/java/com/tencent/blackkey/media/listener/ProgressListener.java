package com.tencent.blackkey.media.listener;

/**
 * 进度监听器
 */
public interface ProgressListener {
    /**
     * 下载回调
     *
     * @param bytesRead 下载量(字节)
     */
    void onBytesRead(long bytesRead);
}
