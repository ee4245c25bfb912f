/*
 * One-argument function that, given a BkTracker.Hook, calls its afterReport with the event and
 * flags captured at construction. BkTracker passes one to its report-hook dispatcher once the
 * consumer step for an event is done. invoke casts its argument to Hook, so any other type fails
 * with ClassCastException.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AfterReportAction extends Lambda implements kotlin.jvm.functions.Function1 {
    final BkTracker.Event $event;
    final boolean $now;
    final boolean $succeed;

    @Override
    public Object invoke(Object obj) {
        notifyAfterReport((BkTracker.Hook) obj);
        return Unit.INSTANCE;
    }

    public final void notifyAfterReport(BkTracker.Hook receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.afterReport(this.$event, this.$succeed, this.$now);
    }

    AfterReportAction(BkTracker.Event event, boolean succeed, boolean now) {
        super(1);
        this.$event = event;
        this.$succeed = succeed;
        this.$now = now;
    }
}
