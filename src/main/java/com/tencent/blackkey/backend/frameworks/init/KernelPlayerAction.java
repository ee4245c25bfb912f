/*
 * Zero-argument function object for the Kernel-Player step; invoke calls run and returns
 * Unit.INSTANCE.
 */
package com.tencent.blackkey.backend.frameworks.init;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "invoke"})
final class KernelPlayerAction extends Lambda<Unit> implements Function0<Unit> {
    public static final KernelPlayerAction INSTANCE = new KernelPlayerAction();

    KernelPlayerAction() {
        super(0);
    }

    // run has no statements, so invoking this action only returns Unit.
    public final void run() {
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
