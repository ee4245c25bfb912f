package com.tencent.qqmusiccall.backend.framework.launch;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * The work that waits until the app has launched with the required permissions.
 */
public final class AfterLaunchManager implements IManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }
}
