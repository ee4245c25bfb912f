/*
 * Shared error callback that ignores every throwable, so a failing report drain is swallowed
 * instead of reaching RxJava's global handler.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public final void accept(Throwable thr) {
    }
}
