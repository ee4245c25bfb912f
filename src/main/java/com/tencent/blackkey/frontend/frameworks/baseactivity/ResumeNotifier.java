package com.tencent.blackkey.frontend.frameworks.baseactivity;

import f.f.a.b_2;
import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Stateless adapter that calls onResume on one listener; a single shared INSTANCE serves every
 * dispatcher.
 */
final class ResumeNotifier extends k implements b_2<LifeCycleListener, s> {
    public static final ResumeNotifier INSTANCE = new ResumeNotifier();

    ResumeNotifier() {
        super(1);
    }

    @Override
    public s aH(LifeCycleListener lifeCycleListener) {
        notifyResume(lifeCycleListener);
        return s.doy;
    }

    public final void notifyResume(LifeCycleListener lifeCycleListener) {
        j.k(lifeCycleListener, "listener");
        lifeCycleListener.onResume();
    }
}
