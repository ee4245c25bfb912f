package com.tencent.blackkey.frontend.frameworks.loadingcell;

import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0017\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\b\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\r\u00a8\u0006\u000e"}, d2 = {"Lcom/tencent/blackkey/frontend/frameworks/cell/common/CommonLoadingCell;", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "id", "", "title", "", "(JLjava/lang/String;)V", "loadState", "Landroidx/databinding/ObservableField;", "Lcom/tencent/blackkey/frontend/frameworks/datahint/LoadStateView$State;", "getLoadState", "()Landroidx/databinding/ObservableField;", "getTitle", "()Ljava/lang/String;", "platform_release"})
public final class LoadingItemViewModel extends IItemViewModel {
    private final ObservableField<LoadStateView.LoadState> loadState = new ObservableField<>(LoadStateView.LoadState.Loading.INSTANCE);
    private final String title;

    public LoadingItemViewModel(long id, String title) {
        super(id);
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    public final ObservableField<LoadStateView.LoadState> getLoadState() {
        return this.loadState;
    }
}
