package com.tencent.blackkey.backend.frameworks.init;

import com.tencent.blackkey.common.frameworks.crash.ExceptionReporter;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.Metadata;
import kotlin.Unit;

import java.util.concurrent.Callable;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "call"})
final class CrashInitializer<V> implements Callable<Object> {
    final IModularContext $bkContext;

    CrashInitializer(IModularContext bkContext) {
        this.$bkContext = bkContext;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        initCrash();
        return Unit.INSTANCE;
    }

    public final void initCrash() {
        ExceptionReporter.INSTANCE.report(this.$bkContext);
    }
}
