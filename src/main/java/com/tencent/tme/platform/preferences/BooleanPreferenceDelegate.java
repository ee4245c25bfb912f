package com.tencent.tme.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class BooleanPreferenceDelegate extends SpValueDelegate<Boolean> {
    public BooleanPreferenceDelegate(Function0<? extends Context> contextProvider, String spName, Boolean defaultValue, String key) {
        super(contextProvider, spName, defaultValue, key);
    }

    @Override
    protected Boolean read(SharedPreferences sp) {
        return sp.getBoolean(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(key, value);
    }
}
