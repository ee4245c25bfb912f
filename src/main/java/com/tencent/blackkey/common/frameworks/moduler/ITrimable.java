/*
 * Callback contract for components that react to a memory-trim level.
 */
package com.tencent.blackkey.common.frameworks.moduler;

public interface ITrimable {
    void onTrimMemory(int level);
}
