/*
 * Property delegate that holds its value only weakly, so a read returns null before any set and
 * after the value is collected.
 */
package com.tencent.blackkey.common.utils;

import java.lang.ref.WeakReference;

import kotlin.reflect.KProperty;

public final class WeakReferenceDelegate<T> {

    private WeakReference<T> ref;

    public final T getValue(Object thisRef, KProperty<?> property) {
        return ref != null ? ref.get() : null;
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        ref = new WeakReference<>(value);
    }
}
