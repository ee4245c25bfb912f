package com.tencent.blackkey.frontend.frameworks.baseactivity;

import f.f.a.b_2;
import f.f.b.j;
import f.f.b.k;
import f.s;

/**
 * Stateless adapter that calls onCreate on one listener; a single shared INSTANCE serves every
 * dispatcher.
 */
final class CreateNotifier extends k implements b_2<LifeCycleListener, s> {
    public static final CreateNotifier INSTANCE = new CreateNotifier();

    CreateNotifier() {
        super(1);
    }

    @Override
    public s aH(LifeCycleListener lifeCycleListener) {
        notifyCreate(lifeCycleListener);
        return s.doy;
    }

    public final void notifyCreate(LifeCycleListener lifeCycleListener) {
        j.k(lifeCycleListener, "listener");
        lifeCycleListener.onCreate();
    }
}
