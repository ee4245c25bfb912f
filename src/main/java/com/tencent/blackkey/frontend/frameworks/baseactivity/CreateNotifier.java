/*
 * Stateless function object that takes a LifeCycleListener and calls its no-argument onCreate;
 * LifeCycleDispatcher applies the shared instance to each listener on a create event.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CreateNotifier extends Lambda<Unit> implements Function1<LifeCycleListener, Unit> {
    /**
     * A single shared instance is enough because the object holds no state.
     */
    public static final CreateNotifier INSTANCE = new CreateNotifier();

    CreateNotifier() {
        super(1);
    }

    @Override
    public Unit invoke(LifeCycleListener lifeCycleListener) {
        notifyCreate(lifeCycleListener);
        return Unit.INSTANCE;
    }

    public final void notifyCreate(LifeCycleListener lifeCycleListener) {
        Intrinsics.checkParameterIsNotNull(lifeCycleListener, "listener");
        lifeCycleListener.onCreate();
    }
}
