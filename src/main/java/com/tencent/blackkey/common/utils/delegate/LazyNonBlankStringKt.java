/*
 * Factory for LazyNonBlankString with a Kotlin default-argument bridge; both entry points reject a
 * null default or a null initializer before constructing.
 */
package com.tencent.blackkey.common.utils.delegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyNonBlankStringKt {
    public static final LazyNonBlankString nonBlankString(String str, Function0<String> initializer) {
        // The default must be non-null here, although ValidatedLazyProperty itself would accept a
        // null default.
        Intrinsics.checkParameterIsNotNull(str, "default");
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        return new LazyNonBlankString(str, initializer);
    }

    // Default-argument bridge: bit 0 of the mask selects "" as the default value.
    public static LazyNonBlankString nonBlankString$default(String str, Function0 initializer, int mask, Object marker) {
        // For example, a mask of 1 replaces whatever string the caller passed, and any other bits
        // are ignored.
        if ((mask & 1) != 0) {
            str = "";
        }
        return nonBlankString(str, initializer);
    }
}
