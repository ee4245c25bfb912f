package com.tencent.blackkey.backend.frameworks.init;

import e.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@m_2(aPt = {1, 1, 16}, aPu = "", aPv = {"<anonymous>", "", "invoke"})
final class NoopAction extends Lambda implements Function0<Unit> {
    public static final NoopAction INSTANCE = new NoopAction();

    NoopAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
