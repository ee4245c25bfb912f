/*
 * Adapts a Kotlin no-argument function to java.lang.Runnable, so the function can be handed to
 * APIs that take a Runnable.
 */
package com.tencent.qqmusic.gfe.hybridview;

@kotlin.Metadata(mv = {1, 1, 16})
public final class FunctionRunnable implements java.lang.Runnable {
    private final kotlin.jvm.functions.Function0 callback;

    public FunctionRunnable(@org.jetbrains.annotations.NotNull() kotlin.jvm.functions.Function0 function0) {
        this.callback = function0;
    }

    @java.lang.Override()
    public final void run() {
        // Discards the function's return value, because Runnable.run returns nothing.
        this.callback.invoke();
    }
}
