/*
 * Lazily creates one global LogTracer that writes to wns.log and exposes static per-level helpers
 * that route through it. Construction registers it as LogTracer's global instance, so
 * LogTracer.log starts delivering only after the first getInstance call.
 */
package com.tencent.wns.log;

/**
 * 全局使用的Tracer
 */
public final class WnsLogger extends LogTracer {

    private static volatile WnsLogger instance;
    protected WnsLogger() {
        super(true, "wns.log");
    }
    public static WnsLogger getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed logger visible to
        // other threads, so later calls skip the lock.
        if (instance == null) {
            synchronized (WnsLogger.class) {
                if (instance == null) {
                    instance = new WnsLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Each helper passes a fixed priority straight to write: 1, 2, 4, 8 and 16 from v through e.
     */
    public static void v(String tag, String msg) {
        WnsLogger.getInstance().write(1, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        WnsLogger.getInstance().write(2, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        WnsLogger.getInstance().write(4, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        WnsLogger.getInstance().write(8, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        WnsLogger.getInstance().write(8, tag, msg, throwable);
    }
    public static void e(String tag, String msg) {
        WnsLogger.getInstance().write(16, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        WnsLogger.getInstance().write(16, tag, msg, throwable);
    }
}
