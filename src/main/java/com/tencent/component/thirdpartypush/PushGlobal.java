/*
 * Holds process-wide push state in static fields: the application context, a lazily built intent
 * action, a pluggable logger and a debug flag. init must run before getContext or getPushAction,
 * which otherwise throw a RuntimeException. The logger stays LogcatLogger until init is given a
 * non-null one.
 */
package com.tencent.component.thirdpartypush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class PushGlobal {
    public interface LogPrinter {
        public void log(int level, String tag, String message, Throwable th);
    }

    private static Context context;
    private static String pushAction;
    private static LogPrinter logger = new LogcatLogger();
    private static boolean debug = false;

    public static void init(Context context, LogPrinter logger) {
        // Stores the application context taken from the argument; a null argument throws here.
        PushGlobal.context = context.getApplicationContext();
        // A null logger leaves the current logger in place.
        PushGlobal.logger = logger == null ? PushGlobal.logger : logger;
    }

    public static Context getContext() {
        if (context == null) {
            throw new RuntimeException("Global's Context is NULL, have you call 'Global.init(this)' in your Application ?");
        }
        return context;
    }

    public static String getPushAction() {
        // Built once from the package name and then cached; for package com.example.app the action
        // is "third.party.push.to.com.example.app".
        if (TextUtils.isEmpty(pushAction)) {
            pushAction = "third.party.push.to." + getContext().getPackageName();
        }
        return pushAction;
    }

    public static LogPrinter getLogger() {
        return logger;
    }

    public static void setDebug(boolean debug) {
        PushGlobal.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static class LogcatLogger implements LogPrinter {
        @Override
        public void log(int level, String tag, String message, Throwable th) {
            // Levels are single bits, and any value other than 1, 2, 4, 8 or 16 is dropped without
            // logging; every tag gets the "TPush:" prefix.
            switch (level) {
                case 1:
                    Log.v("TPush:" + tag, message, th);
                    break;
                case 2:
                    Log.d("TPush:" + tag, message, th);
                    break;
                case 4:
                    Log.i("TPush:" + tag, message, th);
                    break;
                case 8:
                    Log.w("TPush:" + tag, message, th);
                    break;
                case 16:
                    Log.e("TPush:" + tag, message, th);
                    break;
            }
        }
    }
}
