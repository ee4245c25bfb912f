/*
 * An RxJava Consumer singleton that casts each value to Throwable and discards it, giving
 * subscribers a no-op error handler.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

final class ThrowableConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer<>();

    @Override
    public void accept(Object value) {
        handleError((Throwable) value);
    }

    // The error is ignored.
    public final void handleError(Throwable throwable) {
    }
}
