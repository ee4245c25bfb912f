package com.tencent.blackkey.frontend.frameworks.retry;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u0002H\u00010\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u001c\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000\u00072\f\u0010\b\u001a\b\u0012\u0004\u0012\u00028\u00000\tH\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n"}, d2 = {"Lcom/tencent/blackkey/frontend/frameworks/cell/utils/RetryLoadStateTransformSingle;", "T", "Lio/reactivex/SingleTransformer;", "vm", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;", "(Lcom/tencent/blackkey/frontend/frameworks/cell/ICellContainer;)V", "apply", "Lio/reactivex/SingleSource;", "upstream", "Lio/reactivex/Single;", "platform_release"})
public final class RetryLoadStateTransformSingle<T> implements SingleTransformer<T, T> {
    private final ICellContainer vm;

    public RetryLoadStateTransformSingle(ICellContainer vm) {
        Intrinsics.checkParameterIsNotNull(vm, "vm");
        this.vm = vm;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        Single<T> result = upstream.toObservable().compose(new RetryLoadStateCallbackTransform<T>(new Function1<LoadStateView.LoadState, Unit>() {
            @Override
            public Unit invoke(LoadStateView.LoadState it) {
                vm.getLoadState().set(it);
                return Unit.INSTANCE;
            }
        })).firstOrError();
        Intrinsics.checkExpressionValueIsNotNull(result, "upstream.toObservable().\u2026        }).firstOrError()");
        return result;
    }
}
