package com.tencent.qqmusic.qzdownloader.downloader.strategy;

import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.qzdownloader.downloader.UrlResolver;

import java.net.HttpURLConnection;

/**
 * Resumes a broken download: keeps the part already written per URL and asks for the rest.
 */
public interface ResumeStrategy {
    void setUrlResolver(UrlResolver resolver);

    String getTmpPath(String url);

    void applyToRequest(HttpRequest request, String url, String domain);

    boolean isResponseValid(String url, String domain, HttpURLConnection conn);

    void onDownloadFailed(String url, String path, HttpURLConnection conn);

    void reset(String url, boolean deleteFile);

    void invalidate(String url, boolean deleteFile);

    void recordResult(String url, boolean succeed);
}
