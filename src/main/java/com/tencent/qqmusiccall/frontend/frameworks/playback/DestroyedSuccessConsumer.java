/*
 * Shared stateless success consumer for the request PlaybackManager sends when its playing
 * activity is destroyed. The response is passed to handleResult, which does nothing with it.
 */
package com.tencent.qqmusiccall.frontend.frameworks.playback;

import com.tencent.blackkey.backend.usecases.media.audio.PlaybackControl;

import io.reactivex.functions.Consumer;

final class DestroyedSuccessConsumer<T> implements Consumer<PlaybackControl.Response> {
    public static final DestroyedSuccessConsumer instance;

    @Override
    public void accept(PlaybackControl.Response response) {
        this.handleResult(response);
    }

    /**
     * The body is empty, so the response is discarded.
     */
    public final void handleResult(PlaybackControl.Response r) {
    }

    static {
        DestroyedSuccessConsumer consumer = new DestroyedSuccessConsumer();
        instance = consumer;
    }
}
