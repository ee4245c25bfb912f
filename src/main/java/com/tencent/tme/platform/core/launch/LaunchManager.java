package com.tencent.tme.platform.core.launch;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * Created once the app has launched with the required permissions.
 */
public final class LaunchManager implements IManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }
}
