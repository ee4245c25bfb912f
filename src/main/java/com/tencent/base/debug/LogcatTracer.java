/*
 * Sends tracer records to Android logcat through a shared instance that uses the default settings:
 * all levels, enabled.
 */
package com.tencent.base.debug;

import android.util.Log;

public final class LogcatTracer extends AbstractTracer {

    public static final LogcatTracer INSTANCE = new LogcatTracer();

    /**
     * By position, msg serves as the logcat tag and strThrowable as the message text; the long and
     * Thread arguments are not printed. A level other than the six handled values writes nothing.
     */
    @Override
    protected void write(int level, Thread thread, long tag, String msg, String strThrowable, Throwable throwable) {

        switch (level) {
            // assert
            case 32: {
                // Log.println takes no Throwable, so for the assert level the stack trace text is
                // appended to the message instead.
                Log.println(Log.ASSERT, msg, strThrowable + "\n" + Log.getStackTraceString(throwable));
                break;
            }

            // error
            case 16: {
                Log.e(msg, strThrowable, throwable);
                break;
            }

            // warning
            case 8: {
                Log.w(msg, strThrowable, throwable);
                break;
            }

            // info
            case 4: {
                Log.i(msg, strThrowable, throwable);
                break;
            }

            // debug
            case 2: {
                Log.d(msg, strThrowable, throwable);
                break;
            }

            // verbose
            case 1: {
                Log.v(msg, strThrowable, throwable);
                break;
            }
        }
    }
}
