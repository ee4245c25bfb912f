package com.tencent.qqmusic.qzdownloader;

/**
 * The access point name of the current network, for download logs.
 */
public class NetworkEnv {
    private static String sApnName = "wifi";

    public static String getApnName() {
        return sApnName;
    }

    public static void setApnName(String apnName) {
        sApnName = apnName;
    }
}
