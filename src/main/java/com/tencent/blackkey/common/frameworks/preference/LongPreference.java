package com.tencent.blackkey.common.frameworks.preference;

import android.content.SharedPreferences;

/**
 * Stores a long under one SharedPreferences key through getLong and putLong, with the default
 * given as a primitive long.
 */
public class LongPreference extends PersistentValue<Long> {
    public LongPreference(String name, SharedPreferences sharedPreferences, long defaultValue) {
        super(name, sharedPreferences, defaultValue);
    }

    @Override
    protected Long readValue(SharedPreferences sharedPreferences, String name, Long defaultValue) {
        // A null default fails when it is unboxed, and get catches that and returns null.
        return sharedPreferences.getLong(name, defaultValue);
    }

    @Override
    protected void writeValue(SharedPreferences.Editor editor, String name, Long value) {
        editor.putLong(name, value);
    }
}
