/*
 * Property delegate that runs an initializer on demand, checks the result with an optional
 * validator, and caches only results it accepts. Until a value is cached, each getValue call runs
 * the initializer again, and if the value is rejected or the call fails, the default is returned.
 */
package com.tencent.blackkey.common.utils.delegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Caches the initializer's value once it is accepted; otherwise falls back to the default value.
public class ValidatedLazyProperty<T> {
    /**
     * Null means nothing has been accepted yet; a rejected or failed initialization leaves it
     * null, so the initializer runs again on the next read.
     */
    private T cachedValue;
    private final T defaultValue;
    private final Function0<T> initializer;
    private final Function1<T, Boolean> validator;

    public ValidatedLazyProperty(T defaultValue, Function1<? super T, Boolean> validator, Function0<? extends T> initializer) {
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        this.defaultValue = defaultValue;
        this.validator = (Function1<T, Boolean>) validator;
        this.initializer = (Function0<T>) initializer;
    }

    /**
     * Synchronized, so the initializer and the validator run one call at a time and a cached value
     * is seen by every thread.
     */
    public synchronized T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        T cached = this.cachedValue;
        // A null result is never distinguished from "not cached", so an initializer that returns
        // null runs on every read.
        if (cached != null) {
            return cached;
        }
        try {
            T value = (T) this.initializer.invoke();
            if (this.validator == null) {
                this.cachedValue = value;
                return value;
            } else if (this.validator.invoke(value).booleanValue()) {
                this.cachedValue = value;
                return value;
            }
            return this.defaultValue;
        } catch (Exception e) {
            return this.defaultValue;
        }
    }
}
