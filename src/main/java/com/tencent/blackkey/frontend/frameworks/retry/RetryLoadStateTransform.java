package com.tencent.blackkey.frontend.frameworks.retry;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.utils.NetworkConnectSubject;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\0H\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\0*\u0004\b\0\u0010\u00012\u001a\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00010\u0003\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00010\u00030\u0002B!\b\u0016\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0010\b\u0002\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\tB%\u0012\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000b\u0012\u0010\b\u0002\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\rJ(\u0010\u0013\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00030\u00142\u0012\u0010\u0015\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00030\u0016H\u0016R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0019\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0010R\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017"}, d2 = {"Lcom/tencent/blackkey/frontend/frameworks/cell/utils/RetryLoadStateTransform;", "T", "Lio/reactivex/ObservableTransformer;", "", "vm", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;", "isEmpty", "Lkotlin/Function0;", "", "(Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;Lkotlin/jvm/functions/Function0;)V", "loadState", "Landroidx/databinding/ObservableField;", "Lcom/tencent/blackkey/frontend/frameworks/datahint/LoadStateView$State;", "(Landroidx/databinding/ObservableField;Lkotlin/jvm/functions/Function0;)V", "count", "", "()Lkotlin/jvm/functions/Function0;", "retrySignal", "Lcom/tencent/blackkey/frontend/frameworks/cell/utils/NetworkConnectSubject;", "apply", "Lio/reactivex/ObservableSource;", "upstream", "Lio/reactivex/Observable;", "platform_release"})
public final class RetryLoadStateTransform<T extends List<?>> implements ObservableTransformer<T, T> {
    private int count;
    private final Function0<Boolean> isEmpty;
    private final ObservableField<LoadStateView.LoadState> loadState;
    private final NetworkConnectSubject retrySignal;

    public RetryLoadStateTransform(ICellContainer vm, Function0<Boolean> isEmpty) {
        this(vm.getLoadState(), isEmpty);
    }

    public /* synthetic */ RetryLoadStateTransform(ICellContainer vm, Function0 isEmpty, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(vm, (mask & 2) != 0 ? null : isEmpty);
    }

    public final Function0<Boolean> isEmpty() {
        return this.isEmpty;
    }

    public RetryLoadStateTransform(ObservableField<LoadStateView.LoadState> loadState, Function0<Boolean> isEmpty) {
        Intrinsics.checkParameterIsNotNull(loadState, "loadState");
        this.loadState = loadState;
        this.isEmpty = isEmpty;
        this.retrySignal = new NetworkConnectSubject(null, null, 3, null);
    }

    public /* synthetic */ RetryLoadStateTransform(ObservableField loadState, Function0 isEmpty, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(loadState, (mask & 2) != 0 ? null : isEmpty);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        Observable result = upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                count = 0;
                loadState.set(LoadStateView.LoadState.Loading.INSTANCE);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                AppLogger.INSTANCE.error("RetryLoadStateTransform", error, "an error occurred in " + RetryLoadStateTransform.this,
                        new Object[0]);
                loadState.set(new LoadStateView.LoadState.Error(error, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        retrySignal.emitNext(true);
                        return Unit.INSTANCE;
                    }
                }));
            }
        }).doOnNext(new Consumer<List>() {
            @Override
            public void accept(List list) {
                count = count + list.size();
                loadState.set(LoadStateView.LoadState.Success.INSTANCE);
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() {
                // Show the empty state when the caller says so or nothing was received
                if (isEmpty() != null && isEmpty().invoke()) {
                    loadState.set(new LoadStateView.LoadState.Empty(null, null, null, 7, null));
                } else if (count == 0) {
                    loadState.set(new LoadStateView.LoadState.Empty(null, null, null, 7, null));
                }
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
