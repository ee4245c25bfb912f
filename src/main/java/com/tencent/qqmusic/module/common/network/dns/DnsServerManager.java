package com.tencent.qqmusic.module.common.network.dns;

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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DnsServerManager {

    /**
     * Insertion order is kept, so the first address found is listed first, and an address reported
     * by several sources appears once.
     */
    private final Set<String> dnsServers = new LinkedHashSet<>();

    private static final class SingletonHolder {
        private static final DnsServerManager INSTANCE = new DnsServerManager();
    }

    private DnsServerManager() {
        // Registering here means the callback is installed when getInstance is first called.
        registerLinkListener();
    }

    public static DnsServerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void registerLinkListener() {
        Context context = CommonExecutors.getContext();
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connMgr.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    synchronized (dnsServers) {
                        // Each link change discards earlier entries, so the set holds only the
                        // servers of the most recently changed network, which may be none.
                        dnsServers.clear();
                        Log.i("DnsServerManager", "clear set dns");
                        for (InetAddress dns : linkProperties.getDnsServers()) {
                            String newHost = dns.getHostAddress();
                            addDnsServer(newHost, "NetworkRequest");
                        }
                    }
                }
            });
        }
    }

    public List<String> getDnsServers() {
        synchronized (dnsServers) {
            // Fallbacks run only when nothing is known: Wi-Fi first, and system properties only if
            // Wi-Fi added nothing.
            if (dnsServers.isEmpty()) {
                addWifiDnsServers();
            }
            if (dnsServers.isEmpty()) {
                addSystemDnsServers();
            }
            // Returning a copy lets callers iterate without holding the lock or seeing later
            // callback updates.
            return new ArrayList<>(dnsServers);
        }
    }

    private void addWifiDnsServers() {
        Context context = CommonExecutors.getContext();
        if (context == null) return;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // DHCP data is read only while Wi-Fi is enabled; any exception is swallowed and leaves the
        // set as it was.
        if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            try {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                if (dhcpInfo != null) {
                    addDnsServer(intToIp(dhcpInfo.dns1), "Wifi");
                    addDnsServer(intToIp(dhcpInfo.dns2), "Wifi");
                }
            } catch (Exception e) {
            }
        }
    }

    private void addSystemDnsServers() {
        String dns1 = SystemProp.getProperty("net.dns1", "0.0.0.0", 2000L);
        addDnsServer(dns1, "System");
        String dns2 = SystemProp.getProperty("net.dns2", "0.0.0.0", 2000L);
        addDnsServer(dns2, "System");
    }

    /**
     * Returns whether the address passed validation; a duplicate still returns true even though
     * the set is unchanged.
     */
    private boolean addDnsServer(String server, String tag) {
        boolean res = isValidIp(server);
        if (res) {
            Log.i("DnsServerManager", "add " + server + " by" + tag);
            dnsServers.add(server);
        } else {
            Log.i("DnsServerManager", "error " + server + " by " + tag);
        }
        return res;
    }

    /**
     * 将整数转换成ip字符串
     *
     * @param ip 按照小端模式保存的ip地址
     * @return ip字符串
     */
    private static String intToIp(int ip) {
        // Masking each shifted byte keeps negative ints correct, e.g. 0x0101A8C0 becomes
        // 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    private static boolean isValidIp(String ip) {
        return !TextUtils.isEmpty(ip) && !ip.equals("0.0.0.0");
    }
}
