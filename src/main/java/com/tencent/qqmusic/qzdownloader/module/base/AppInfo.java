package com.tencent.qqmusic.qzdownloader.module.base;

/**
 * The client identity the downloader sends (Q-UA and User-Agent headers); the app sets it.
 */
public class AppInfo {
    private static String sQua = "";
    private static String sUserAgent = System.getProperty("http.agent", "");

    public static void set(String qua, String userAgent) {
        sQua = qua;
        sUserAgent = userAgent;
    }

    public static String getQua() {
        return sQua;
    }

    public static String getUserAgent() {
        return sUserAgent;
    }
}
