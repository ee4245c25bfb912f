/*
 * Adapts the portal library's Logger to AppLogger, forwarding each of the four levels to the
 * AppLogger method of the same name. Each method applies the same null defaults before forwarding,
 * so portal callers may pass a null tag or message.
 */
package com.tencent.blackkey.frontend.adapters.portal;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.portal.Logger;

public final class PortalLogger implements Logger {
    /**
     * Package-private, so only code in this package, such as PortalHelper, can create it.
     */
    PortalLogger() {
    }

    @Override
    public void i(String tag, String msg) {
        AppLogger logger = AppLogger.INSTANCE;
        String logTag;
        // A null tag falls back to PORTAL and a null message to EMPTY MESSAGE, so AppLogger never
        // receives null; the other three levels repeat this.
        if (tag == null) {
            logTag = "PORTAL";
        } else {
            logTag = tag;
        }

        if (msg == null) {
            msg = "EMPTY MESSAGE";
        }

        logger.i(logTag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        AppLogger logger = AppLogger.INSTANCE;
        String logTag;
        if (tag == null) {
            logTag = "PORTAL";
        } else {
            logTag = tag;
        }

        if (msg == null) {
            msg = "EMPTY MESSAGE";
        }

        logger.w(logTag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        AppLogger logger = AppLogger.INSTANCE;
        String logTag;
        if (tag == null) {
            logTag = "PORTAL";
        } else {
            logTag = tag;
        }

        if (msg == null) {
            msg = "EMPTY MESSAGE";
        }

        logger.e(logTag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        AppLogger logger = AppLogger.INSTANCE;
        String logTag;
        if (tag == null) {
            logTag = "PORTAL";
        } else {
            logTag = tag;
        }

        if (msg == null) {
            msg = "EMPTY MESSAGE";
        }

        logger.d(logTag, msg);
    }
}
