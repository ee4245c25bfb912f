package com.tencent.tme.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class SpIntDelegate extends SpValueDelegate<Integer> {
    public SpIntDelegate(Function0<? extends Context> contextProvider, String spName, Integer defaultValue, String key) {
        super(contextProvider, spName, defaultValue, key);
    }

    @Override
    protected Integer read(SharedPreferences sp) {
        return sp.getInt(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
    }
}
