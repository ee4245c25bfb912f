/*
 * Wraps a Kotlin one-argument function as an RxJava Function, so a lambda can be passed to Rx
 * operators such as map.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

@Metadata(mv = {1, 1, 15})
final class ContactFunctionAdapter implements Function {
    private final Function1 delegate;

    ContactFunctionAdapter(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object value) {
        // Forwards the value and returns the delegate's result as is.
        return this.delegate.invoke(value);
    }
}
