/*
 * Holds the description of a manager that lives in one process and is reached from another, with
 * every class stored as a Kotlin KClass. It records the proxy class and process, the stub class
 * and process, the manager class itself and the connector class. The constructor sets all six
 * values once, and after that they are only read back through getters, since there are no setters.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.KClass;

public final class InProcessInfo {
    private KClass<? extends IManager> proxyClass;
    private String proxyProcess;
    private KClass<? extends IManager> stubClass;
    private String stubProcess;
    /**
     * InProcess has no member for this value; it records which manager the stub and proxy stand
     * for.
     */
    private KClass<? extends IManager> managerClass;
    private KClass<? extends ModuleConnector> connectorClass;

    public InProcessInfo(
            KClass<? extends IManager> proxyClass,
            String proxyProcess,
            KClass<? extends IManager> stubClass,
            String stubProcess,
            KClass<? extends IManager> managerClass,
            KClass<? extends ModuleConnector> connectorClass) {
        this.proxyClass = proxyClass;
        this.proxyProcess = proxyProcess;
        this.stubClass = stubClass;
        this.stubProcess = stubProcess;
        this.managerClass = managerClass;
        this.connectorClass = connectorClass;
    }

    @NotNull
    public final KClass<? extends IManager> getProxyClass() {
        return proxyClass;
    }

    @NotNull
    public final String getProxyProcess() {
        return proxyProcess;
    }

    @NotNull
    public final KClass<? extends IManager> getStubClass() {
        return stubClass;
    }

    @NotNull
    public final String getStubProcess() {
        return stubProcess;
    }

    @NotNull
    public final KClass<? extends IManager> getManagerClass() {
        return managerClass;
    }

    @NotNull
    public final KClass<? extends ModuleConnector> getConnectorClass() {
        return connectorClass;
    }
}
