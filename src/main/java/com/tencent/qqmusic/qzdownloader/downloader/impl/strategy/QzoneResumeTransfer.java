package com.tencent.qqmusic.qzdownloader.downloader.impl.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.http.HttpRequest;
import com.tencent.qqmusic.qzdownloader.downloader.UrlResolver;
import com.tencent.qqmusic.qzdownloader.downloader.strategy.ResumeStrategy;
import com.tencent.qqmusic.qzdownloader.module.cache.resolver.PathResolver;
import com.tencent.qqmusic.qzdownloader.module.log.Logger;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * Keeps, per URL, the file a failed download left behind (in preferences named by the store
 * name), and asks for the rest of it with a Range header on the next attempt.
 */
public class QzoneResumeTransfer implements ResumeStrategy {
    private static final String TAG = "QzoneResumeTransfer";
    public boolean enabled;
    private final SharedPreferences store;
    private UrlResolver urlResolver;

    public QzoneResumeTransfer(Context context, String name, PathResolver cacheStore, boolean ignoreCache) {
        store = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Only the hosts of the given domains resume; the others start over.
     */
    public void configure(String[] domains, boolean recursive) {
    }

    @Override
    public void setUrlResolver(UrlResolver resolver) {
        urlResolver = resolver;
    }

    private String keyOf(String url) {
        return urlResolver == null ? url : urlResolver.resolveUrl(url);
    }

    @Override
    public String getTmpPath(String url) {
        if (!enabled || TextUtils.isEmpty(url)) {
            return null;
        }
        String path = store.getString(keyOf(url), null);
        return path != null && new File(path).length() > 0 ? path : null;
    }

    @Override
    public void applyToRequest(HttpRequest request, String url, String domain) {
        String path = getTmpPath(url);
        if (path != null) {
            request.headers.set("Range", "bytes=" + new File(path).length() + "-");
            Logger.i(TAG, "resume " + url + " from " + new File(path).length());
        }
    }

    @Override
    public boolean isResponseValid(String url, String domain, HttpURLConnection conn) {
        try {
            return conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL || getTmpPath(url) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDownloadFailed(String url, String path, HttpURLConnection conn) {
        if (enabled && !TextUtils.isEmpty(path) && new File(path).length() > 0) {
            store.edit().putString(keyOf(url), path).apply();
        }
    }

    @Override
    public void reset(String url, boolean deleteFile) {
        String path = store.getString(keyOf(url), null);
        store.edit().remove(keyOf(url)).apply();
        if (deleteFile && path != null) {
            new File(path).delete();
        }
    }

    @Override
    public void invalidate(String url, boolean deleteFile) {
        reset(url, deleteFile);
    }

    @Override
    public void recordResult(String url, boolean succeed) {
        if (succeed) {
            reset(url, false);
        }
    }
}
