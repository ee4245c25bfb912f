package com.tencent.tme.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class SpSetDelegate extends SpValueDelegate<Set<String>> {
    public SpSetDelegate(Function0<? extends Context> contextProvider, String spName, Set<String> defaultValue, String key) {
        super(contextProvider, spName, defaultValue, key);
    }

    @Override
    protected Set<String> read(SharedPreferences sp) {
        return sp.getStringSet(key, defaultValue);
    }

    @Override
    protected void write(SharedPreferences.Editor editor, Set<String> value) {
        editor.putStringSet(key, value);
    }
}
