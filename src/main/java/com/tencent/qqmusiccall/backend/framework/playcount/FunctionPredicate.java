/*
 * Adapts a Kotlin one-argument function into an RxJava Predicate by invoking it on each item and
 * unboxing its result.
 */
package com.tencent.qqmusiccall.backend.framework.playcount;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
final class FunctionPredicate implements Predicate {
    private final Function1 function;

    FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object o) {
        Object value = this.function.invoke(o);
        Intrinsics.checkExpressionValueIsNotNull(value, "invoke(...)");
        // The result must be a non-null Boolean: null fails the check above, and any other type
        // throws ClassCastException here.
        return (Boolean) value;
    }
}
