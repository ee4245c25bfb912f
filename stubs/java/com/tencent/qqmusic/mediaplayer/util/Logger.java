// Stand-in for the player SDK's logger (com.tencent.qqmusic.mediaplayer.util.Logger, not served by any
// registry): the calls the SDK's files here make, written to Android's log.
package com.tencent.qqmusic.mediaplayer.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}
