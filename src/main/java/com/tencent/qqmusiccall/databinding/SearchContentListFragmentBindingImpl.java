/*
 * Binds a BaseViewModel to the search content list: the view model's load-state field drives a
 * LoadStateView, and the view model itself is handed to BindingAdapters.bindItems for the
 * RecyclerView. The view model is observed in slot 0 and its load-state field in slot 1; changes
 * to either set bits in mDirtyFlags. executeBindings snapshots and clears those bits, re-reads the
 * field and applies each view update behind its own mask.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;

public class SearchContentListFragmentBindingImpl extends SearchContentListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    private final FrameLayout rootFrame;

    private final LoadStateView loadStateView;

    public SearchContentListFragmentBindingImpl(DataBindingComponent e, View root) {
        // Three slots: 0 the FrameLayout root, 1 the RecyclerView, 2 the LoadStateView.
        this(e, root, mapBindings(e, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchContentListFragmentBindingImpl(DataBindingComponent e, View root, Object[] bindings) {
        super(e, root, 2,
            (RecyclerView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.loadStateView = (LoadStateView) bindings[2];
        this.loadStateView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh, and both masks in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 31 is the data binding id of the "viewModel" variable
        if (31 == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaseViewModel viewModel) {
        // The view model itself is observed here, so its change notifications with fieldId 0 set
        // 0x1 and rebind both the load state and the list.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelLoadStateStateLoadStateView((ObservableField<LoadStateView.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadStateStateLoadStateView(ObservableField<LoadStateView.LoadState> ViewModelLoadStateStateLoadStateView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        ObservableField<LoadStateView.LoadState> viewModelLoadStateDataStoreGet = null;
        LoadStateView.LoadState viewModelLoadStateDataStoreGetLoadStateError = null;


        // 0x7 covers every bit, so any change re-reads the load state; a null view model or a null
        // field passes null to setLoadState.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                        viewModelLoadStateDataStoreGet = viewModel.getLoadState();
                }
                // Moves slot 1 to the field that getLoadState now returns, dropping the observer
                // on any earlier field.
                updateRegistration(1, viewModelLoadStateDataStoreGet);

            if (viewModelLoadStateDataStoreGet != null) {
                    viewModelLoadStateDataStoreGetLoadStateError = viewModelLoadStateDataStoreGet.get();
            }

        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setLoadState(this.loadStateView, viewModelLoadStateDataStoreGetLoadStateError);
        }
        // 0x5 = all | viewModel, so a change to the load state alone (0x2) leaves the list binding
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.bindItems(this.recyclerView, viewModel, false, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loadState
        flag 2 (0x4L): all
    flag mapping end*/
}
