/*
 * Base for objects that open a connection yielding an IManager. The modular context and proxy
 * class are fixed at construction, and subclasses read them through the final getters.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import io.reactivex.Single;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

public abstract class Connector {
    private IModularContext context;
    private Class<IManager> proxyClass;

    public Connector(IModularContext context, Class<IManager> proxyClass) {
        this.context = context;
        this.proxyClass = proxyClass;
    }

    public final IModularContext getContext() {
        return context;
    }

    public final Class<IManager> getProxyClass() {
        return proxyClass;
    }

    /**
     * Subclasses supply the connection; the RxJava Single emits one IManager or an error.
     */
    public abstract Single<IManager> createConnection();
}
