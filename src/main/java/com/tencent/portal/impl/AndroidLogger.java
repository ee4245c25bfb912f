/*
 * Forwards each Logger call to the matching android.util.Log level, but only while
 * PortalEnvironment.isDebuggable() returns true; otherwise every call returns without writing
 * anything.
 */
package com.tencent.portal.impl;

import android.util.Log;

import com.tencent.portal.PortalEnvironment;
import com.tencent.portal.Logger;

/**
 * 基于 android.util.Log 的日志输出实现，仅在可调试时输出
 */
public class AndroidLogger implements Logger {

    @Override
    public void i(String tag, String message) {
        // The debuggable check runs on every call rather than once, so a change reported by
        // PortalEnvironment applies from the next log line.
        if (!PortalEnvironment.isDebuggable()) {
            return;
        }
        Log.i(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        if (!PortalEnvironment.isDebuggable()) {
            return;
        }
        Log.e(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        if (!PortalEnvironment.isDebuggable()) {
            return;
        }
        Log.w(tag, message);
    }

    @Override
    public void d(String tag, String message) {
        if (!PortalEnvironment.isDebuggable()) {
            return;
        }
        Log.d(tag, message);
    }
}
