package com.tencent.qqmusiccall.frontend.minibar;

import com.tencent.blackkey.backend.usecases.media.audio.AudioMediaPlayUseCase;

import io.reactivex.functions.Consumer;

/**
 * Success callback for the playback control request. The AudioResponse is deliberately ignored.
 */
final class NoOpResultConsumer<T> implements Consumer {

    public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer();

    @Override
    public void accept(Object value) {
        this.onResult((AudioMediaPlayUseCase.AudioResponse) value);
    }

    public final void onResult(AudioMediaPlayUseCase.AudioResponse response) {
    }
}
