/*
 * Connects a BaseListCellViewModel to a LoadStateView and a RecyclerView. Setting the view model,
 * or a change in an observed object, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits and reads
 * viewModel.getRootCell().getLoadState().get(). It re-registers listeners on the cell list and on
 * its load-state field, and pushes the results to the views through BindingAdapters. The bits are
 * 0x1 for a load-state change, 0x2 for a cell-list change, 0x4 for a new view model and 0x8 for a
 * full invalidation.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BaseListCellFragmentBindingImpl extends BaseListCellFragmentBinding {

    /**
     * Both are null: this layout declares no included layouts and no extra views looked up only by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView mboundView2;

    public BaseListCellFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of 3 views: index 0 is the
        // ConstraintLayout root, 1 the RecyclerView, 2 the LoadStateView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseListCellFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two listener slots, used as local id 0 (load-state field) and local id 1 (cell
        // list) by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.mboundView2 = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs a first full bind, so the views reflect the initial, possibly null, view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone matches both masks in executeBindings, so
                // every view is bound again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only flags the change; listener registration for the cell list waits for
            // executeBindings, because it depends on what getRootCell returns at bind time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCellListLoadState((androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState>) object, fieldId);
            case 1 :
                return onChangeCellList((com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCellListLoadState(androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> CellListLoadState, int fieldId) {
        // fieldId 0 is the whole-object notification; changes to a single property of the field
        // return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellList(com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel CellList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives while bindings
            // run sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> viewModelCellListLoadState = null;
        com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel viewModelCellList = null;
        com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState viewModelCellListLoadStateGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

                    // With a null view model all three locals stay null, so both listeners are
                    // dropped and both adapters receive null.
                    if (viewModel != null) {
                        // read viewModel.cellList
                        viewModelCellList = viewModel.getRootCell();
                    }
                    // Moves slot 1's listener to the current cell list, or removes it for null, so
                    // a replaced cell list no longer triggers this binding.
                    updateRegistration(1, viewModelCellList);


                    if (viewModelCellList != null) {
                        // read viewModel.cellList.loadState
                        viewModelCellListLoadState = viewModelCellList.getLoadState();
                    }
                    // Re-registering slot 0 on every pass makes the listener follow the load-state
                    // field of whichever cell list is current.
                    updateRegistration(0, viewModelCellListLoadState);


                    if (viewModelCellListLoadState != null) {
                        // read viewModel.cellList.loadState.get()
                        viewModelCellListLoadStateGet = viewModelCellListLoadState.get();
                    }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setLoadState(this.mboundView2, viewModelCellListLoadStateGet);
        }
        // Mask 0xe leaves out 0x1. For a load-state-only change dirtyFlags is 0x1, and 0x1 & 0xe
        // is 0, so setLoadState runs but the RecyclerView is not rebound.
        if ((dirtyFlags & 0xeL) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.bindListViewModel(this.recyclerView, viewModelCellList, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
