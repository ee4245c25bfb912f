package com.tencent.qqmusic.qzdownloader.module.log;

import com.tencent.qqmusic.qzdownloader.module.core.log.DownloadLogger;

/**
 * The downloader's log, written through the logger the app sets (android.util.Log until then).
 */
public class Logger {
    private static DownloadLogger sLogger;

    public static void setLogger(DownloadLogger logger) {
        sLogger = logger;
    }

    public static void d(String tag, String msg) {
        if (sLogger != null) sLogger.d(tag, msg, null);
        else android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        if (sLogger != null) sLogger.i(tag, msg, t);
        else android.util.Log.i(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        if (sLogger != null) sLogger.w(tag, msg, null);
        else android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (sLogger != null) sLogger.e(tag, msg, t);
        else android.util.Log.e(tag, msg, t);
    }
}
