package com.tencent.tme.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class SpStringDelegate extends SpValueDelegate<String> {
    public SpStringDelegate(Function0<? extends Context> contextProvider, String spName, String defaultValue, String key) {
        super(contextProvider, spName, defaultValue, key);
    }

    @Override
    protected String read(SharedPreferences sp) {
        return sp.getString(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
    }
}
