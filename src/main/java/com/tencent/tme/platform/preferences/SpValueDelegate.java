package com.tencent.tme.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A property kept under key in the shared preferences file spName of the context the provider gives;
 * reads give defaultValue until a value is set.
 */
public abstract class SpValueDelegate<T> implements ReadWriteProperty<Object, T> {
    private final Function0<? extends Context> contextProvider;
    private final String spName;
    protected final T defaultValue;
    protected final String key;

    protected SpValueDelegate(Function0<? extends Context> contextProvider, String spName, T defaultValue, String key) {
        this.contextProvider = contextProvider;
        this.spName = spName;
        this.defaultValue = defaultValue;
        this.key = key;
    }

    protected abstract T read(SharedPreferences sp);

    protected abstract void write(SharedPreferences.Editor editor, T value);

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return read(contextProvider.invoke().getSharedPreferences(spName, Context.MODE_PRIVATE));
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        SharedPreferences.Editor editor = contextProvider.invoke().getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        write(editor, value);
        editor.apply();
    }
}
