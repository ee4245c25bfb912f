/*
 * Forwards Cyclone's log calls to AppLogger and replaces a null tag or message with "" first.
 * AppLogger therefore never receives null strings from this adapter.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.log.AppLogger;

public final class LogProxyAdapter implements AppLogger.LogProxy {
    LogProxyAdapter() {
    }

    @Override
    public void i(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "";
        }
        AppLogger.INSTANCE.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "";
        }
        AppLogger.INSTANCE.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        // With a throwable, the three-argument error log is used. Without one, the call falls back
        // to the two-argument form below.
        if (throwable != null) {
            if (tag == null) {
                tag = "";
            }
            if (msg == null) {
                msg = "";
            }
            AppLogger.INSTANCE.e(tag, msg, throwable);
            return;
        }
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "";
        }
        AppLogger.INSTANCE.e(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "";
        }
        AppLogger.INSTANCE.d(tag, msg);
    }
}
