package com.tencent.blackkey.backend.frameworks.statistics;

import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Passed to reportHooks.forEachListener. It calls afterReport on each hook with the event, succeed
 * and now captured at construction.
 */
final class AfterReportAction extends k implements f.f.a.b_2 {
    final BkTracker.Event $event;
    final boolean $now;
    final boolean $succeed;

    @Override
    public Object aH(Object obj) {
        notifyAfterReport((BkTracker.Hook) obj);
        return s.doy;
    }

    public final void notifyAfterReport(BkTracker.Hook receiver$0) {
        j.k(receiver$0, "receiver$0");
        receiver$0.afterReport(this.$event, this.$succeed, this.$now);
    }

    AfterReportAction(BkTracker.Event event, boolean succeed, boolean now) {
        super(1);
        this.$event = event;
        this.$succeed = succeed;
        this.$now = now;
    }
}
