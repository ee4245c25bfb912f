/*
 * Zero-argument function object for the Log step; invoke calls run and returns Unit.INSTANCE.
 */
package com.tencent.blackkey.backend.frameworks.init;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "invoke"})
final class LogAction extends Lambda<Unit> implements Function0<Unit> {
    public static final LogAction INSTANCE = new LogAction();

    LogAction() {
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
