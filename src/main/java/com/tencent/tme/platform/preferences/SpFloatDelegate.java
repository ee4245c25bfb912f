package com.tencent.tme.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class SpFloatDelegate extends SpValueDelegate<Float> {
    public SpFloatDelegate(Function0<? extends Context> contextProvider, String spName, Float defaultValue, String key) {
        super(contextProvider, spName, defaultValue, key);
    }

    @Override
    protected Float read(SharedPreferences sp) {
        return sp.getFloat(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Float value) {
        editor.putFloat(key, value);
    }
}
