/*
 * Wraps an Observable so its progress is reported to a callback as load states: LOADING on each
 * subscription, Failed with a retry action on each error, and SUCCESS on each item. After an
 * error, upstream is subscribed again whenever the NetworkConnectSubject emits, which the Failed
 * state's retry action or a network reconnection can trigger. The subject's network listener is
 * removed when the stream terminates or is disposed.
 */
package com.tencent.blackkey.frontend.frameworks.cell.utils;

import androidx.annotation.NonNull;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class CallbackLoadStateTransformer<T> implements ObservableTransformer<T, T> {
    private final Function1<LoadStateView.LoadState, Unit> callback;
    private final NetworkConnectSubject subject;

    public CallbackLoadStateTransformer(@NonNull Function1<? super LoadStateView.LoadState, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "loadState");
        this.callback = (Function1<LoadStateView.LoadState, Unit>) function1;
        // Mask 3 picks both defaults: a fresh PublishSubject and a listener that reacts to every
        // Wi-Fi or mobile connection. This one subject serves every stream this instance is
        // applied to.
        this.subject = new NetworkConnectSubject(null, null, 3, null);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Intrinsics.checkNotNullParameter(upstream, "upstream");

        Observable<T> result = upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                callback.invoke(LoadStateView.LoadState.Loading.LOADING);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                AppLogger.logger.logError("RetryLoadStateTransform", it, "an error occurred in " + CallbackLoadStateTransformer.this, new Object[0]);
                // Retry pushes true into the subject; retryWhen then resubscribes upstream, which
                // reports LOADING again.
                final class RetryAction extends Lambda<Object> implements Function0<Object> {
                    RetryAction() {
                        super(0);
                    }

                    private void retry() {
                        subject.emitNext(true);
                    }

                    @Override
                    public /* synthetic */ Object invoke() {
                        retry();
                        return Unit.INSTANCE;
                    }
                }
                Function0<?> retry = new RetryAction();
                callback.invoke(new LoadStateView.LoadState.Failed(it, retry));
            }
        })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public final void accept(T it) {
                        callback.invoke(LoadStateView.LoadState.LoadStatePreset.SUCCESS);
                    }
                }).retryWhen(
                        new Function<Observable<Throwable>, NetworkConnectSubject>() {
                            // The error stream is ignored and the subject alone drives retries, so
                            // downstream does not receive the upstream error and instead waits on
                            // the subject. Subscribing to the subject registers its network
                            // listener.
                            @Override
                            public final NetworkConnectSubject apply(final Observable<Throwable> it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                return subject;
                            }
                        }
                ).doFinally(new Action() {
                    // Runs on completion, error or disposal, so the listener added when retryWhen
                    // subscribed the subject does not outlive the stream.
                    @Override
                    public final void run() {
                        subject.unregisterListener();
                    }
                });

        Intrinsics.checkNotNullExpressionValue(result, "upstream.doOnSubscribe {\u2026ignal.onFinal()\n        }");

        return result;
    }
}
