/*
 * Error callback that discards the throwable, used for the song-info stream so a failure ends it
 * without any report.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import io.reactivex.functions.Consumer;

final class NoOpErrorHandler<T> implements Consumer {

    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    public final void onError(Throwable it) {
    }

    @Override
    public void accept(Object value) {
        this.onError((Throwable) value);
    }
}
