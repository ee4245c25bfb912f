/*
 * Hook deciding, from a DownloadResult and its HTTP connection, whether one request succeeded.
 */
package com.tencent.qqmusic.qzdownloader.downloader.handler;

import com.tencent.qqmusic.qzdownloader.downloader.DownloadResult;

import java.net.HttpURLConnection;

/**
 * 返回是否认为单次请求成功
 *
 */
public interface ResultValidator {
    boolean validate(DownloadResult result, HttpURLConnection connection);
}
