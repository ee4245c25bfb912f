/*
 * Validator for LazyNonBlankString: it accepts a string only when it is non-null and non-empty,
 * and it returns the answer boxed for the Function1 interface.
 */
package com.tencent.blackkey.common.utils.delegate;

import android.text.TextUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LazyNonBlankString1 extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final LazyNonBlankString1 INSTANCE = new LazyNonBlankString1();

    LazyNonBlankString1() {
        super(1);
    }

    @Override
    public Boolean invoke(String str) {
        return Boolean.valueOf(isNonEmpty(str));
    }

    public final boolean isNonEmpty(String str) {
        // A null string makes this check throw, and ValidatedLazyProperty.getValue catches that
        // and returns its default, so null is treated like a rejected value.
        Intrinsics.checkParameterIsNotNull(str, "it");
        return !TextUtils.isEmpty(str);
    }
}
