/*
 * Wraps a Kotlin no-argument function as a Runnable, invoking the stored block each time run is
 * called.
 */
package com.tencent.blackkey.frontend.utils;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16})
final class FunctionRunnable implements Runnable {
    private final Function0 block;

    FunctionRunnable(Function0 block) {
        this.block = block;
    }

    public final void run() {
        // A null result from the block makes this check throw instead of returning quietly.
        Intrinsics.checkExpressionValueIsNotNull(this.block.invoke(), "invoke(...)");
    }
}
