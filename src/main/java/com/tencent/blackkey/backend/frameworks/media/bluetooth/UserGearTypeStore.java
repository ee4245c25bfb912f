/*
 * Looks up saved AudioRouteInfo entries by id in the app-private "UserGearTypeSetting"
 * preferences, where each value is stored as JSON text.
 */
package com.tencent.blackkey.backend.frameworks.media.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.blackkey.common.utils.GsonHelper;

public class UserGearTypeStore {

    private final SharedPreferences prefs;

    /* package */
    UserGearTypeStore(Context context) {
        prefs = context.getSharedPreferences("UserGearTypeSetting", Context.MODE_PRIVATE);
    }

    public AudioRouteInfo find(String id) {
        String value = prefs.getString(id, null);
        // A missing key or an empty string returns null without parsing.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return GsonHelper.safeFromJson(value, AudioRouteInfo.class);
    }
}
