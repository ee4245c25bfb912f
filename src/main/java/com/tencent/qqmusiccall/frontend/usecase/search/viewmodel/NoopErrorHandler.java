/*
 * A shared, stateless RxJava error consumer: every Throwable passed to accept goes to handleError,
 * which does nothing, so the error is silently dropped.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import io.reactivex.functions.Consumer;

final class NoopErrorHandler<T> implements Consumer<Throwable> {
    public static final NoopErrorHandler instance = new NoopErrorHandler();

    NoopErrorHandler() {
    }

    @Override
    public final void accept(Throwable it) {
        handleError(it);
    }

    public final void handleError(Throwable it) {
    }
}
