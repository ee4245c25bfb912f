/*
 * Runtime-visible annotation naming a connector class plus stub and proxy manager classes, each
 * paired with its process name.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import com.tencent.blackkey.common.frameworks.moduler.IManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InProcess {
    Class<? extends ModuleConnector> connectorClass();

    Class<? extends IManager> stubClass();
    String stubProcess();

    Class<? extends IManager> proxyClass();
    String proxyProcess();
}
