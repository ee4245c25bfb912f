package com.tencent.qqmusiccall.frontend.frameworks.playback;

import com.tencent.blackkey.backend.usecases.media.audio.AudioMediaPlayUseCase;

import io.reactivex.functions.Consumer;

/**
 * Shared success handler for the request sent by pause(). It ignores the response.
 */
final class PauseSuccessConsumer<T> implements Consumer<AudioMediaPlayUseCase.AudioResponse> {
    public static final PauseSuccessConsumer instance;

    @Override
    public void accept(AudioMediaPlayUseCase.AudioResponse response) {
        this.handleResult(response);
    }

    public final void handleResult(AudioMediaPlayUseCase.AudioResponse r) {
    }

    static {
        // Stateless, so one instance made at class load is reused for every subscription.
        PauseSuccessConsumer consumer = new PauseSuccessConsumer();
        instance = consumer;
    }
}
