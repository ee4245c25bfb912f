// Stand-in for the maker's IPC framework (not served by any registry): the framework's log, formatted with
// String.format when arguments are given, written to the printer the app sets (IPC.setLogPrinter) or to Logcat.
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.util.Log;

public final class IPCLog {
    static ILogPrinter printer;

    private IPCLog() {
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        if (printer != null) printer.d(tag, format(msg, args)); else Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        if (printer != null) printer.i(tag, format(msg, args)); else Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        if (printer != null) printer.e(tag, format(msg, args)); else Log.e(tag, format(msg, args));
    }
}
