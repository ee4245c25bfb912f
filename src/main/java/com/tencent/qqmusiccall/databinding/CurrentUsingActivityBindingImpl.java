/*
 * Binds a CurrentUsingViewModel's root cell to a RecyclerView and that cell's load state to a
 * LoadStateView. setViewModel, or a change in either observed object, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits and walks from the view model
 * to the root cell to its load state. It then re-registers both observed objects and applies the
 * results.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingRootCell;
import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingViewModel;

public class CurrentUsingActivityBindingImpl extends CurrentUsingActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no binding tag, so this table places it at position 3;
        // positions 0 to 2 come from tags.
        sViewsWithIds.put(R.id.toolBar, 3);
    }
    // views
    private final CoordinatorLayout rootLayout;
    private final LoadStateView mboundView2;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public CurrentUsingActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CurrentUsingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 (root cell) and 1 (its load state) are the two observed local fields.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (CenteredTitleToolbar) bindings[3]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (LoadStateView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is a full rebind and passes both masks in executeBindings.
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
        if (37 == variableId) {
            setViewModel((CurrentUsingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CurrentUsingViewModel viewModel) {
        // The view model is not registered for change events; only its root cell and that cell's
        // load state are, inside executeBindings.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler counts only fieldId 0, the whole-object change, and returns true so the
        // base class requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRootCell((CurrentUsingRootCell) object, fieldId);
            case 1 :
                return onChangeViewModelLoadState((ObservableField<LoadStateView.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRootCell(CurrentUsingRootCell viewModelRootCell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadState(ObservableField<LoadStateView.LoadState> viewModelLoadState, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrentUsingViewModel viewModel = this.viewModel;
        LoadStateView.LoadState loadStateGet = null;
        CurrentUsingRootCell viewModelRootCell = null;

        // Mask 0xf is every bit, so any dirty bit re-reads the whole chain. Registering slot 0
        // before reading the load state keeps slot 1 tied to the current root cell's field. A null
        // view model or root cell unregisters the slots and leaves both values null.
        if ((dirtyFlags & 0xfL) != 0) {
                ObservableField<LoadStateView.LoadState> viewModelLoadState = null;

                if (viewModel != null) {
                    viewModelRootCell = viewModel.getRootCell();
                }
                updateRegistration(0, viewModelRootCell);


                if (viewModelRootCell != null) {
                    viewModelLoadState = viewModelRootCell.getLoadState();
                }
                updateRegistration(1, viewModelLoadState);


                if (viewModelLoadState != null) {
                    loadStateGet = viewModelLoadState.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.setLoadState(this.mboundView2, loadStateGet);
        }
        // Mask 0xd leaves out the load-state bit 0x2. Example: the load state alone changes and
        // mDirtyFlags is 0x2, so the LoadStateView is updated but the same root cell is not passed
        // to the RecyclerView again.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindListViewModel(this.recyclerView, viewModelRootCell, false, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.rootCell
        flag 1 (0x2L): viewModel.rootCell.loadState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
