/*
 * Adapts a Kotlin no-argument function to the Runnable interface, so run() calls the wrapped
 * function and discards its result.
 */
package com.tencent.blackkey.backend.frameworks.login;

import kotlin.jvm.functions.Function0;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16})
final class InvokeRunnable implements Runnable {

    private final Function0 function;

    InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // Any exception thrown by the function propagates out of run() unchanged.
        function.invoke();
    }
}
