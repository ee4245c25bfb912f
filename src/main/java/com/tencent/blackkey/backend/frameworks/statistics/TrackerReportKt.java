/*
 * Reports an event through the tracker found from a context, with a helper that fills in default
 * flags.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import android.content.Context;

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerReportKt {
    /**
     * Each set mask bit overrides its argument: bit 2 forces success to true and bit 4 forces now
     * to false, so mask 6 ignores both passed flags.
     */
    public static void report$default(ITracker.Event $this$report, Context context, boolean success, boolean now, int mask, Object marker) {
        if ((mask & 2) != 0) {
            success = true;
        }

        if ((mask & 4) != 0) {
            now = false;
        }
        report($this$report, context, success, now);
    }

    public static final void report(ITracker.Event $this$report, Context context, boolean success, boolean now) {
        Intrinsics.checkParameterIsNotNull($this$report, "$this$report");
        Intrinsics.checkParameterIsNotNull(context, "context");
        ModularContextKt.manager(context).getTracker2().report($this$report, success, now);
    }
}
