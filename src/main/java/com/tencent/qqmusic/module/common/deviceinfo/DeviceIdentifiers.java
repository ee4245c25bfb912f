/*
 * Reads telephony identifiers (device ID, SIM serial, subscriber ID) and the Android ID from the
 * application context. From them it derives a UUID string and the country and network codes of the
 * subscriber ID. Every public method catches any exception and returns an empty string, so callers
 * see "" both on failure and when a value cannot be read.
 */
package com.tencent.qqmusic.module.common.deviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.qqmusic.module.common.CommonExecutors;

import java.util.UUID;

public class DeviceIdentifiers {

    public static String getDeviceUuid() {
        try {
            Context context = CommonExecutors.getContext().getApplicationContext();
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Concatenating with "" turns a null ID into the text "null", so the hashCode calls
            // below still have an object to work on.
            String tmDevice = "" + telephonyManager.getDeviceId();
            String tmSerial = "" + telephonyManager.getSimSerialNumber();
            String androidId = SystemProperties.getAndroidId();
            // The Android ID hash fills the high 64 bits. The device ID hash is shifted into the
            // upper half of the low 64 bits and OR-ed with the SIM serial hash. A null Android ID
            // throws here, and the caller gets "".
            UUID deviceUuid = new UUID((long) androidId.hashCode(),
                    (long) tmDevice.hashCode() << 32 | (long) tmSerial.hashCode());
            return deviceUuid.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSubscriberId2() {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) CommonExecutors.getContext()
                            .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId2() {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) CommonExecutors.getContext()
                            .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMobileCountryCode() {
        String subscriberId = getSubscriberId2();
        // Only a 15-character subscriber ID is split: for "460001234567890" the first three
        // characters, "460", are returned, and any other length or null gives "".
        return subscriberId != null && subscriberId.length() == 15 ? subscriberId.substring(0, 3)
                : "";
    }

    public static String getMobileNetworkCode() {
        String subscriberId = getSubscriberId2();
        // Takes the two characters after the country code, so the same example gives "00".
        return subscriberId != null && subscriberId.length() == 15 ? subscriberId.substring(3, 5)
                : "";
    }
}
