/*
 * Looks up user-saved AudioGearInfo records in a private SharedPreferences file, stored as JSON
 * under each device address. findGearInfo returns null when the entry is missing or empty, or when
 * parsing throws JsonParseException.
 */
package com.tencent.blackkey.backend.frameworks.media.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.tencent.blackkey.common.json.GsonHelper;

public class GearInfoStore {

    private static final String DB_NAME = "UserGearTypeSetting";

    private final SharedPreferences sharedPreferences;

    GearInfoStore(Context context) {
        sharedPreferences = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }

    public AudioGearInfo findGearInfo(String address) {
        String gearInfoJson = sharedPreferences.getString(address, null);
        if (TextUtils.isEmpty(gearInfoJson)) {
            return null;
        }
        try {
            return GsonHelper.parseFromJson(gearInfoJson, AudioGearInfo.class);
        } catch (JsonParseException exp) {
            return null;
        }
    }
}
