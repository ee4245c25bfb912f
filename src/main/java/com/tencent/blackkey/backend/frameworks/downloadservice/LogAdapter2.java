/*
 * Forwards the qznetwork Log interface to AppLogger level by level and reports every level as
 * enabled.
 */
package com.tencent.blackkey.backend.frameworks.downloadservice;

import com.tencent.blackkey.backend.frameworks.qznetwork.module.base.inter.Log;
import com.tencent.blackkey.log.AppLogger;

public class LogAdapter2 implements Log {
    @Override
    public void v(String tag, String msg, Throwable ex) {
        AppLogger.v(tag, msg, ex);
    }

    @Override
    public void d(String tag, String msg, Throwable ex) {
        AppLogger.d(tag, msg, ex);
    }

    @Override
    public void i(String tag, String msg, Throwable ex) {
        AppLogger.i(tag, msg, ex);
    }

    @Override
    public void w(String tag, String msg, Throwable ex) {
        AppLogger.w(tag, msg, ex);
    }

    @Override
    public void e(String tag, String msg, Throwable ex) {
        // AppLogger.logError takes the throwable before the message, unlike the other four levels.
        AppLogger.logError(tag, ex, msg);
    }

    @Override
    public boolean isDebugEnabled() {
        // Every is*Enabled method returns true, so callers that check these methods never skip a
        // message.
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isVerboseEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

}
