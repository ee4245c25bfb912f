/*
 * Package-private adapter that runs a stored Kotlin no-argument function through the Runnable
 * interface, usable only within this package.
 */
package com.tencent.qqmusic.gfe.hybridview;

@kotlin.Metadata(mv = {1, 1, 16})
final class PrivateFunctionRunnable implements java.lang.Runnable {
    private final kotlin.jvm.functions.Function0 callback;

    PrivateFunctionRunnable(@org.jetbrains.annotations.NotNull() kotlin.jvm.functions.Function0 function0) {
        this.callback = function0;
    }

    @java.lang.Override()
    public final void run() {
        // Drops whatever the function returns, since run has no result.
        this.callback.invoke();
    }
}
