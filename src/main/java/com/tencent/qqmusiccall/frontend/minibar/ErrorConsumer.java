/*
 * Lets a Kotlin Function1 error handler serve as the error callback of an RxJava subscribe call.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class ErrorConsumer implements Consumer {

    private final Function1 function;

    ErrorConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value has no use here and is only checked, then discarded.
        Object result = this.function.invoke(value);
        // This throws if the function returns null; MediaErrorLogger returns Unit, so it passes.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
