/*
 * Lets a Kotlin Function1 serve where RxJava expects a Function, by passing each apply call to
 * invoke unchanged.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.list;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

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
