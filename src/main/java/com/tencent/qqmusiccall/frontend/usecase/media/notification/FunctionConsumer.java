/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer: accept forwards each item to the
 * stored callback and ignores its result.
 */
package com.tencent.qqmusiccall.frontend.usecase.media.notification;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
public final class FunctionConsumer<T> implements Consumer<T> {
    private final kotlin.jvm.functions.Function1 callback;

    public FunctionConsumer(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(T t) {
        callback.invoke(t);
    }
}
