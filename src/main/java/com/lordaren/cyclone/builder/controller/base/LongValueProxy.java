/*
 * Backs a ValueProxy<Long> with a long entry in the shared preferences from CycloneSpHolder, under
 * the key given at construction.
 */
package com.lordaren.cyclone.builder.controller.base;

import com.lordaren.cyclone.sp.CycloneSpHolder;

import kotlin.jvm.internal.Intrinsics;

public final class LongValueProxy implements ValueProxy<Long> {
    private final String key;

    public LongValueProxy(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.key = key;
    }

    @Override
    public Long get() {
        // get delegates to getValue, so every call reads the preference again instead of caching
        // it.
        return getValue();
    }

    /**
     * Unboxes the value before delegating to set(long), so a null Long throws NullPointerException
     * and nothing is stored.
     */
    @Override
    public void set(Long value) {
        set(value.longValue());
    }

    public Long getValue() {
        return CycloneSpHolder.INSTANCE.getSharedPrefs().getLong(this.key, -1L);
    }

    public void set(long value) {
        CycloneSpHolder.INSTANCE.getSharedPrefs().setLong(this.key, value);
    }
}
