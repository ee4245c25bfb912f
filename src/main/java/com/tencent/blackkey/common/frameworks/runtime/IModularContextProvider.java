/*
 * Gives access to the IModularContext that owns managers and services.
 */
package com.tencent.blackkey.common.frameworks.runtime;

import org.jetbrains.annotations.NotNull;

public interface IModularContextProvider {
    @NotNull
    IModularContext getModularContext();
}
