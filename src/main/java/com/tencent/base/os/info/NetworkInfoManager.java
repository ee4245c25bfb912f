/*
 * Keeps one shared NetworkInfo2 snapshot, read and written under the NetworkInfo2 class lock.
 * refresh rebuilds it from DnsServerManager's list.
 */
package com.tencent.base.os.info;

import com.tencent.qqmusic.module.common.network.dns.DnsServerManager;

import java.util.List;

public class NetworkInfoManager {
    private static NetworkInfo2 networkInfo;

    /**
     * Entry 0 of the list becomes the type and entry 1 the subtype. With fewer entries, the
     * missing fields keep "none". The return value is read back from the shared field, so a
     * concurrent setNetworkInfo may already have replaced it.
     */
    public static NetworkInfo2 refreshNetworkInfo() {
        NetworkInfo2 tmpNetInfo = new NetworkInfo2();
        List<String> networkTypes = DnsServerManager.getInstance().getDnsServers();
        if (networkTypes.size() > 0) {
            tmpNetInfo.setNetType(networkTypes.get(0));
        }
        if (networkTypes.size() > 1) {
            tmpNetInfo.setNetSubtype(networkTypes.get(1));
        }
        setNetworkInfo(tmpNetInfo);

        return getNetworkInfo();
    }

    public static NetworkInfo2 getNetworkInfo() {
        NetworkInfo2 networkInfo2;
        synchronized (NetworkInfo2.class) {
            networkInfo2 = networkInfo;
        }
        return networkInfo2;
    }

    public static void setNetworkInfo(NetworkInfo2 networkInfo) {
        synchronized (NetworkInfo2.class) {
            NetworkInfoManager.networkInfo = networkInfo;
        }
    }

}
