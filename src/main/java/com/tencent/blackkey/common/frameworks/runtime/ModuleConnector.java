package com.tencent.blackkey.common.frameworks.runtime;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

/**
 * Subclasses supply the remote manager; the context and manager class are fixed at
 * construction and come through final getters.
 */
public abstract class ModuleConnector {
    private IModularContext context;
    private Class<IManager> managerClass;

    public ModuleConnector(IModularContext context, Class<IManager> managerClass) {
        this.context = context;
        this.managerClass = managerClass;
    }

    @NotNull
    public abstract Single<IManager> getRemoteManager();

    @NotNull
    public final IModularContext getContext() {
        return context;
    }

    public final Class<IManager> getManagerClass() {
        return managerClass;
    }
}
