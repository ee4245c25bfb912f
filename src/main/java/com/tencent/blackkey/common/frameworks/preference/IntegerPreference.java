/*
 * Stores an int under one SharedPreferences key, reading and writing it through the getInt and
 * putInt calls of PersistentValue.
 */
package com.tencent.blackkey.common.frameworks.preference;

import android.content.SharedPreferences;

public class IntegerPreference extends PersistentValue<Integer> {
    public IntegerPreference(String name, SharedPreferences sharedPreferences, int defaultValue) {
        super(name, sharedPreferences, defaultValue);
    }

    @Override
    protected Integer readValue(SharedPreferences sharedPreferences, String name, Integer defaultValue) {
        // A null default unboxes to a NullPointerException here, and PersistentValue.get catches
        // it and returns that null default.
        return sharedPreferences.getInt(name, defaultValue);
    }

    @Override
    protected void writeValue(SharedPreferences.Editor editor, String name, Integer value) {
        editor.putInt(name, value);
    }
}
