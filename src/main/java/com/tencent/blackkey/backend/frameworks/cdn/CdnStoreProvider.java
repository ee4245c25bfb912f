/*
 * Hands out per-name CDN preference groups and picks a group name for the current network.
 * getPreferences caches one CdnPreferences per name, so repeated calls with a name share an
 * instance. getWifiPrefName builds names from the connected access point. setVkey writes a single
 * value to its own file.
 */
package com.tencent.blackkey.backend.frameworks.cdn;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tencent.blackkey.common.frameworks.preference.StringPreference;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.apn.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

class CdnStoreProvider {

    private static final String TAG = "CdnLocalStoreProvider";
    private static final String CDN_PREF_WIFI_ = "CDN_PREF_WIFI_";
    private static final String CDN_PREF_NOT_WIFI_ = "CDN_PREF_NOT_WIFI_";

    private final Context context;
    private final StringPreference vkeyStore;

    private final Map<String, CdnPreferences> preferencesByName = new HashMap<>();

    CdnStoreProvider(Context context) {
        this.context = context;
        // The vkey lives in a file named after TAG, apart from the per-network files.
        this.vkeyStore = new StringPreference("vkey", context.getSharedPreferences(TAG, Context.MODE_PRIVATE), null);
    }

    synchronized CdnPreferences getPreferences(String name) {
        CdnPreferences preferences = preferencesByName.get(name);

        if (preferences == null) {
            preferences = new CdnPreferences(context, name);
            preferencesByName.put(name, preferences);
        }

        return preferences;
    }

    void setVkey(String vkey) {
        vkeyStore.set(vkey);
    }

    // On wifi the preference name is keyed by a hash of the wifi MAC address
    String getWifiPrefName() {
        String prefName = null;

        if (NetworkUtil.isSpecialNetwork()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    if (wifiInfo != null) {
                        String mac = wifiInfo.getBSSID();
                        if (mac != null) {
                            // Example: a BSSID whose hashCode is 987 gives CDN_PREF_WIFI_987;
                            // access points whose hashes collide share one name.
                            prefName = CDN_PREF_WIFI_ + mac.hashCode();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, "get wifi info failed!", e);
                }
            }

            // Falls back to CDN_PREF_WIFI_0 when the manager, the info or the BSSID is missing or
            // the lookup throws, so all such cases share one group.
            if (prefName == null) {
                prefName = CDN_PREF_WIFI_ + 0;
            }
        } else {
            // Every network for which isSpecialNetwork is false maps to this one fixed name.
            prefName = CDN_PREF_NOT_WIFI_;
        }

        return prefName;
    }
}
