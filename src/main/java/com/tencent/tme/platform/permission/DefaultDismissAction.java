/*
 * Kotlin-style zero-argument callback that does nothing and returns Unit. The shared INSTANCE
 * serves as a no-op dismiss action wherever a Function0 is expected.
 */
package com.tencent.tme.platform.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultDismissAction extends Lambda implements Function0 {
    public static final DefaultDismissAction INSTANCE = new DefaultDismissAction();

    DefaultDismissAction() {
        super(0);
    }

    public final void onDismiss() {
    }

    @Override
    public Object invoke() {
        this.onDismiss();
        return Unit.INSTANCE;
    }
}
