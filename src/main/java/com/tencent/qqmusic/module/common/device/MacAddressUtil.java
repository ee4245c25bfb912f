/*
 * Obtains the wlan0 MAC address by trying up to three sources in order: the java.net interface
 * list, two sysfs address files, and, below API level M only, WifiManager's connection info. Each
 * of the first two returns an empty string on failure so the next source is tried. The interface
 * source yields uppercase text and the file source lowercase text. If the last source is reached,
 * its value is returned as-is and may be null or empty.
 */
package com.tencent.qqmusic.module.common.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqmusic.module.common.file.FileUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import static com.tencent.qqmusic.module.common.CommonLog.log;

public class MacAddressUtil {
    private static final String TAG = "MacAddressUtil";

    public static String getMacAddress(Context context) {
        String ret = getMacFromNetworkInterface();
        if (TextUtils.isEmpty(ret)) {
            ret = getMacFromFile();
        }
        // The WifiManager source is consulted only when both earlier sources came back empty and
        // the SDK level is below M.
        if (TextUtils.isEmpty(ret) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ret = getMacFromWifi(context);
        }
        return ret;
    }

    private static String getMacFromNetworkInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Interfaces not named exactly wlan0 are skipped, as is a wlan0 interface with no
                // hardware address.
                if (!networkInterface.getName().equals("wlan0")) {
                    continue;
                }
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for(byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon; negative bytes print
                    // as unsigned, e.g. bytes 0x0A, 0xFF give "0A:FF:" before the trailing colon
                    // is removed.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length()-1);
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            log.e(TAG, "[fromNetworkInterface] failed", e);
        }
        return "";
    }

    private static String getMacFromFile() {
        try {
            // The paths are tried in order; the text is trimmed, and an empty value or the value
            // 02:00:00:00:00:00 moves on to the next path.
            String[] pathArray = { "/sys/class/net/wlan0/address", "/sys/devices/virtual/net/wlan0/address" };
            for (String path : pathArray) {
                String macStr = FileUtils.readFileToString(path);
                if (!TextUtils.isEmpty(macStr)) {
                    macStr = macStr.trim();
                    if (macStr.length() != 0 && !"02:00:00:00:00:00".equals(macStr)) {
                        return macStr.toLowerCase();
                    }
                }
            }
        } catch (Throwable e) {
            log.e(TAG, "[getByFile] failed:", e);
        }
        return "";
    }

    private static String getMacFromWifi(Context context) {
        // The system service is looked up through the application context; a null manager, null
        // connection info or an exception all give an empty string.
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            try {
                WifiInfo info = mWifiManager.getConnectionInfo();
                if (info != null) {
                    return info.getMacAddress();
                }
            } catch (Exception e) {
                log.e(TAG, "[getWifiMac] failed", e);
            }
        }
        return "";
    }
}
