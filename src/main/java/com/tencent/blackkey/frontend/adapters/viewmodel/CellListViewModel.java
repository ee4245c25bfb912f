/*
 * View model that shows a list of cells under one lazily created root cell. Subclasses supply the
 * root through createRootCell and the data through observeCells. load subscribes on the io
 * scheduler, routes load state through a transformer bound to the root, and on the main thread
 * writes the cells into the root, then calls onCellsLoaded and the optional callback. Load
 * subscriptions live in this class's own CompositeDisposable, separate from the base one, and are
 * disposed after the base cleanup.
 */
package com.tencent.blackkey.frontend.adapters.viewmodel;

import android.app.Application;

import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.cell.utils.SingleLoadStateTransformer;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class CellListViewModel<T extends IListViewModel> extends BaseViewModel {
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Created on first getRootCell call; the registration inside the initializer makes
     * BaseViewModel.onCleared destroy the root cell.
     */
    private final Lazy rootCellLazy;

    public CellListViewModel(Application application) {
        super(application);
        // The root cell is created on first access and registered as a component of this view model.
        this.rootCellLazy = LazyKt.lazy(new Function0<T>() {
            @Override
            public T invoke() {
                return (T) registerComponent((ListViewModelComponent) createRootCell());
            }
        });
    }

    @Override
    protected void onCleared() {
        // Base cleanup runs first, so the root cell is destroyed before pending loads are
        // disposed.
        super.onCleared();
        this.disposable.dispose();
    }

    // Default-argument bridge: bit 0 of the mask selects no callback.
    public static void load$default(CellListViewModel viewModel, Function0 onLoaded, int mask, Object marker) {
        // A non-null marker means a super call with defaults, which this bridge rejects.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: load");
        }
        // For example, a mask of 1 drops the passed callback and loads with none.
        viewModel.load((mask & 1) != 0 ? (Function0) null : onLoaded);
    }

    public void load(final Function0<Unit> onLoaded) {
        // getRootCell forces root creation here. After onCleared, the disposed composite disposes
        // this new subscription at once.
        this.disposable.add(observeCells().compose((SingleTransformer) new SingleLoadStateTransformer((ICellContainer) getRootCell())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<BaseCell>>() {
            @Override
            public void accept(List<BaseCell> list) {
                IListViewModel rootCell = getRootCell();
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                // The mask 2 leaves setCells's second argument at its default.
                IListViewModel.setCells$default(rootCell, list, null, 2, null);
                onCellsLoaded();
                if (onLoaded != null) {
                    onLoaded.invoke();
                }
            }
        }, LoadErrorLogger.LOAD_ERROR_LOGGER));
    }

    /**
     * No-op hook that runs after the cells are set and before the load callback.
     */
    protected void onCellsLoaded() {
    }

    public abstract T createRootCell();

    public final CompositeDisposable getDisposable() {
        return this.disposable;
    }

    public final T getRootCell() {
        return (T) this.rootCellLazy.getValue();
    }

    public abstract Single<List<BaseCell>> observeCells();
}
