/*
 * Factory for ValidatedLazyProperty with a Kotlin default-argument bridge that lets callers omit
 * the validator.
 */
package com.tencent.blackkey.common.utils.delegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValidatedLazyPropertyKt {
    public static final <T> ValidatedLazyProperty<T> validated(T defaultValue, Function1<? super T, Boolean> validator, Function0<? extends T> initializer) {
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        return new ValidatedLazyProperty<>(defaultValue, validator, initializer);
    }

    // Default-argument bridge: bit 1 of the mask selects no validator.
    public static ValidatedLazyProperty validated$default(Object defaultValue, Function1 validator, Function0 initializer, int mask, Object marker) {
        // For example, a mask of 2 builds a property that caches the first non-null initializer
        // result without any check, even when a validator was passed.
        if ((mask & 2) != 0) {
            validator = (Function1) null;
        }
        return validated(defaultValue, validator, initializer);
    }
}
