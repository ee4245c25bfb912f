package com.tencent.blackkey.common.delegate;

import com.tencent.blackkey.common.utils.delegate.ValidatedLazyProperty;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001aE\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u00022\u0006\u0010\u0003\u001a\u0002H\u00022\u0016\b\u0002\u0010\u0004\u001a\u0010\u0012\u0004\u0012\u0002H\u0002\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00052\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u0002H\u00020\b\u00a2\u0006\u0002\u0010\t\u00a8\u0006\n", d2 = {"valid", "Lcom/tencent/blackkey/common/utils/kotlin/ValidValueDelegate;", "T", "default", "validate", "Lkotlin/Function1;", "", "initializer", "Lkotlin/Function0;", "(Ljava/lang/Object;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function0;)Lcom/tencent/blackkey/common/utils/kotlin/ValidValueDelegate;", "tools-kotlin_release"})
public final class ValidValueKt {
    // Default-argument bridge: bit 1 of mask means no validator was given.
    public static ValidatedLazyProperty valid$default(Object defaultValue, Function1 validate, Function0 initializer, int mask, Object marker) {
        if ((mask & 2) != 0) {
            validate = (Function1) null;
        }
        return valid(defaultValue, validate, initializer);
    }

    public static final <T> ValidatedLazyProperty<T> valid(T defaultValue, Function0<? extends T> initializer) {
        return valid(defaultValue, null, initializer);
    }

    public static final <T> ValidatedLazyProperty<T> valid(T defaultValue, Function1<? super T, Boolean> validate, Function0<? extends T> initializer) {
        Intrinsics.checkParameterIsNotNull(initializer, "initializer");
        return new ValidatedLazyProperty<>(defaultValue, validate, initializer);
    }
}
