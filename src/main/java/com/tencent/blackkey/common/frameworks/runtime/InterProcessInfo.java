/*
 * Immutable record describing one IManager across processes. It holds the interface class, the
 * stub-side process name and class, the proxy-side process name and class, and the Connector
 * subclass to use. All six values are Kotlin KClass references or strings, set once by the
 * constructor and afterwards only read through the final getters.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

import kotlin.reflect.KClass;

public final class InterProcessInfo {
    private KClass<? extends IManager> interfaceClass;
    private String stubProcess;
    private KClass<? extends IManager> stubClass;
    private String proxyProcess;
    private KClass<? extends IManager> proxyClass;
    private KClass<? extends Connector> connectorClass;

    public final KClass<? extends IManager> getInterfaceClass() {
        return this.interfaceClass;
    }

    public final String getStubProcess() {
        return this.stubProcess;
    }

    public final KClass<? extends IManager> getStubClass() {
        return this.stubClass;
    }

    public final String getProxyProcess() {
        return this.proxyProcess;
    }

    public final KClass<? extends IManager> getProxyClass() {
        return this.proxyClass;
    }

    public final KClass<? extends Connector> getConnectorClass() {
        return this.connectorClass;
    }

    /**
     * Stores each argument as given, with no null checks, so a getter returns null if the caller
     * passed null.
     */
    public InterProcessInfo(
            KClass<? extends IManager> interfaceClass,
            String stubProcess,
            KClass<? extends IManager> stubClass,
            String proxyProcess,
            KClass<? extends IManager> proxyClass,
            KClass<? extends Connector> connectorClass) {
        this.interfaceClass = interfaceClass;
        this.stubProcess = stubProcess;
        this.stubClass = stubClass;
        this.proxyProcess = proxyProcess;
        this.proxyClass = proxyClass;
        this.connectorClass = connectorClass;
    }
}
