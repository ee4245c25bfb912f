/*
 * Shared zero-argument Kotlin function whose invoke does nothing and returns Unit.
 */
package com.tencent.qqmusiccall.backend.framework.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Callback that does nothing.
final class NoOpAction extends Lambda implements Function0 {
    public final static NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    NoOpAction() {
        // Arity 0 passed to Lambda matches Function0.
        super(0);
    }

    public final void doNothing() {
    }
}
