package com.tencent.blackkey.frontend.frameworks.baseactivity;

import f.f.a.b_2;
import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Stateless adapter that calls onPause on one listener; a single shared INSTANCE serves every
 * dispatcher.
 */
final class PauseNotifier extends k implements b_2<LifeCycleListener, s> {
    public static final PauseNotifier INSTANCE = new PauseNotifier();

    PauseNotifier() {
        super(1);
    }

    @Override
    public s aH(LifeCycleListener lifeCycleListener) {
        notifyPause(lifeCycleListener);
        return s.doy;
    }

    public final void notifyPause(LifeCycleListener lifeCycleListener) {
        j.k(lifeCycleListener, "listener");
        lifeCycleListener.onPause();
    }
}
