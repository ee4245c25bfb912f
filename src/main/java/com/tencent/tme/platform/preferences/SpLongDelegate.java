package com.tencent.tme.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class SpLongDelegate extends SpValueDelegate<Long> {
    public SpLongDelegate(Function0<? extends Context> contextProvider, String spName, Long defaultValue, String key) {
        super(contextProvider, spName, defaultValue, key);
    }

    @Override
    protected Long read(SharedPreferences sp) {
        return sp.getLong(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Long value) {
        editor.putLong(key, value);
    }
}
