/*
 * Shared error subscriber for the log upload started by IssueFeedbackHandler; onError has an empty
 * body, so the Throwable goes no further.
 */
package com.tencent.blackkey.backend.frameworks.feedback.handler;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer instance = new ErrorConsumer();

    public final void onError(Throwable error) {

    }

    @Override
    public void accept(Throwable t) {
        this.onError(t);
    }

    ErrorConsumer() {

    }
}
