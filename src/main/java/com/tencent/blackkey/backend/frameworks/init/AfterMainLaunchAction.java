/*
 * Zero-argument Kotlin function object whose invoke constructs an InternalUsecaseReport and
 * returns Unit.INSTANCE.
 */
package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.usecases.statistics.InternalUsecaseReport;

import kotlin.Metadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "", d2 = {"<anonymous>", "", "invoke"})
final class AfterMainLaunchAction extends Lambda<Unit> implements Function0<Unit> {
    // Shared instance that PermissionGrantedInitChain hands to its AfterMainLaunch step.
    public static final AfterMainLaunchAction INSTANCE = new AfterMainLaunchAction();

    AfterMainLaunchAction() {
        super(0);
    }

    public final void initUseCases() {
        // The new object is not kept, so any effect comes from its constructor.
        new InternalUsecaseReport();
    }

    @Override
    public Unit invoke() {
        initUseCases();
        return Unit.INSTANCE;
    }
}
