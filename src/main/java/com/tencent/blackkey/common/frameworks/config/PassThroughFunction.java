/*
 * Returns its input value unchanged, nulls included, and ignores the class argument apart from
 * checking that it is non-null.
 */
package com.tencent.blackkey.common.frameworks.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.BiFunction;

final public class PassThroughFunction<OUT> implements BiFunction<OUT, Class<OUT>, OUT> {
    @Override
    @Nullable
    public OUT apply(@Nullable OUT value, @NotNull Class<OUT> outClass) {
        Intrinsics.checkParameterIsNotNull(outClass, "outClass");
        return value;
    }
}
