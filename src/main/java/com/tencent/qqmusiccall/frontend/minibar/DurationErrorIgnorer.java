/*
 * Swallows errors from the media-duration stream, so a failure there ends that subscription
 * without logging anything or crashing.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import io.reactivex.functions.Consumer;

final class DurationErrorIgnorer<T> implements Consumer {

    public static final DurationErrorIgnorer INSTANCE = new DurationErrorIgnorer();

    @Override
    public void accept(Object value) {
        this.onError((Throwable) value);
    }

    public final void onError(Throwable it) {
    }
}
