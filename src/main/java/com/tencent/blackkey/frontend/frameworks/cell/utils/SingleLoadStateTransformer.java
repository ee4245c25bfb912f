/*
 * Applies the callback load-state flow to a Single and writes each state into a container's
 * load-state field.
 */
package com.tencent.blackkey.frontend.frameworks.cell.utils;

import androidx.annotation.NonNull;

import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class SingleLoadStateTransformer<T> implements SingleTransformer<T, T> {

    private final ICellContainer container;

    public SingleLoadStateTransformer(@NonNull ICellContainer vm) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.container = vm;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        Intrinsics.checkNotNullParameter(upstream, "upstream");

        // Reads container.getLoadState() on every call and sets the new state on that field.
        final class StateSetter extends Lambda<Unit> implements Function1<LoadStateView.LoadState, Unit> {
            StateSetter() {
                super(1);
            }

            private void setState(LoadStateView.LoadState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                container.getLoadState().set(it);
            }

            @Override
            public Unit invoke(LoadStateView.LoadState loadState) {
                setState(loadState);
                return Unit.INSTANCE;
            }
        }

        // The Single becomes an Observable so CallbackLoadStateTransformer can report and retry
        // it; creating a new one per apply gives each Single its own retry subject. firstOrError
        // turns the first successful value back into a Single, and an error waits on the retry
        // subject instead of failing the Single.
        Single<T> single = upstream.toObservable().compose(new CallbackLoadStateTransformer<T>(new StateSetter())).firstOrError();

        Intrinsics.checkNotNullExpressionValue(single, "upstream.toObservable().\u2026        }).firstOrError()");
        return single;
    }
}
