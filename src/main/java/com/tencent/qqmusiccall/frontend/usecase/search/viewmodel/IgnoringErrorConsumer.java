/*
 * Swallows RxJava errors: accept casts the item to Throwable and handleError discards it, so a
 * failure yields no toast and no log.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import io.reactivex.functions.Consumer;

final class IgnoringErrorConsumer<T> implements Consumer {
    public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer<>();

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }

    public final void handleError(Throwable th) {
    }
}
