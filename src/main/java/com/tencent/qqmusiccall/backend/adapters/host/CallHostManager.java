package com.tencent.qqmusiccall.backend.adapters.host;

import com.tencent.blackkey.common.frameworks.host.HostManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

/**
 * The app's HostManager.
 */
public final class CallHostManager implements HostManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }
}
