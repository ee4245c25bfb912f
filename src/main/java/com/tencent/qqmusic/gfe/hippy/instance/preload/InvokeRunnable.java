/*
 * Wraps a Kotlin zero-argument function as a Runnable so it can be scheduled on an RxJava
 * scheduler.
 */
package com.tencent.qqmusic.gfe.hippy.instance.preload;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;

@Metadata(mv = {1, 1, 16})
final class InvokeRunnable implements Runnable {

    private final Function0 function;

    InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // The function's return value is discarded.
        this.function.invoke();
    }
}
