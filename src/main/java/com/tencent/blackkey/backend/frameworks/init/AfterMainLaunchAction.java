package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.backend.usecases.statistics.InternalUsecaseReport;

import e.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@m_2(aPt = {1, 1, 16}, aPu = "", aPv = {"<anonymous>", "", "invoke"})
final class AfterMainLaunchAction extends Lambda implements Function0<Unit> {
    public static final AfterMainLaunchAction INSTANCE = new AfterMainLaunchAction();

    AfterMainLaunchAction() {
        super(0);
    }

    public final void initUseCases() {
        new InternalUsecaseReport();
    }

    @Override
    public Unit invoke() {
        initUseCases();
        return Unit.INSTANCE;
    }
}
