/*
 * Holds the process-wide network config and tells which HTTP status codes count as success.
 * getConfig returns the static field as it stands, which may be null.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.blackkey.backend.frameworks.network.config.INetworkConfig;

public final class NetworkConfigHolder {
    public static final NetworkConfigHolder INSTANCE = new NetworkConfigHolder();
    private static INetworkConfig config;

    private NetworkConfigHolder() {
    }

    public final INetworkConfig getConfig() {
        INetworkConfig iNetworkConfig = config;
        return iNetworkConfig;
    }

    public final boolean isSuccessCode(int i) {
        boolean z = true;
        // Every code from 200 to 299, plus 304, is a success. For example, 204 gives true and 301
        // gives false.
        if (i < 200 || i >= 300) {
            if (i != 304) {
                z = false;
            }
        }
        return z;
    }
}
