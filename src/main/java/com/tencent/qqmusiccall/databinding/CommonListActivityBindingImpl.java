/*
 * Binds a list screen's view model to its views. setViewModel or setVariable stores the model and
 * sets a dirty bit, observer callbacks from the model or its loadState field set more bits, and
 * requestRebind leads to executeBindings, which refreshes only the views those bits affect. Bit
 * 0x1 marks a loadState change, 0x2 a new or changed view model, and 0x4 a full invalidation. The
 * load state view is refreshed for any bit, but the RecyclerView only for 0x2 or 0x4. Flag reads
 * and writes are synchronized because changes may be reported from other threads while a rebind is
 * pending.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.R;

public class CommonListActivityBindingImpl extends CommonListActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the toolbar at slot 3 of the four-entry array that mapBindings fills; the other slots
     * are found through the tags on the layout's views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolBar, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView loadStateView;
    // variables
    private long mDirtyFlags = -1L;

    public CommonListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots: slot 0 for the view model's loadState field and slot 1
        // for the view model itself.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.tencent.blackkey.frontend.widget.CenteredTitleToolbar) bindings[3]
            );
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags that were used to locate each view once the view is held in a field.
        this.root.setTag(null);
        this.loadStateView = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[2];
        this.loadStateView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (17 == variableId) {
            setViewModel((com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Sends the same id that setVariable routes here, so listeners on this binding learn that
        // the view model changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadState((ObservableField<LoadStateView.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the observed loadState field sets only 0x1, so the next pass updates the load
     * state view and leaves the list alone, because 0x1 & 0x6 is 0.
     */
    private boolean onChangeViewModelLoadState(ObservableField<LoadStateView.LoadState> ViewModelLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel ViewModel, int fieldId) {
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
            // Copying and clearing under the lock means a change reported during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel viewModel = this.mViewModel;
        ObservableField<LoadStateView.LoadState> ViewModelLoadState = null;
        LoadStateView.LoadState viewModelLoadStateGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadState
                    ViewModelLoadState = viewModel.getLoadState();
                }
                // Re-registers slot 0 on the current model's loadState field, which moves the
                // listener when the model is swapped; when there is no model the value is null and
                // the slot is left unobserved.
                updateRegistration(0, ViewModelLoadState);


                if (ViewModelLoadState != null) {
                    // read viewModel.loadState.get()
                    viewModelLoadStateGet = ViewModelLoadState.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setLoadState(this.loadStateView, viewModelLoadStateGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.bindListViewModel(this.recyclerView, viewModel, false, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
