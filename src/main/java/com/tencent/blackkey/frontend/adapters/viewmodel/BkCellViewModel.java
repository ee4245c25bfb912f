package com.tencent.blackkey.frontend.adapters.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.ICellContainer;
import com.tencent.blackkey.frontend.frameworks.retry.RetryLoadStateTransformSingle;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.blackkey.frontend.frameworks.viewmodel.ListViewModelComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.LazyKt;
import kotlin.Metadata;

import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = {"\0<\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003B\r\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\r\u0010\u0010\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\rJ\u0014\u0010\u0011\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\u00130\u0012H&J\u001a\u0010\u0015\u001a\u00020\u00162\u0010\b\u0002\u0010\u0017\u001a\n\u0012\u0004\u0012\u00020\u0016\u0018\u00010\u0018H\u0016J\b\u0010\u0019\u001a\u00020\u0016H\u0014J\b\u0010\u001a\u001a\u00020\u0016H\u0014R\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u001b\u0010\u000b\u001a\u00028\08FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\f\u0010\r\u00a8\u0006\u001b"}, d2 = {"Lcom/tencent/blackkey/frontend/adapters/viewmodel/BkCellViewModel;", "T", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "Lcom/tencent/blackkey/frontend/adapters/viewmodel/BkViewModel;", "application", "Landroid/app/Application;", "(Landroid/app/Application;)V", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "getDisposable", "()Lio/reactivex/disposables/CompositeDisposable;", "rootCell", "getRootCell", "()Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "rootCell$delegate", "Lkotlin/Lazy;", "createRootCell", "fetchCells", "Lio/reactivex/Single;", "", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "load", "", "onFinish", "Lkotlin/Function0;", "onCleared", "onLoadFinish", "platform_release"})
public abstract class BkCellViewModel<T extends com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel> extends com.tencent.blackkey.frontend.adapters.viewmodel.BkViewModel {
    
    /**
     * 通过 createRootCell 延迟创建并持有 RootCell.
     */
    private final kotlin.Lazy rootCell$delegate;
    
    private final io.reactivex.disposables.CompositeDisposable disposable;
    
    /**
     * 在完成数据获取后调用.
     */
    protected void onLoadFinish() {
    }
    
    /**
     * 用于创建 RootCell
     */
    public abstract T createRootCell();
    
    /**
     * 获取最初的 Cell 列表.
     */
    public abstract io.reactivex.Single<java.util.List<com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel>> fetchCells();
    
    /**
     * 获取 Cell 列表并交给 RootCell, 之后调用 onLoadFinish 与 onFinish.
     */
    public void load(kotlin.jvm.functions.Function0<kotlin.Unit> onFinish) {
        disposable.add(fetchCells()
                .compose(new RetryLoadStateTransformSingle((ICellContainer) getRootCell()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    IListViewModel.setCells$default(getRootCell(), (List<? extends IItemViewModel>) list, null, 2, null);
                    onLoadFinish();
                    if (onFinish != null) {
                        onFinish.invoke();
                    }
                }, LoadErrorHandler.INSTANCE));
    }
    
    public final T getRootCell() {
        return (T) rootCell$delegate.getValue();
    }

    // The root cell under the name the bindings read.
    public final T getRootCell2() {
        return getRootCell();
    }
    
    public final io.reactivex.disposables.CompositeDisposable getDisposable() {
        return disposable;
    }
    
    @java.lang.Override()
    protected void onCleared() {
        super.onCleared();
        disposable.dispose();
    }
    
    public BkCellViewModel(android.app.Application application) {
        super(application);
        rootCell$delegate = LazyKt.lazy(() -> (T) autoDispose2((ListViewModelComponent) createRootCell()));
        disposable = new CompositeDisposable();
    }
}
