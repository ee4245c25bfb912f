/*
 * Stateless function object that takes a LifeCycleListener and calls its no-argument onPause;
 * LifeCycleDispatcher applies the shared instance to each listener on a pause event.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class PauseNotifier extends Lambda<Unit> implements Function1<LifeCycleListener, Unit> {
    /**
     * A single shared instance is enough because the object holds no state.
     */
    public static final PauseNotifier INSTANCE = new PauseNotifier();

    PauseNotifier() {
        super(1);
    }

    @Override
    public Unit invoke(LifeCycleListener lifeCycleListener) {
        notifyPause(lifeCycleListener);
        return Unit.INSTANCE;
    }

    public final void notifyPause(LifeCycleListener lifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(lifeCycleListener, "listener");
        lifeCycleListener.onPause();
    }
}
