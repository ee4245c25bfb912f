/*
 * Sends tagged log messages at four levels to a LogPrinter, by default one that writes to
 * android.util.Log. Each static method fetches the printer through getPrinter and passes tag and
 * message on unchanged, except the throwable form of e, which adds the stack trace.
 */
package com.tencent.component.log;

import android.util.Log;

public class Logger {
    public interface LogPrinter {
        void d(final String tag, final String msg);
        void i(final String tag, final String msg);
        void w(final String tag, final String msg);
        void e(final String tag, final String msg);
    }

    private static final LogPrinter defaultPrinter = new LogPrinter() {
        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    };

    private static volatile LogPrinter printer = defaultPrinter;

    public static void d(final String tag, final String msg) {
        getPrinter().d(tag, msg);
    }

    public static void i(final String tag, final String msg) {
        getPrinter().i(tag, msg);
    }

    public static void w(final String tag, final String msg) {
        getPrinter().w(tag, msg);
    }

    public static void e(final String tag, final String msg) {
        getPrinter().e(tag, msg);
    }

    public static void e(final String tag, final String msg, final Throwable throwable) {
        // The trace goes on a new line after the message, so one e call writes both as a single
        // entry.
        getPrinter().e(tag, msg + "\n" + getStackTraceString(throwable));
    }

    private static LogPrinter getPrinter() {
        // The field is read once into a local, so the null check and the returned value see the
        // same printer; a null printer falls back to the default.
        final LogPrinter p = printer;
        return p == null ? defaultPrinter : p;
    }

    private static String getStackTraceString(final Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
