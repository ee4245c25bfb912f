package com.tencent.blackkey.backend.frameworks.statistics;

import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Passed to reportHooks.forEachListener. It calls beforeReport on each hook with the event,
 * succeed and now captured at construction.
 */
final class BeforeReportAction extends k implements f.f.a.b_2 {
    final BkTracker.Event $event;
    final boolean $now;
    final boolean $succeed;

    @Override
    public Object aH(Object obj) {
        notifyBeforeReport((BkTracker.Hook) obj);
        return s.doy;
    }

    public final void notifyBeforeReport(BkTracker.Hook receiver$0) {
        j.k(receiver$0, "receiver$0");
        receiver$0.beforeReport(this.$event, this.$succeed, this.$now);
    }

    BeforeReportAction(BkTracker.Event event, boolean succeed, boolean now) {
        super(1);
        this.$event = event;
        this.$succeed = succeed;
        this.$now = now;
    }
}
