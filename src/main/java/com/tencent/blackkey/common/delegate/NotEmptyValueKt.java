package com.tencent.blackkey.common.delegate;

import com.tencent.blackkey.common.utils.delegate.LazyNonBlankString;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\u001a\u001e\u0010\0\u001a\u00020\u00012\b\b\u0002\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u0005\u00a8\u0006\u0006", d2 = {"notEmpty", "Lcom/tencent/blackkey/common/utils/kotlin/NotEmptyValueDelegate;", "default", "", "initializer", "Lkotlin/Function0;", "tools-kotlin_release"})
public final class NotEmptyValueKt {
    // Default-argument bridge: bit 0 of mask means the default value was omitted.
    public static LazyNonBlankString notEmpty$default(String defaultValue, Function0 initializer, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = "";
        }
        return notEmpty(defaultValue, initializer);
    }

    public static final LazyNonBlankString notEmpty(Function0<String> initializer) {
        return notEmpty("", initializer);
    }

    public static final LazyNonBlankString notEmpty(String defaultValue, Function0<String> initializer) {
        Intrinsics.checkParameterIsNotNull(defaultValue, "default");
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        return new LazyNonBlankString(defaultValue, initializer);
    }
}
