package com.tencent.blackkey.common.frameworks.sp.persistent;

import android.content.SharedPreferences;

/** A long value kept under one key of a SharedPreferences. */
public final class PersistentLong {
    private final String key;
    private final SharedPreferences sp;
    private final long defaultValue;

    public PersistentLong(String key, SharedPreferences sp, long defaultValue) {
        this.key = key;
        this.sp = sp;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        return sp.getLong(key, defaultValue);
    }

    public final void set(long value) {
        sp.edit().putLong(key, value).apply();
    }
}
