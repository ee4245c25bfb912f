package com.tencent.blackkey.common.frameworks.sp.persistent;

import android.content.SharedPreferences;

/** A int value kept under one key of a SharedPreferences. */
public final class PersistentInt {
    private final String key;
    private final SharedPreferences sp;
    private final int defaultValue;

    public PersistentInt(String key, SharedPreferences sp, int defaultValue) {
        this.key = key;
        this.sp = sp;
        this.defaultValue = defaultValue;
    }

    public final int get() {
        return sp.getInt(key, defaultValue);
    }

    public final void set(int value) {
        sp.edit().putInt(key, value).apply();
    }
}
