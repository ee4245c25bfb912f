package com.tencent.qqmusic.qzdownloader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;

import java.net.InetAddress;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8));
    }

    public static DnsInfo getDnsInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties lp = network == null ? null : cm.getLinkProperties(network);
        if (lp == null) {
            return null;
        }
        DnsInfo info = new DnsInfo();
        for (InetAddress address : lp.getDnsServers()) {
            if (info.primary == null) info.primary = address.getHostAddress();
            else if (info.secondary == null) info.secondary = address.getHostAddress();
        }
        return info;
    }

    public static class DnsInfo {
        public String primary;
        public String secondary;

        @Override
        public String toString() {
            return primary + "," + secondary;
        }
    }
}
