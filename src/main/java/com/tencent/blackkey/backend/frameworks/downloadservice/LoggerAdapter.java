/*
 * Adapts the download library's DownloadLogger interface onto AppLogger. Each of the five level
 * methods forwards tag, message and throwable straight to the matching AppLogger call. Every level
 * query answers true, so the library is never told that any level is disabled.
 */
package com.tencent.blackkey.backend.frameworks.downloadservice;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.qzdownloader.module.core.log.DownloadLogger;

/**
 * Routes download library logging into the app's AppLogger.
 */
public class LoggerAdapter implements DownloadLogger {
    @Override
    public void v(String tag, String msg, Throwable throwable) {
        // Arguments pass through in the same order; the d, i and w methods below follow the same
        // pattern.
        AppLogger.v(tag, msg, throwable);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        AppLogger.d(tag, msg, throwable);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        AppLogger.i(tag, msg, throwable);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        AppLogger.w(tag, msg, throwable);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        // AppLogger.error takes the throwable before the message, unlike the other levels.
        AppLogger.error(tag, throwable, msg);
    }

    @Override
    public boolean isInfoEnabled() {
        // A constant rather than a query to AppLogger, so level enablement cannot be changed
        // through this adapter.
        return true;
    }

    @Override
    public boolean isVerboseEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }
}
