/*
 * Detects the device vendor by lowercasing the joined Build.MANUFACTURER, BRAND and MODEL strings
 * and checking whether they contain a given substring. The named helpers pass fixed lowercase keys
 * to isBrand or containsAnyBrand.
 */
package com.tencent.qqmusic.module.common.device;

import android.os.Build;
import android.text.TextUtils;

/**
 * 根据设备名称判断是否是指定的手机厂商
 */
public class DeviceBrand {
    public static boolean isBrand(String brand) {
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        // The three fields are joined with no separator and both sides are lowercased, so matching
        // ignores case; e.g. MANUFACTURER "Abc", BRAND "abc" and MODEL "X1" give "abcabcx1".
        String target = (Build.MANUFACTURER + Build.BRAND + Build.MODEL).toLowerCase();
        brand = brand.toLowerCase();
        return target.contains(brand);
    }

    public static boolean containsAnyBrand(String... brands) {
        String target = (Build.MANUFACTURER + Build.BRAND + Build.MODEL).toLowerCase();
        // Null or empty keys are skipped, the first match returns true, and an empty array returns
        // false.
        for (String brand : brands) {
            if (!TextUtils.isEmpty(brand) && target.contains(brand.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOppo() {
        return isBrand("oppo");
    }

    public static boolean isVivo() {
        return isBrand("vivo");
    }

    public static boolean isXiaomi() {
        return containsAnyBrand("xiaomi", "redmi");
    }

    public static boolean isHuawei() {
        return isBrand("huawei");
    }
}
