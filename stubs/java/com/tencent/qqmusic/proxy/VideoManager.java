/*
 * Stand-in for the maker's video cache proxy SDK (com.tencent.qqmusic.proxy, not served by any registry): it
 * caches nothing, so every url is played as it is, is never cached, and no http error is reported.
 */
package com.tencent.qqmusic.proxy;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class VideoManager {
    public interface Logger {
        void log(int priority, String tag, String msg);
    }

    public interface HttpErrorListener {
        void onHttpError(String key, String url, int errorType, int errorCode, String msg, Map<String, String> headers,
                         int httpCode, long retCode, long retSubCode);
    }

    private static VideoManager instance;
    private final Map<String, HttpErrorListener> errorListeners = new HashMap<>();
    private Logger logger;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new VideoManager();
    }

    public static VideoManager getInstance() {
        return instance;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public String getUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public float getCachedSizeRate(String url) {
        return 0f;
    }

    public void addHttpErrorListener(String url, HttpErrorListener listener) {
        errorListeners.put(url, listener);
    }

    public void removeHttpErrorListener(String url) {
        errorListeners.remove(url);
    }
}
