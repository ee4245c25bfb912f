/*
 * Stores a String under one preference key.
 */
package com.tencent.blackkey.common.frameworks.storage.preference;

import android.content.SharedPreferences;

public class StringPreference extends PersistentValue<String> {
    public StringPreference(String name, SharedPreferences preferences) {
        super(name, preferences);
    }

    @Override
    protected String read(SharedPreferences preferences, String name, String defaultValue) {
        // Returns defaultValue when the key is absent; a non-String stored under the key makes
        // getString throw, and get then falls back to the default.
        return preferences.getString(name, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, String name, String value) {
        // A null value is stored as an absent key, so a later read returns the default.
        editor.putString(name, value);
    }
}
