/*
 * Shared stateless error consumer for the request PlaybackManager sends when its playing activity
 * is destroyed. Errors are received and ignored.
 */
package com.tencent.qqmusiccall.frontend.frameworks.playback;

import io.reactivex.functions.Consumer;

final class DestroyedErrorConsumer<T> implements Consumer<Throwable> {
    public static final DestroyedErrorConsumer instance;

    @Override
    public void accept(Throwable error) {
        this.handleError(error);
    }

    /**
     * The empty body means handling the error ends it here.
     */
    public final void handleError(Throwable r) {
    }

    static {
        DestroyedErrorConsumer consumer = new DestroyedErrorConsumer();
        instance = consumer;
    }
}
