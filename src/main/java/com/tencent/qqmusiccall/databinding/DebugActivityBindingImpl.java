/*
 * Binds a DebugViewModel to the debug screen. The RecyclerView receives the model's root cell
 * through a list binding adapter, while the Toolbar is only mapped by id. setViewModel stores the
 * model and marks bit 0x2 without registering for the model's own changes. executeBindings reads
 * the root cell, registers it in slot 0 so that its notifications set bit 0x1, and hands it to the
 * adapter.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.debug.DebugViewModel;

public class DebugActivityBindingImpl extends DebugActivityBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The Toolbar is found by id and placed in bindings[2]. The root and the RecyclerView
        // reach indexes 0 and 1 through their tags, which the constructor then clears.
        sViewsWithIds.put(com.tencent.qqmusiccall.R.id.toolbar, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public DebugActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DebugActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so the first pass binds the list even before any
                // view model is set, passing a null root cell.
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
        // Only variable id 37 is accepted; any other id returns false.
        if (37 == variableId) {
            setViewModel((DebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DebugViewModel ViewModel) {
        // There is no updateRegistration call for the view model, so only a new setViewModel call
        // or a change to the root cell triggers a rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRootCellChanged((com.tencent.qqmusiccall.frontend.usecase.debug.DebugRootCell) object, fieldId);
        }
        return false;
    }
    private boolean onRootCellChanged(com.tencent.qqmusiccall.frontend.usecase.debug.DebugRootCell RootCell, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        com.tencent.qqmusiccall.frontend.usecase.debug.DebugViewModel viewModel = this.viewModel;
        com.tencent.qqmusiccall.frontend.usecase.debug.DebugRootCell RootCell = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rootCell2
                    RootCell = (com.tencent.qqmusiccall.frontend.usecase.debug.DebugRootCell) viewModel.getRootCell2();
                }
            // Moves the slot 0 listener to the current root cell, or drops it when there is none.
            updateRegistration(0, RootCell);
        }
        if ((dirtyFlags & 0x7L) != 0) {

        com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.bindListViewModel(this.recyclerView, RootCell, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rootCell2
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
