package com.tencent.qqmusiccall.frontend.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IPaging;
import com.tencent.blackkey.frontend.utils.SimpleLoadOnDemandListener;
import com.tencent.qqmusiccall.databinding.BaseListCellFragmentBinding;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\u001a\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u000f2\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\f\u0010\u0019\u001a\u0006\u0012\u0002\b\u00030\tH&R\u001e\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0004@BX\u0084.\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u001e\u0010\b\u001a\u0006\u0012\u0002\b\u00030\tX\u0084.\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\r\u00a8\u0006\u001a", d2 = {"Lcom/tencent/qqmusiccall/frontend/frameworks/base/BaseListFragment;", "Lcom/tencent/blackkey/frontend/frameworks/baseactivity/BaseFragment;", "()V", "<set-?>", "Lcom/tencent/qqmusiccall/databinding/BaseListCellFragmentBinding;", "_binding", "get_binding", "()Lcom/tencent/qqmusiccall/databinding/BaseListCellFragmentBinding;", "viewModel", "Lcom/tencent/qqmusiccall/frontend/frameworks/base/BaseListCellViewModel;", "getViewModel", "()Lcom/tencent/qqmusiccall/frontend/frameworks/base/BaseListCellViewModel;", "setViewModel", "(Lcom/tencent/qqmusiccall/frontend/frameworks/base/BaseListCellViewModel;)V", "doOnCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "doOnViewCreated", "", "view", "initViewModel", "app_release"})
public abstract class BaseListFragment extends BaseFragment {
    private HashMap $_findViewCache;
    protected BaseListCellViewModel<?> viewModel;
    private BaseListCellFragmentBinding binding;

    protected final BaseListCellFragmentBinding getBinding() {
        BaseListCellFragmentBinding baseListCellFragmentBinding = this.binding;
        if (baseListCellFragmentBinding != null) {
            return baseListCellFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }

    /** The binding as Kotlin subclasses name it (_binding). */
    protected final BaseListCellFragmentBinding get_binding() {
        return getBinding();
    }

    protected final BaseListCellViewModel<?> getViewModel() {
        BaseListCellViewModel<?> baseListCellViewModel = this.viewModel;
        if (baseListCellViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return baseListCellViewModel;
    }

    public abstract BaseListCellViewModel<?> initViewModel();

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        BaseListCellFragmentBinding inflate = BaseListCellFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "BaseListCellFragmentBind…flater, container, false)");
        this.binding = inflate;
        if (inflate != null) {
            inflate.setLifecycleOwner((LifecycleOwner) this);
            this.viewModel = initViewModel();
            BaseListCellFragmentBinding baseListCellFragmentBinding = this.binding;
            if (baseListCellFragmentBinding != null) {
                BaseListCellViewModel<?> baseListCellViewModel = this.viewModel;
                if (baseListCellViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }
                baseListCellFragmentBinding.setViewModel(baseListCellViewModel);
                BaseListCellFragmentBinding baseListCellFragmentBinding2 = this.binding;
                if (baseListCellFragmentBinding2 != null) {
                    RecyclerView recyclerView = baseListCellFragmentBinding2.recyclerView;
                    BaseListCellViewModel<?> baseListCellViewModel2 = this.viewModel;
                    if (baseListCellViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }
                    recyclerView.addOnScrollListener(new SimpleLoadOnDemandListener((IPaging) baseListCellViewModel2, 0, 2, null));
                    recyclerView.setClipToPadding(false);
                    BaseListCellViewModel<?> baseListCellViewModel3 = this.viewModel;
                    if (baseListCellViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }
                    baseListCellViewModel3.initData();
                    BaseListCellFragmentBinding baseListCellFragmentBinding3 = this.binding;
                    if (baseListCellFragmentBinding3 != null) {
                        return baseListCellFragmentBinding3.getRoot();
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
