/*
 * Lifecycle contract for managers: one callback on create and one on destroy, each given the
 * context.
 */
package com.tencent.blackkey.common.frameworks.moduler;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import proguard.annotation.Keep;

@Keep
public interface IManager {
    void onCreate(IModularContext context);
    void onDestroy(IModularContext context);
}
