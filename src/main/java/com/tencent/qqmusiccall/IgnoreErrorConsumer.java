/*
 * Error consumer for RxJava subscriptions that casts each delivered value to Throwable and then
 * discards it without any action.
 */
package com.tencent.qqmusiccall;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer<>();

    public final void onError(Throwable it) {
    }

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }
}
