/*
 * Callback that receives a log priority, tag, message and optional throwable.
 */
package com.tencent.base.dalvik;

public interface IDvmLogger {
    void dvmDebugOutput(int priority, String tag, String message, Throwable throwable);
}
