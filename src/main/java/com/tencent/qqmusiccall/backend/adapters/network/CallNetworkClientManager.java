package com.tencent.qqmusiccall.backend.adapters.network;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.network.client.NetworkClientManager;

/**
 * The app's NetworkClientManager.
 */
public final class CallNetworkClientManager implements NetworkClientManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }
}
