package com.tencent.blackkey.frontend.frameworks.baseactivity;

import f.f.a.b_2;
import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Stateless adapter that calls onStop on one listener; a single shared INSTANCE serves every
 * dispatcher.
 */
final class StopNotifier extends k implements b_2<LifeCycleListener, s> {
    public static final StopNotifier INSTANCE = new StopNotifier();

    StopNotifier() {
        super(1);
    }

    @Override
    public s aH(LifeCycleListener lifeCycleListener) {
        notifyStop(lifeCycleListener);
        return s.doy;
    }

    public final void notifyStop(LifeCycleListener lifeCycleListener) {
        j.k(lifeCycleListener, "listener");
        lifeCycleListener.onStop();
    }
}
