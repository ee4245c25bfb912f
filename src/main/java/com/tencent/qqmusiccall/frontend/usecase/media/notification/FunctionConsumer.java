package com.tencent.qqmusiccall.frontend.usecase.media.notification;

import c.a.d.Consumer;

import e.Metadata;

@Metadata(aPt = {1, 1, 15})
public final class FunctionConsumer<T> implements Consumer<T> {
    private final e.g.a.Function1 callback;

    public FunctionConsumer(e.g.a.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(T t) {
        // Passes each accepted item to callback unchanged; its return value is ignored.
        callback.invoke(t);
    }
}
