package com.tencent.qqmusic.qzdownloader.downloader;

import com.tencent.qqmusic.module.common.connect.ConnectConfig;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: the URL, the paths the file goes to and the listener told of it. Several requests
 * for one save path share a task.
 */
public class DownloadOptions {
    private final String url;
    private final String[] dstPaths;
    private final boolean keepCopy;
    private final BaseDownloader.SimpleDownloadListener listener;
    private Map<String, String> params;
    private volatile boolean canceled;

    public String savePath;
    public BaseDownloader.DownloadMode downloadMode = BaseDownloader.DownloadMode.FastMode;
    public int mode = 2;
    public long rangeStart;
    public long range;
    public boolean rangeInherited;
    public long downloadSize;
    public boolean waitForTargetSize;
    public long ifModifiedSince;
    public int connectTimeout;
    public int readTimeout;
    public boolean proxyEnabled = true;
    public int proxyFlags;
    public boolean keepAlive;
    public boolean transformNoNetwork;
    public boolean verifyMd5;
    public OutputStream outputStream;
    public ConnectConfig connectConfig = ConnectConfig.create();
    public final RetryPolicy retryPolicy = new RetryPolicy();
    public boolean urgent;
    public boolean retry;
    public boolean background;
    public boolean enabled = true;
    public long startTime;
    public int sessionId = -1;
    public int requestId = -1;
    public String tag;
    public boolean showNotification;

    public DownloadOptions(String url, String[] dstPaths, boolean keepCopy, BaseDownloader.SimpleDownloadListener listener) {
        this.url = url;
        this.dstPaths = dstPaths;
        this.keepCopy = keepCopy;
        this.listener = listener;
    }

    /**
     * Tries allowed for the task: the connect config's retries, IP retries and extra URLs.
     */
    public final class RetryPolicy {
        public int getMaxRetryCount() {
            return connectConfig.getCount();
        }
    }

    public String getUrl() {
        return url;
    }

    public String[] getDstPaths() {
        return dstPaths;
    }

    public String getPath() {
        return dstPaths != null && dstPaths.length > 0 ? dstPaths[0] : null;
    }

    public void setFilePath(String path) {
        savePath = path;
    }

    public String getCacheKey() {
        return savePath;
    }

    public BaseDownloader.SimpleDownloadListener getListener() {
        return listener;
    }

    public boolean isKeepCopy() {
        return keepCopy;
    }

    public void addHeader(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(name, value);
    }

    public void setHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                addHeader(e.getKey(), e.getValue());
            }
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
