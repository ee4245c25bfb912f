/*
 * Wraps TelephonyManager queries behind a common gate. getIfPermitted runs a query only when
 * READ_PHONE_STATE is granted and the SDK level is at most 28, and tryGetParam fetches the service
 * from the shared context and catches any failure. Each public getter therefore returns its
 * default when the query is blocked, fails or answers null. getDeviceUuid hashes the IMEI, SIM
 * serial and Android ID into a dashless UUID, and the MCC and MNC helpers slice a 15-character
 * IMSI.
 */
package com.tencent.qqmusic.module.common.device;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.function.Function;
import com.tencent.qqmusic.module.common.permission.PermissionChecker;

import java.util.UUID;

import static com.tencent.qqmusic.module.common.CommonLog.log;

public class TelephonyUtil {

    private static final String TAG = "TelephonyUtil";

    public static String getDeviceUuid() {
        String imei = "" + DeviceIdManager.getInstance().getImei();
        String sn = "" + getSimSerialNumber("null");
        String androidId = SystemPropertyUtil.getAndroidId();
        // The high half holds the Android ID hash, and the low half holds the IMEI hash shifted
        // into the upper 32 bits, OR'd with the serial hash. The serial hash is sign-extended when
        // widened, so e.g. a serial hash of -1 makes the low half all ones whatever the IMEI.
        UUID uuid = new UUID(androidId.hashCode(), (long) imei.hashCode() << 32 | sn.hashCode());
        // Removing the dashes leaves 32 hex characters.
        String uuidStr = uuid.toString().replace("-", "");
        log.i(TAG, "U=%s", uuidStr);
        return uuidStr;
    }

    public static String getDeviceId(String defaultValue) {
        return getIfPermitted(defaultValue,
                new Function<TelephonyManager, String>() {
                    @Override public String apply(TelephonyManager telephonyManager) {
                        return telephonyManager.getDeviceId();
                    }
                }, 28, Manifest.permission.READ_PHONE_STATE);
    }

    public static String getDefaultDeviceId() {
        return getDeviceId("");
    }

    public static String getSubscriberId(String defaultValue) {
        return getIfPermitted(defaultValue,
                new Function<TelephonyManager, String>() {
                    @Override public String apply(TelephonyManager telephonyManager) {
                        return telephonyManager.getSubscriberId();
                    }
                }, 28, Manifest.permission.READ_PHONE_STATE);
    }

    public static String getImsi() {
        return getSubscriberId("");
    }

    public static String getMccFromImsi() {
        String imsi = getImsi();
        // The MCC is the first three characters; an IMSI of any length other than 15 gives an
        // empty string.
        return imsi != null && imsi.length() == 15 ? imsi.substring(0, 3) : "";
    }

    public static String getMncFromImsi() {
        String imsi = getImsi();
        // The MNC is taken as the fourth and fifth characters; e.g. IMSI 123456789012345 gives
        // "45".
        return imsi != null && imsi.length() == 15 ? imsi.substring(3, 5) : "";
    }

    public static String getSimSerialNumber(String defaultValue) {
        return getIfPermitted(defaultValue,
                new Function<TelephonyManager, String>() {
                    @Override public String apply(TelephonyManager telephonyManager) {
                        return telephonyManager.getSimSerialNumber();
                    }
                }, 28, Manifest.permission.READ_PHONE_STATE);
    }

    private static <T> T getIfPermitted(T defaultValue, Function<TelephonyManager, T> query, int maxApi, String... permission) {
        // Both conditions must hold; otherwise the query never runs and the default is returned
        // directly.
        if (PermissionChecker.hasPermissions(permission) && Build.VERSION.SDK_INT <= maxApi) {
            T param = tryGetParam(defaultValue, query);
            // A null answer from the query is replaced by the default.
            if (param == null) {
                return defaultValue;
            }
            return param;
        }
        return defaultValue;
    }

    private static <T> T tryGetParam(T defaultValue, Function<TelephonyManager, T> query) {
        // param starts as the default, so a missing context, a missing service or a thrown
        // exception all leave the default in place.
        T param = defaultValue;
        Context context = CommonExecutors.getContext();
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    param = query.apply(telephonyManager);
                } catch (Throwable e) {
                    log.e(TAG, "[tryGetParam] fail:", e);
                }
            }
        }
        return param;
    }
}
