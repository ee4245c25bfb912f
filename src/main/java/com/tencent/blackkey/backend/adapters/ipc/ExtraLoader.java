package com.tencent.blackkey.backend.adapters.ipc;

import com.tencent.blackkey.backend.frameworks.media.extra.ExtraModule;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.Metadata;
import kotlin.Unit;

import java.util.concurrent.Callable;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "call"})
final class ExtraLoader implements Callable<Unit> {
    final IModularContext modularContext;

    ExtraLoader(final IModularContext modularContext) {
        this.modularContext = modularContext;
    }

    @Override
    public Unit call() {
        this.loadExtra();
        return Unit.INSTANCE;
    }

    public final void loadExtra() {
        this.modularContext.getModule(ExtraModule.class).load();
    }
}
