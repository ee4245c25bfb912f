/*
 * Stateless function object that takes a LifeCycleListener and calls its no-argument onStop;
 * LifeCycleDispatcher applies the shared instance to each listener on a stop event.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class StopNotifier extends Lambda<Unit> implements Function1<LifeCycleListener, Unit> {
    /**
     * A single shared instance is enough because the object holds no state.
     */
    public static final StopNotifier INSTANCE = new StopNotifier();

    StopNotifier() {
        super(1);
    }

    @Override
    public Unit invoke(LifeCycleListener lifeCycleListener) {
        notifyStop(lifeCycleListener);
        return Unit.INSTANCE;
    }

    public final void notifyStop(LifeCycleListener lifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(lifeCycleListener, "listener");
        lifeCycleListener.onStop();
    }
}
