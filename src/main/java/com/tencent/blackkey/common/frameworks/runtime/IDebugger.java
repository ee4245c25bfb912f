/*
 * Contract for a debug-mode flag and for registering an object reference to watch.
 */
package com.tencent.blackkey.common.frameworks.runtime;

public interface IDebugger {
    void watchRef(Object ref);

   boolean isDebug();
}
