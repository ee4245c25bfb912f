package com.tencent.blackkey.frontend.frameworks.baseactivity;

import f.f.a.b_2;
import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Stateless adapter that calls onStart on one listener; a single shared INSTANCE serves every
 * dispatcher.
 */
final class StartNotifier extends k implements b_2<LifeCycleListener, s> {
    public static final StartNotifier INSTANCE = new StartNotifier();

    StartNotifier() {
        super(1);
    }

    @Override
    public s aH(LifeCycleListener lifeCycleListener) {
        notifyStart(lifeCycleListener);
        return s.doy;
    }

    public final void notifyStart(LifeCycleListener lifeCycleListener) {
        j.k(lifeCycleListener, "listener");
        lifeCycleListener.onStart();
    }
}
