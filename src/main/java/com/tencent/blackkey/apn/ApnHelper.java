package com.tencent.blackkey.apn;

import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusic.module.common.network.NetworkManager;

/**
 * Questions about the current network, answered from NetworkUtil's network type (1000 none, 1030
 * wifi).
 */
public class ApnHelper {
    public static boolean isNetworkAvailable() {
        return NetworkUtil.isConnected();
    }

    public static boolean isWifi() {
        return NetworkUtil.getNetWorkType() == 1030;
    }

    public static void addNetworkChangeListener(NetworkListener listener) {
        NetworkManager.getNetworkObserver().addListener(listener);
    }

    public static void removeNetworkChangeListener(NetworkListener listener) {
        NetworkManager.getNetworkObserver().removeListener(listener);
    }
}
