/*
 * Adapts a Kotlin zero-argument function into a Runnable, so it can be handed to APIs that take a
 * Runnable.
 */
package com.tencent.blackkey.frontend.adapters.databinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;

@Metadata(mv = {1, 1, 16})
final class InvokeRunnable implements Runnable {
    private final Function0 block;

    InvokeRunnable(Function0 block) {
        this.block = block;
    }

    @Override
    public final void run() {
        // Throws if the function returns null instead of silently ignoring it.
        Intrinsics.checkExpressionValueIsNotNull(this.block.invoke(), "invoke(...)");
    }
}
