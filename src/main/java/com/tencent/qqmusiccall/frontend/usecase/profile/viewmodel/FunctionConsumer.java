/*
 * Adapts a Kotlin Function1 into an RxJava Consumer: accept passes the value to the function and
 * then discards the result.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    private final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    public final void accept(Object value) {
        Object result = this.function.invoke(value);
        // The Kotlin null check throws if the function returned null.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
