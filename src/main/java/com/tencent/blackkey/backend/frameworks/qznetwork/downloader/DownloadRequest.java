/*
 * Describes one download before it runs: the normalized url, one or more target paths, the
 * listener to notify, and public tuning fields the downloader reads, such as retries, priority,
 * offsets and mode. Building a request also picks up the system HTTP proxy when the network module
 * config enables it. Two requests are equal when their urls match ignoring case and their
 * listeners are equal, so no other field tells requests apart.
 */
package com.tencent.blackkey.backend.frameworks.qznetwork.downloader;

import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.qznetwork.downloader.a.NetUtils;
import com.tencent.blackkey.backend.frameworks.qznetwork.module.base.NetworkModuleConfig;
import com.tencent.blackkey.backend.frameworks.qznetwork.utils.Assert;
import com.tencent.blackkey.log.AppLogger;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpHost;

public class DownloadRequest {
    private final String mUrl;
    private final String[] paths;
    private final Downloader.DownloadListenerAdapter listener;
    public OutputStream outputStream;
    private boolean resumable = false;
    private boolean canceled = false;

    public long downloadSize;
    public boolean checkContentLength = false;
    public boolean verifySize = true;
    public long startOffset;
    public long startPosition = 0;
    public String checksum;
    public int maxRetries = 5;
    public int priority = 2;
    public HttpHost proxyHost;
    public boolean keepAlive = false;
    public boolean autoRetry = false;
    public boolean allowCompression = false;
    public boolean ignoreCache = false;

    public Downloader.DownloadMode downloadMode = Downloader.DownloadMode.FastMode;
    public boolean notifyProgress = true;

    private Map<String, String> headers;
    private String taskId;

    public DownloadRequest(String url, String[] paths, boolean resumable, Downloader.DownloadListenerAdapter listener) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Assert.assertTrue(NetUtils.isValidUrl(url)
                && paths != null);
        mUrl = url;
        this.paths = paths;
        this.listener = listener;
        this.resumable = resumable;
        initProxy();
    }

    /**
     * Runs only when the module config enables the system proxy. A missing or non-numeric port is
     * logged and leaves the port at -1, the scheme's default. No proxy is set unless the host property is non-empty.
     */
    private void initProxy() {
        boolean useSystem = NetworkModuleConfig.getInstance().useSystemProxy();
        if (!useSystem) return;
        String phost = System.getProperty("http.proxyHost");
        int pport = -1;
        try {
            String portStr = System.getProperty("http.proxyPort");
            pport = Integer.parseInt(portStr);
        } catch (Throwable e) {
            AppLogger.error("DownloadRequest", "[download] proxyPort fail ", e.getMessage());
        }
        if (!TextUtils.isEmpty(phost)) {
            this.proxyHost = new HttpHost(phost, pport);
        }
    }

    private static boolean equalsNullSafe(Object obj1, Object obj2) {
        if (obj1 == null)
            return obj2 == null;

        return obj1.equals(obj2);
    }

    private static int hashNullSafe(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    /**
     * Null names or values are dropped. The map is created on first use, so getHeaders returns
     * null until a header is added, and a repeated name replaces the earlier value.
     */
    public void addHeader(String name, String value) {
        if (name == null || value == null)
            return;
        if (headers == null)
            headers = new HashMap<>();
        headers.put(name, value);
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isResumable() {
        return resumable;
    }

    /**
     * Only sets a flag; it has effect only where isCanceled is checked.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the first target path, or null for an empty array.
     */
    public String getPath() {
        if (paths != null && paths.length > 0)
            return paths[0];
        return null;
    }

    public String[] getPaths() {
        return paths;
    }

    public Downloader.DownloadListenerAdapter getListener() {
        return listener;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || !(obj instanceof DownloadRequest))
            return false;

        DownloadRequest request = (DownloadRequest) obj;
        // Case-insensitive, so urls differing only in letter case that share a listener count as
        // one request; paths, mode and the other fields are ignored.
        return mUrl.equalsIgnoreCase(request.mUrl)
                && equalsNullSafe(listener, request.listener);
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Lowercasing with Locale.ROOT makes urls that differ only in ASCII case hash alike, as
        // equals requires, whatever the device locale.
        hashCode = 31 * hashCode + mUrl.toLowerCase(Locale.ROOT).hashCode();
        hashCode = 31 * hashCode + hashNullSafe(listener);
        return hashCode;
    }
}
