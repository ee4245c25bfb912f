/*
 * Adapts RxJava's error callback to UriLoader: each Throwable the subscribed stream raises is
 * passed to the callback's onFailed.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import com.tencent.qqmusic.mediaplayer.upstream.UriLoader;

import io.reactivex.functions.Consumer;

final class UriErrorConsumer<T> implements Consumer<Throwable> {
    final UriLoader.Callback callback;

    @Override
    public final void accept(Throwable throwable) {
        callback.onFailed(throwable);
    }

    UriErrorConsumer(UriLoader.Callback callback) {
        super();
        this.callback = callback;
    }
}
