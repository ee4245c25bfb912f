/*
 * A shared, stateless error callback for the log upload that swallows every error. It means the
 * subscription has an error handler, so upload failures do not reach RxJava's global error
 * handler.
 */
package com.tencent.blackkey.backend.frameworks.issuetracking.adapter;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {
    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public final void accept(Throwable it) {
        // Upload errors are ignored
    }
}
