/*
 * Stores a String array as one string, joined with a caller-chosen separator under a
 * SharedPreferences key.
 */
package com.tencent.blackkey.common.frameworks.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringArrayPreference extends PersistentValue<String[]> {
    private final String separator;

    public StringArrayPreference(String name, SharedPreferences sp, String separator, String[] defValue) {
        super(name, sp, defValue);
        this.separator = separator;
    }

    @Override
    protected String[] readValue(SharedPreferences sharedPreferences, String name, String[] defaultValue) {
        String str = sharedPreferences.getString(name, null);
        // Only an absent key gives the default; a stored "" splits into {""}, not an empty array.
        if (str == null) {
            return defaultValue;
        } else {
            // The separator is matched literally; split() drops trailing empty
            // elements, so {"a", ""} reads back as {"a"}.
            return str.split(Pattern.quote(separator));
        }
    }

    @Override
    protected void writeValue(SharedPreferences.Editor editor, String name, String[] values) {
        // Elements are not escaped, so with separator "," the array {"a,b"} reads back as {"a",
        // "b"}.
        editor.putString(name, TextUtils.join(separator, values));
    }
}
