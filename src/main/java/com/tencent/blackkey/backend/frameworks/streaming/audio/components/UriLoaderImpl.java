/*
 * Gets a StreamRequest by subscribing to an RxJava Observable and passes results and errors to the
 * UriLoader callback through the two consumer adapters. The cancelled flag and the subscription
 * handle are shared between startLoading and cancelLoading.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import com.tencent.qqmusic.mediaplayer.upstream.StreamRequest;
import com.tencent.qqmusic.mediaplayer.upstream.UriLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class UriLoaderImpl implements UriLoader {
    private final Observable<StreamRequest> uriObservable;

    private boolean cancelled;

    private Disposable disposable;

    public UriLoaderImpl(Observable<StreamRequest> uriObservable) {
        this.uriObservable = uriObservable;
    }

    @Override
    public void startLoading(int pendingArgs, TimeUnit unit, Callback callback) {
        // Clearing the flag lets a loader be started again after a cancel.
        cancelled = false;
        disposable = uriObservable.subscribe(new UriSuccessConsumer(callback),
                new UriErrorConsumer(callback));
    }

    @Override
    public boolean isLoading() {
        // Reports true from construction and after each start until cancelLoading runs; it does
        // not track whether the observable has completed.
        return !cancelled;
    }

    @Override
    public void cancelLoading() {
        cancelled = true;
        // The subscription is disposed once and cleared, so a second cancel does nothing beyond
        // setting the flag.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }
}
