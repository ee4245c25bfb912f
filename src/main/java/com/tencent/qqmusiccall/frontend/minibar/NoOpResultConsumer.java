/*
 * Discards the response of the playback-control use case. togglePlay cares only about failures,
 * which go to a separate consumer.
 */
package com.tencent.qqmusiccall.frontend.minibar;

import com.tencent.blackkey.backend.usecases.media.audio.PlaybackControl;

import io.reactivex.functions.Consumer;

final class NoOpResultConsumer<T> implements Consumer {

    public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer();

    @Override
    public void accept(Object value) {
        // A value that is not a PlaybackControl.Response would throw ClassCastException here.
        this.onResult((PlaybackControl.Response) value);
    }

    public final void onResult(PlaybackControl.Response response) {
    }
}
