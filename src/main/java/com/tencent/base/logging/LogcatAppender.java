/*
 * Sends each single-bit log level to the matching android.util.Log call, with level 32 going to
 * error just like 16. Any other value, including a level made of several bits, falls out of the
 * switch and prints nothing.
 */
package com.tencent.base.logging;

import android.util.Log;

/**
 * An {@link AbstractLogger} implementation that sends log messages
 * to Logcat.
 */
public final class LogcatAppender extends AbstractLogger {
    /**
     * Built with the default constructor, so it starts enabled with all six levels allowed.
     */
    public static final LogcatAppender instance = new LogcatAppender();

    @Override
    protected void print(int level, Thread thread, long timestamp, String loggerName, String msg,
            Throwable e) {
        switch (level) {
            case 1:
                Log.v(loggerName, msg, e);
                return;
            case 2:
                Log.d(loggerName, msg, e);
                return;
            case 4:
                Log.i(loggerName, msg, e);
                return;
            case 8:
                Log.w(loggerName, msg, e);
                return;
            case 16:
            case 32:
                Log.e(loggerName, msg, e);
                return;
        }
    }
}
