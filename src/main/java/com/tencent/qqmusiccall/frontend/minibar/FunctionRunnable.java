/*
 * Adapts a Kotlin Function0 to a Runnable so it can be posted to a View's message queue.
 * MinibarFragment uses it to defer its outline update.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionRunnable implements Runnable {
    private final Function0 action;

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }

    FunctionRunnable(Function0 action) {
        this.action = action;
    }
}
