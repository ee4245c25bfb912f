/*
 * Adapts RxJava's success callback to UriLoader: each StreamRequest emitted is passed to
 * onSucceed, so an observable that emits several requests calls it once per item.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import com.tencent.qqmusic.mediaplayer.upstream.StreamRequest;
import com.tencent.qqmusic.mediaplayer.upstream.UriLoader;

import io.reactivex.functions.Consumer;

final class UriSuccessConsumer<T> implements Consumer<StreamRequest> {
    final UriLoader.Callback callback;

    @Override
    public final void accept(StreamRequest streamRequest) {
        callback.onSucceed(streamRequest);
    }

    UriSuccessConsumer(UriLoader.Callback callback) {
        super();
        this.callback = callback;
    }
}
