package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import io.a.d.g_2;

/**
 * Error callback of the report drain. It swallows the throwable, so failures there are neither
 * logged nor rethrown.
 */
final class ErrorConsumer<T> implements g_2<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public final void accept(Throwable thr) {
    }
}
