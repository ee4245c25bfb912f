/*
 * Shared stateless error consumer for PlaybackManager's pause request. Every error is passed to
 * handleError, whose body is empty.
 */
package com.tencent.qqmusiccall.frontend.frameworks.playback;

import io.reactivex.functions.Consumer;

final class PauseErrorConsumer<T> implements Consumer<Throwable> {
    public static final PauseErrorConsumer instance;

    @Override
    public void accept(Throwable error) {
        this.handleError(error);
    }

    public final void handleError(Throwable r) {
    }

    static {
        PauseErrorConsumer consumer = new PauseErrorConsumer();
        instance = consumer;
    }
}
