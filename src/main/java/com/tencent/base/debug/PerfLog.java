/*
 * Writes performance warnings to logcat only while AppConfig.isDebug() is true; the one-argument
 * form uses the wnsPerf tag.
 */
package com.tencent.base.debug;

import android.util.Log;

import com.tencent.base.AppConfig;

public class PerfLog {

    private static final PerfLog INSTANCE = new PerfLog();

    public static void warn(String tag, String msg, Throwable throwable) {
        if (AppConfig.isDebug()) {
            Log.w(tag, msg, throwable);
        }
    }

    public static void warn(String msg) {
        warn("wnsPerf", msg, null);
    }
}
