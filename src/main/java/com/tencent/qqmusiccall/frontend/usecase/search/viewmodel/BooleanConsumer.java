/*
 * An RxJava Consumer singleton that casts each emitted value to Boolean and discards it, giving
 * subscribers a no-op success handler.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

final class BooleanConsumer<T> implements io.reactivex.functions.Consumer {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer<>();

    @Override
    public void accept(Object value) {
        handleBoolean((Boolean) value);
    }

    // The result is ignored.
    public final void handleBoolean(Boolean success) {
    }
}
