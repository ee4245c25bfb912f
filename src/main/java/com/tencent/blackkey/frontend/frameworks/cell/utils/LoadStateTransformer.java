/*
 * Drives an ObservableField load state from an Observable of lists: LOADING on subscribe, Failed
 * with a retry action on error, SUCCESS for each list, and Empty on completion when no items
 * arrived or when shouldRetry returns true. Errors are retried through a NetworkConnectSubject,
 * either by the Failed retry action or on network reconnection, and its network listener is
 * removed in doFinally. The item count and the subject live in the instance, so every stream it is
 * applied to shares them.
 */
package com.tencent.blackkey.frontend.frameworks.cell.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public final class LoadStateTransformer<T> implements ObservableTransformer<List<T>, List<T>> {
    private final ObservableField<LoadStateView.LoadState> loadState;
    private final NetworkConnectSubject subject;
    private final Function0<Boolean> shouldRetry;
    /**
     * Items seen since the latest subscription. It is reset on each subscribe, including the
     * resubscribe of a retry, so it reflects only the current attempt.
     */
    private int count;

    public LoadStateTransformer(@NonNull ObservableField<LoadStateView.LoadState> loadState, @Nullable Function0<Boolean> function0) {
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        this.loadState = loadState;
        this.shouldRetry = function0;
        this.subject = new NetworkConnectSubject(null, null, 3, null);
    }

    /**
     * Default-argument bridge: when bit 2 of mask is set, shouldRetry was omitted and becomes
     * null.
     */
    public LoadStateTransformer(ObservableField<LoadStateView.LoadState> loadState, Function0<Boolean> function0, int mask, DefaultConstructorMarker marker) {
        this(loadState, (mask & 2) != 0 ? null : function0);
    }

    public final Function0<Boolean> getShouldRetry() {
        return shouldRetry;
    }

    public LoadStateTransformer(ObservableField<LoadStateView.LoadState> loadState) {
        this(loadState, null);
    }

    /**
     * Binds to the container's own load-state field, so state changes show wherever that field is
     * bound.
     */
    public LoadStateTransformer(ICellContainer vm, Function0<Boolean> shouldRetry) {
        this(
                vm.getLoadState(),
                shouldRetry
        );
        Intrinsics.checkNotNullParameter(vm, "vm");
    }

    /**
     * The same bit-2 default as above, for the container form.
     */
    public LoadStateTransformer(ICellContainer vm, Function0<Boolean> function0, int mask, DefaultConstructorMarker marker) {
        this(vm, (mask & 2) != 0 ? null : function0);
    }

    @Override
    public ObservableSource<List<T>> apply(Observable<List<T>> upstream) {
        Intrinsics.checkNotNullParameter(upstream, "upstream");

        Observable<List<T>> result = upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                LoadStateTransformer.this.count = 0;
                LoadStateTransformer.this.loadState.set(LoadStateView.LoadState.Loading.LOADING);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                AppLogger.logger.logError("RetryLoadStateTransform", it, "an error occurred in " + LoadStateTransformer.this, new Object[0]);
                ObservableField<LoadStateView.LoadState> state = LoadStateTransformer.this.loadState;
                Intrinsics.checkNotNullExpressionValue(it, "it");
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
                // The retry action emits on the subject and retryWhen resubscribes upstream, so
                // the field goes back to LOADING.
                state.set(new LoadStateView.LoadState.Failed(it, retry));
            }
        })
                .doOnNext(new Consumer<List<T>>() {
                    @Override
                    public final void accept(List<T> it) {
                        // SUCCESS is set for every list, even an empty one, so an empty first list
                        // still shows SUCCESS until completion.
                        LoadStateTransformer.this.count += it.size();
                        LoadStateTransformer.this.loadState.set(LoadStateView.LoadState.LoadStatePreset.SUCCESS);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        // Example: one list of 3 items followed by completion leaves SUCCESS when
                        // shouldRetry is null or returns false. A single empty list goes LOADING,
                        // then SUCCESS, then Empty. A non-null shouldRetry that returns true gives
                        // Empty even after 3 items. Empty's mask 7 leaves its three parameters at
                        // their defaults.
                        if ((shouldRetry != null) && shouldRetry.invoke()) {
                            LoadStateTransformer.this.loadState.set(new LoadStateView.LoadState.Empty(null, null, null, 7, null));
                            return;
                        }
                        if (LoadStateTransformer.this.count == 0) {
                            LoadStateTransformer.this.loadState.set(new LoadStateView.LoadState.Empty(null, null, null, 7, null));
                        }
                    }
                }).retryWhen(
                        new Function<Observable<Throwable>, NetworkConnectSubject>() {
                            // The errors observable is not used; only subject emissions trigger a
                            // resubscription, and subscribing to the subject registers its network
                            // listener.
                            @Override
                            public final NetworkConnectSubject apply(final Observable<Throwable> it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                return LoadStateTransformer.this.subject;
                            }
                        }
                ).doFinally(new Action() {
                    @Override
                    public final void run() {
                        subject.unregisterListener();
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "upstream.doOnSubscribe {\u2026ignal.onFinal()\n        }");
        return result;
    }
}
