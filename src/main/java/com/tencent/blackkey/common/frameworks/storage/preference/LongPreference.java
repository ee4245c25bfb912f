/*
 * Stores a Long under one preference key through SharedPreferences' native long support.
 */
package com.tencent.blackkey.common.frameworks.storage.preference;

import android.content.SharedPreferences;

public class LongPreference extends PersistentValue<Long> {
    public LongPreference(String name, SharedPreferences preferences) {
        super(name, preferences);
    }

    @Override
    protected Long read(SharedPreferences preferences, String name, Long defaultValue) {
        // A null defaultValue is unboxed here and throws, so get catches it and returns null.
        return preferences.getLong(name, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, String name, Long value) {
        // Unboxing a null value throws here; set catches and logs it, and nothing is committed.
        editor.putLong(name, value);
    }
}
