/*
 * Stores a String array under one preference key as a single string joined with a caller-chosen
 * separator, and splits it again on read. A missing key yields the default.
 */
package com.tencent.blackkey.common.frameworks.storage.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringArrayPreference extends PersistentValue<String[]> {
    private final String separator;

    /**
     * On read, String.split matches the separator literally and drops trailing empty strings. On
     * write, the separator is joined in literally.
     */
    public StringArrayPreference(String name, SharedPreferences preferences, String separator) {
        super(name, preferences);
        this.separator = separator;
    }

    @Override
    protected String[] read(SharedPreferences preferences, String name, String[] defaultValue) {
        final String string = preferences.getString(name, null);
        // Only a missing key falls back to the default; any stored string, even one with no
        // separator, is split.
        if (string == null) {
            return defaultValue;
        } else {
            // Pattern.quote keeps separators such as "|" from acting as regex syntax, so "a|b"
            // splits into a and b.
            return string.split(Pattern.quote(separator));
        }
    }

    @Override
    protected void write(SharedPreferences.Editor editor, String name, String[] value) {
        // Joins each element's toString; an element containing the separator splits into more
        // elements on the next read.
        editor.putString(name, TextUtils.join(separator, value));
    }
}
