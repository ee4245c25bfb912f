/*
 * Routes the IPC framework's debug, info and error log calls to AppLogger at the same level,
 * passing tag and text through unchanged.
 */
package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.qqmusic.module.ipcframework.toolbox.ILogPrinter;

/**
 * Package-private, so only classes in this package can create it.
 */
class IpcLogPrinter implements ILogPrinter {
    @Override
    public void d(String tag, String content) {
        AppLogger.d(tag, content);
    }

    @Override
    public void i(String tag, String content) {
        AppLogger.i(tag, content);
    }

    @Override
    public void e(String tag, String content) {
        AppLogger.e(tag, content);
    }
}
