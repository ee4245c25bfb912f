/*
 * Error callback for the open-home-first path in OpenNative. Each error is sent to crash reporting
 * under a fixed tag and is not shown to the user. It is used only through INSTANCE.
 */
package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import com.tencent.blackkey.common.frameworks.crash.CrashReportKt;

import io.reactivex.functions.Consumer;

final class NavigateErrorLogger<T> implements Consumer<Throwable> {
    public static final NavigateErrorLogger INSTANCE = new NavigateErrorLogger<>();

    @Override
    public void accept(Throwable it) {
        logError(it);
    }

    public final void logError(Throwable $receiver) {
        CrashReportKt.reportCatch($receiver, "OpenNative.navigate.PORTAL_HOME");
    }

    private NavigateErrorLogger() {
        super();
    }
}
