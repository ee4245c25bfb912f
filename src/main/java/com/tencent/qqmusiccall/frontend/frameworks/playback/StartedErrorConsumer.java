/*
 * Shared stateless error consumer for the request sent when the playing activity starts. Each
 * error goes to handleError, which ignores it.
 */
package com.tencent.qqmusiccall.frontend.frameworks.playback;

import io.reactivex.functions.Consumer;

final class StartedErrorConsumer<T> implements Consumer<Throwable> {
    public static final StartedErrorConsumer instance;

    @Override
    public void accept(Throwable error) {
        this.handleError(error);
    }

    public final void handleError(Throwable r) {
    }

    static {
        StartedErrorConsumer consumer = new StartedErrorConsumer();
        instance = consumer;
    }
}
