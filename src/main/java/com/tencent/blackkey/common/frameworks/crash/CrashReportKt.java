package com.tencent.blackkey.common.frameworks.crash;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0002\u0010\u0003\n\u0000\n\u0002\u0010\u000e\n\u0000\u001a\u0012\u0010\u0000\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004¨\u0006\u0005"}, d2 = {"reportCatch", "", "", "msg", "", "crash_release"})
public final class CrashReportKt {
    public static final void reportCatch(Throwable $this$reportCatch, String msg) {
        Intrinsics.checkParameterIsNotNull($this$reportCatch, "$this$reportCatch");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        ExceptionReporter exceptionReporter = ExceptionReporter.INSTANCE;
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(currentThread, "Thread.currentThread()");
        exceptionReporter.report(currentThread, $this$reportCatch, msg, null);
    }
}
