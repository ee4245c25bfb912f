/*
 * Lets a Kotlin one-argument function stand in where RxJava expects a Function, passing each apply
 * call straight to invoke.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata(mv = {1, 1, 15})
final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
