/*
 * Adapts a Kotlin one-argument function to the RxJava Function interface, so it can be handed to
 * Rx operators.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata(mv = {1, 1, 15})
final class ActionFunctionAdapter implements Function {
    private final Function1 delegate;

    ActionFunctionAdapter(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object value) {
        // Returns the delegate's result unchanged, with no null check or conversion.
        return this.delegate.invoke(value);
    }
}
