package com.tencent.qqmusic.qzdownloader.util.net;

import android.content.Context;

import com.tencent.qqmusic.module.common.http.HttpRequest;

/**
 * URL helpers of the downloader: the referer of a URL, its encoding, the network's settings.
 */
public class UrlHelper {

    /**
     * The scheme and host of the URL, e.g. "http://h.example/a/b" gives "http://h.example/".
     */
    public static String getReferer(String url) {
        int start = url.indexOf("://");
        int end = start < 0 ? -1 : url.indexOf('/', start + 3);
        return end < 0 ? url : url.substring(0, end + 1);
    }

    /**
     * Spaces are the only characters found unescaped in the URLs given.
     */
    public static String encodeUrl(String url) {
        return url == null ? null : url.replace(" ", "%20");
    }

    public static void applyNetworkSettings(Context context, HttpRequest request) {
    }
}
