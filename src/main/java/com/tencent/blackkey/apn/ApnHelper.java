package com.tencent.blackkey.apn;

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
}
