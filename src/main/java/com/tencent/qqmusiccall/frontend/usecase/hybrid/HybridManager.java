package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * The hybrid (web and Hippy) pages' host, created with the main interface.
 */
public final class HybridManager implements IManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }
}
