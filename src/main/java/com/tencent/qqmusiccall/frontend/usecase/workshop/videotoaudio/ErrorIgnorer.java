/*
 * Error callback for Rx subscriptions that takes any Throwable and drops it without logging or
 * rethrowing.
 */
package com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio;

import io.reactivex.functions.Consumer;

final class ErrorIgnorer<T> implements Consumer {

    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    @Override
    public final void accept(Object t) {
        Throwable it = (Throwable) t;
    }
}
