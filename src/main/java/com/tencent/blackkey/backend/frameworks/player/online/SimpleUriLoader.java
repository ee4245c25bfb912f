/*
 * Adapts an Observable of StreamingRequest to the UriLoader interface. startLoading subscribes,
 * and the two nested consumers hand each emitted request to the callback's e method and any error
 * to its S method. cancelLoading disposes that subscription. cancelPending is the only loading
 * flag: startLoading clears it, cancelLoading sets it, and isLoading returns its negation.
 */
package com.tencent.blackkey.backend.frameworks.player.online;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;
import com.tencent.qqmusic.mediaplayer.upstream.UriLoader;

import java.util.concurrent.TimeUnit;

/**
 * 返回{@link StreamingRequest}流
 */
public final class SimpleUriLoader implements UriLoader {
    private Disposable uriLoadDisposable;
    private boolean cancelPending;
    private final Observable<StreamingRequest> uriObservable;

    static final class LoadErrorConsumer<T> implements Consumer<Throwable> {
        final UriLoader.Callback callback;

        LoadErrorConsumer(UriLoader.Callback callback) {
            this.callback = callback;
        }

        @Override
        public final void accept(Throwable throwable) {
            this.callback.S(throwable);
        }
    }

    static final class LoadSuccessConsumer<T> implements Consumer<StreamingRequest> {
        final UriLoader.Callback callback;

        LoadSuccessConsumer(UriLoader.Callback callback) {
            this.callback = callback;
        }

        @Override
        public final void accept(StreamingRequest streamingRequest) {
            this.callback.e(streamingRequest);
        }
    }

    public SimpleUriLoader(Observable<StreamingRequest> observable) {
        this.uriObservable = observable;
    }

    @Override
    public void startLoading(int timeout, TimeUnit timeUnit, UriLoader.Callback callback) {
        // The flag is cleared before subscribing, so isLoading already reports true if the
        // Observable emits synchronously during subscribe.
        this.cancelPending = false;
        // The Disposable is kept so that cancelLoading can end this subscription.
        this.uriLoadDisposable = this.uriObservable.subscribe(new LoadSuccessConsumer(callback), new LoadErrorConsumer(callback));
    }

    @Override
    public boolean isLoading() {
        return !this.cancelPending;
    }

    @Override
    public void cancelLoading() {
        // The flag is set before disposing, so isLoading reports false even while disposal is
        // still running.
        this.cancelPending = true;
        Disposable disposable = this.uriLoadDisposable;
        // The field is null before any start and after an earlier cancel, so a repeated cancel
        // only sets the flag again. Nulling it drops the reference to the ended subscription.
        if (disposable != null) {
            disposable.dispose();
            this.uriLoadDisposable = null;
        }
    }
}
