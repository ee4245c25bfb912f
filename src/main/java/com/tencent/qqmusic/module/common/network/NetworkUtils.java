/*
 * Maps the active connection reported by ConnectivityManager to the integer types used across the
 * network package: 1000 disconnected, 1030 Wi-Fi, 1021 to 1024 for recognised mobile generations,
 * 1020 for other mobile networks, and 1010 when the state cannot be read or the transport is
 * neither. getNetState is the entry point; it calls resolveNetType, which calls getMobileNetType
 * for cellular links, and wraps the result in a NetState together with the raw NetworkInfo.
 */
package com.tencent.qqmusic.module.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.permission.PermissionChecker;

/**
 * 封装有关网络的相关方法的工具类
 * <p>
 * 封装有关网络的相关方法的工具类
 *
 * @see NetworkObserver
 */
public final class NetworkUtils {

    private static boolean isConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    public static NetState getNetState(Context context) {
        // Every failure path returns 1010 with no NetworkInfo, so callers can tell unreadable
        // state apart from a known disconnect (1000).
        if (context == null) {
            return NetState.create(1010);
        }

        final ConnectivityManager mgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return NetState.create(1010);
        }

        NetworkInfo current;
        try {
            current = mgr.getActiveNetworkInfo();
        } catch (Exception e) {
            return NetState.create(1010);
        }

        // The NetworkInfo is attached even when it is null or disconnected, which lets
        // NetworkObserver check isConnected itself.
        return NetState.create(resolveNetType(context, current))
                .setNetworkInfo(current);
    }

    private static int resolveNetType(Context context, NetworkInfo info) {
        // A null NetworkInfo, meaning no active network, also counts as disconnected.
        if (!isConnected(info)) {
            // disconnected
            return 1000;
        }

        int type = info.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            type = NetworkUtils.getMobileNetType(context);
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            type = 1030;
        } else {
            // Other transports, such as Ethernet or Bluetooth, get 1010, which neither isWifi nor
            // isMobile accepts.
            type = 1010;
        }

        return type;
    }

    private static int getMobileNetType(Context context) {
        TelephonyManager mgr =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Without a TelephonyManager the generation is unknown, so the generic mobile value 1020
        // is returned.
        if (mgr == null) {
            return 1020;
        }

        switch (mgr.getNetworkType()) {
            // 2G
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 1021;

            // 3G
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 1022;

            // 4G
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19:
                return 1023;

            // 5G
            case TelephonyManager.NETWORK_TYPE_NR:
                return 1024;

            // Unknown radio types fall back to 1020, which NetworkObserver still dispatches as a
            // mobile connection.
            default:
                return 1020;
        }
    }

    /**
     * 获取Wi-Fi网络下的IP地址
     * <p>
     * 没有权限、未连接或异常情况下返回null
     *
     * @return 局域网IP
     */
    public static String getWifiIpAddress() {
        // Requires ACCESS_WIFI_STATE; the context comes from CommonExecutors rather than from a
        // parameter.
        if (!PermissionChecker.hasPermissions("android.permission.ACCESS_WIFI_STATE")) {
            return null;
        }
        Context context = CommonExecutors.getContext();
        WifiManager mgr = (WifiManager) context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        if (mgr == null) {
            return null;
        }
        WifiInfo info = mgr.getConnectionInfo();
        if (info == null) {
            return null;
        }
        int ipAddress = info.getIpAddress();
        // getIpAddress yields 0 when Wi-Fi has no address, so 0 is treated as not connected.
        if (ipAddress == 0) {
            return null;
        }
        // Formatter reads the int low byte first, which is the order WifiInfo stores the address
        // in.
        return android.text.format.Formatter.formatIpAddress(ipAddress);
    }

    public static boolean isWifi(int type) {
        return type == 1030;
    }

    /**
     * 1020 is excluded, so a mobile link of unrecognised generation is not reported as mobile
     * here.
     */
    public static boolean isMobile(int type) {
        return type == 1021
                || type == 1022
                || type == 1023
                || type == 1024;
    }

    /**
     * Mutable holder built by create and chained setters; type starts at 1010 and networkInfo at
     * null until they are set.
     */
    public static class NetState {

        public int type = 1010;

        public NetworkInfo networkInfo = null;

        private NetState() {
        }

        public static NetState create(int type) {
            return new NetState()
                    .setType(type);
        }

        public NetState setType(int type) {
            this.type = type;
            return this;
        }

        public NetState setNetworkInfo(NetworkInfo networkInfo) {
            this.networkInfo = networkInfo;
            return this;
        }

    }

}
