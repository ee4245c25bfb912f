/*
 * Builds a network fingerprint of the form type_mnc_mac_ip from the current network type. The MNC
 * is filled in only on mobile, and the MAC and IP only on Wi-Fi. Any part that is absent or empty
 * becomes the literal text "null".
 */
package com.tencent.qqmusic.module.common.device;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.network.NetworkManager;
import com.tencent.qqmusic.module.common.network.NetworkUtils;
import com.tencent.qqmusic.module.common.text.StringUtils;

public class NetworkSignature {
    public static String getNetworkSignature() {
        int netWorkType = NetworkManager.getNetworkObserver().getNetWorkType();
        boolean isMobile = NetworkUtils.isMobile(netWorkType);
        boolean isWifi = NetworkUtils.isWifi(netWorkType);
        String mnc = "null";
        if (isMobile) {
            mnc = StringUtils.defaultIfEmpty(TelephonyUtil.getMncFromImsi(), "null");
        }
        String mac = "null";
        if (isWifi) {
            mac = StringUtils.defaultIfEmpty(MacAddressUtil.getMacAddress(CommonExecutors.getContext()), "null");
        }
        String ip = "null";
        if (isWifi) {
            ip = StringUtils.defaultIfEmpty(NetworkUtils.getWifiIpAddress(), "null");
        }

        // e.g. on mobile the result is the type code, then the two-digit MNC, then "null_null".
        return StringUtils.join("_", netWorkType + "", mnc, mac, ip);
    }
}
