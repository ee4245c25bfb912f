/*
 * Single-method contract that checks a download job against an HTTP response, returning a boolean.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader.handler;

import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.DownloadJob;

import org.apache.http.HttpResponse;

public interface ContentHandler {
    boolean handleContentType(DownloadJob cacheItem, HttpResponse response);
}
