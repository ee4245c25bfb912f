package com.tencent.qqmusic.module.common.net.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.shell.SystemProp;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DnsServerManager {
    /**
     * The LinkedHashSet keeps addresses in first-added order and silently ignores a repeated
     * address, so the same server reported twice appears once.
     */
    private final Set<String> dnsServers = new LinkedHashSet();

    private DnsServerManager() {
        this.initNetworkCallback();
    }

    public static DnsServerManager getInstance() {
        // The holder class is initialized on the first call, so the single instance and its
        // callback registration are created lazily, and JVM class initialization makes that
        // creation run exactly once.
        return DnsServerManager.SingletonHolder.instance;
    }

    private void initNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager)CommonExecutors.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }

        // Below API 21 no callback is registered, and the set is filled only by the fallbacks in
        // getDnsServers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest request = (new NetworkRequest.Builder()).build();
            connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
                public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
                    synchronized(DnsServerManager.this.dnsServers) {
                        // Each change wipes the set before refilling it, so it holds only the DNS
                        // servers of the link most recently reported; if that link has none that
                        // pass addDns, the set stays empty and the next read falls back to Wi-Fi
                        // or system properties.
                        DnsServerManager.this.dnsServers.clear();
                        Log.i("DnsServerManager", "clear set dns");
                        Iterator iterator = properties.getDnsServers().iterator();

                        while(iterator.hasNext()) {
                            InetAddress address = (InetAddress)iterator.next();
                            DnsServerManager.this.addDns(address.getHostAddress(), "NetworkRequest");
                        }

                    }
                }
            });
        }

    }

    public List<String> getDnsServers() {
        synchronized(this.dnsServers) {
            // The fallbacks run only while the set is empty, so system properties are read only
            // when Wi-Fi supplied no valid address.
            if (this.dnsServers.isEmpty()) {
                this.loadWifiDns();
            }

            if (this.dnsServers.isEmpty()) {
                this.loadSystemDns();
            }

            // A copy is returned so that callers can iterate it after the lock is released without
            // seeing later callback updates.
            ArrayList servers = new ArrayList(this.dnsServers);
            return servers;
        }
    }

    private void loadWifiDns() {
        Context context = CommonExecutors.getContext();
        if (context == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Only an enabled Wi-Fi radio is queried, and any exception is swallowed, which leaves the
        // set as it was.
        if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            try {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                if (dhcpInfo != null) {
                    String dns = intToIp(dhcpInfo.dns1);
                    this.addDns(dns, "Wifi");
                    dns = intToIp(dhcpInfo.dns2);
                    this.addDns(dns, "Wifi");
                }
            } catch (Exception e) {
            }
        }
    }

    private void loadSystemDns() {
        String dns = SystemProp.getProperty("net.dns1", "0.0.0.0", 2000L);
        this.addDns(dns, "System");
        dns = SystemProp.getProperty("net.dns2", "0.0.0.0", 2000L);
        this.addDns(dns, "System");
    }

    /**
     * This method does not lock, so it relies on every caller already holding the set's monitor.
     * It returns true even when the address was already present.
     */
    private boolean addDns(String address, String source) {
        if (isValidDns(address)) {
            Log.i("DnsServerManager", "add " + address + " by" + source);
            this.dnsServers.add(address);
            return true;
        } else {
            Log.i("DnsServerManager", "error " + address + " by " + source);
            return false;
        }
    }

    // The address is stored with its first octet in the lowest byte.
    private static String intToIp(int ip) {
        return String.valueOf(ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >> 24 & 255);
    }

    private static boolean isValidDns(String address) {
        // Only null, empty and the all-zero address are rejected; the string's format is not
        // checked.
        return !TextUtils.isEmpty(address) && !address.equals("0.0.0.0");
    }

    private static final class SingletonHolder {
        private static final DnsServerManager instance = new DnsServerManager();

        private SingletonHolder() {
        }
    }
}
