package com.tencent.blackkey.frontend.frameworks.retry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.frameworks.cell.utils.NetworkConnectSubject;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0.\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u0002H\u00010\u0002B\u0019\u0012\u0012\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u0004\u00a2\u0006\u0002\u0010\u0007J\u001c\u0010\n\u001a\b\u0012\u0004\u0012\u00028\u00000\u000b2\f\u0010\f\u001a\b\u0012\u0004\u0012\u00028\u00000\rH\u0016R\u001a\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"}, d2 = {"Lcom/tencent/blackkey/frontend/frameworks/cell/utils/RetryLoadStateTransform2;", "T", "Lio/reactivex/ObservableTransformer;", "loadState", "Lkotlin/Function1;", "Lcom/tencent/blackkey/frontend/frameworks/datahint/LoadStateView$State;", "", "(Lkotlin/jvm/functions/Function1;)V", "retrySignal", "Lcom/tencent/blackkey/frontend/frameworks/cell/utils/NetworkConnectSubject;", "apply", "Lio/reactivex/ObservableSource;", "upstream", "Lio/reactivex/Observable;", "platform_release"})
public final class RetryLoadStateCallbackTransform<T> implements ObservableTransformer<T, T> {
    private final Function1<LoadStateView.LoadState, Unit> loadState;
    private final NetworkConnectSubject retrySignal;

    public RetryLoadStateCallbackTransform(Function1<? super LoadStateView.LoadState, Unit> loadState) {
        Intrinsics.checkParameterIsNotNull(loadState, "loadState");
        this.loadState = (Function1<LoadStateView.LoadState, Unit>) loadState;
        this.retrySignal = new NetworkConnectSubject(null, null, 3, null);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        Observable<T> result = upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                loadState.invoke(LoadStateView.LoadState.Loading.INSTANCE);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                AppLogger.INSTANCE.error("RetryLoadStateTransform", error, "an error occurred in " + RetryLoadStateCallbackTransform.this,
                        new Object[0]);
                loadState.invoke(new LoadStateView.LoadState.Error(error, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        retrySignal.emitNext(true);
                        return Unit.INSTANCE;
                    }
                }));
            }
        }).doOnNext(new Consumer<T>() {
            @Override
            public void accept(T item) {
                loadState.invoke(LoadStateView.LoadState.Success.INSTANCE);
            }
        }).retryWhen(new Function<Observable<Throwable>, NetworkConnectSubject>() {
            // Resubscribes whenever the retry signal emits
            @Override
            public NetworkConnectSubject apply(Observable<Throwable> errors) {
                return retrySignal;
            }
        }).doFinally(new Action() {
            @Override
            public void run() {
                retrySignal.unregisterListener();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "upstream.doOnSubscribe {\u2026ignal.onFinal()\n        }");
        return result;
    }
}
