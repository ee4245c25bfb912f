/*
 * Wraps a Kotlin no-argument function so it can be passed where a Runnable is needed.
 */
package com.tencent.qqmusic.gfe.hippy.instance.engine;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;

@Metadata(mv = {1, 1, 16})
final class FunctionRunnable implements Runnable {

   
    private final Function0 callback;

    
    FunctionRunnable(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Whatever the callback returns is discarded.
        this.callback.invoke();
    }
}
