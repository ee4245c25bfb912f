/*
 * Tells whether the running device matches any of the given model keywords, by case-insensitive
 * substring search in the combined manufacturer, brand and model text.
 */
package com.tencent.qqmusic.module.common.deviceinfo;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModelMatcher {

    /**
     * @param phoneModels {@link PhoneModel  }
     */
    public static boolean matchesDevice(@PhoneModel String... phoneModels) {
        // For manufacturer "Xiaomi", brand "Redmi" and model "M2004" this is "xiaomiredmim2004",
        // so both "xiaomi" and "redmi" match. Empty or null keywords are skipped, and an empty
        // list returns false.
        String nowDevice = (Build.MANUFACTURER + Build.BRAND + Build.MODEL)
                .toLowerCase();

        for (String phoneModel : phoneModels) {
            if (!TextUtils.isEmpty(phoneModel)) {
                if (nowDevice.contains(phoneModel.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }
}
