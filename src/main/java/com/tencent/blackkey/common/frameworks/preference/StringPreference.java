/*
 * Stores one String under a SharedPreferences key through getString and putString.
 */
package com.tencent.blackkey.common.frameworks.preference;

import android.content.SharedPreferences;

public class StringPreference extends PersistentValue<String> {
    public StringPreference(String name, SharedPreferences sharedPreferences, String defaultValue) {
        super(name, sharedPreferences, defaultValue);
    }

    @Override
    protected String readValue(SharedPreferences sharedPreferences, String name, String defaultValue) {
        // The stored string is returned as is; the default is used only when the key is absent.
        return sharedPreferences.getString(name, defaultValue);
    }

    @Override
    protected void writeValue(SharedPreferences.Editor editor, String name, String value) {
        // On Android, putString with a null value removes the key, so the next get returns the
        // default.
        editor.putString(name, value);
    }
}
