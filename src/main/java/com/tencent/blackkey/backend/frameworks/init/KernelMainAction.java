/*
 * Zero-argument function object for the KernelMain step; invoke calls run and returns
 * Unit.INSTANCE.
 */
package com.tencent.blackkey.backend.frameworks.init;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "invoke"})
final class KernelMainAction extends Lambda<Unit> implements Function0<Unit> {
    public static final KernelMainAction INSTANCE = new KernelMainAction();

    KernelMainAction() {
        super(0);
    }

    // No statements here, so invoking this action only returns Unit.
    public final void run() {
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
