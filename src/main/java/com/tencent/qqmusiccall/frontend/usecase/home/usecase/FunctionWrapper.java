/*
 * Wraps a Kotlin one-argument function as an RxJava Function, so the lambda can be handed to
 * operators such as map.
 */
package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava Function.
@Metadata(mv = {1, 1, 15})
final class FunctionWrapper implements Function {
    private final Function1 function;

    FunctionWrapper(Function1 function) {
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object input) {
        // Returns the function's result unchanged, and lets any exception it throws propagate.
        return this.function.invoke(input);
    }
}
