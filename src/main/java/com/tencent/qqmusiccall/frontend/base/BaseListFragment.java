/*
 * Base for fragments that show one paged list. doOnCreateView inflates the shared list binding and
 * asks the subclass for a view model through createViewModel. It binds that view model, attaches a
 * load-on-demand scroll listener that drives the view model as IPaging, pads the RecyclerView, and
 * only then starts loading with initData.
 */
package com.tencent.qqmusiccall.frontend.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseFragment;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IPaging;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.utils.SimpleLoadOnDemandListener;
import com.tencent.qqmusiccall.databinding.BaseListCellFragmentBinding;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;

import java.util.HashMap;

public abstract class BaseListFragment extends BaseFragment {

    /**
     * Only ever cleared, in clearCache when the view is destroyed.
     */
    private HashMap findViewCache;
    private BaseListCellFragmentBinding binding;
    /**
     * Replaced on every doOnCreateView, so a recreated view gets a fresh view model from
     * createViewModel.
     */
    protected BaseListCellViewModel<?> viewModel;

    protected final BaseListCellFragmentBinding getBinding() {
        return this.binding;
    }

    protected final BaseListCellViewModel<?> getViewModel() {
        return this.viewModel;
    }

    @Override
    public void doOnViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        this.binding = BaseListCellFragmentBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        // The view model must exist before it is set on the binding and before the scroll listener
        // casts it.
        this.viewModel = this.createViewModel();
        this.binding.setViewModel(this.viewModel);

        RecyclerView recyclerView = this.binding.recyclerView;
        // The cast requires every createViewModel result to also implement IPaging, otherwise
        // creating the view throws ClassCastException.
        recyclerView.addOnScrollListener(new SimpleLoadOnDemandListener((IPaging) this.viewModel, 0, 2, null));
        recyclerView.setPadding(0, DimensionUtils.dpToPxInt(10), 0, DimensionUtils.dpToPxInt(10));
        // With clipping off, rows scroll through the 10dp top and bottom padding instead of being
        // cut off at it.
        recyclerView.setClipToPadding(false);

        // Loading starts only after the binding and scroll listener are wired, so the first
        // results reach the bound views.
        this.viewModel.initData();
        return this.binding.getRoot();
    }

    public void clearCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    public abstract BaseListCellViewModel<?> createViewModel();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
