/*
 * Binds the workshop entry fragment: a WorkshopEntryViewModel supplies a WorkshopEntryRootCell
 * list, which is bound into the layout's RecyclerView. Bit 0x1 marks a change reported by the
 * observed cell list, 0x2 a newly set view model, and 0x4 full invalidation. Any of these makes
 * executeBindings re-read the list, re-register it as observed field 0 and rebind the
 * RecyclerView.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.R;

public class WorkshopEntryFragmentBindingImpl extends WorkshopEntryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by id, slot 1 (the RecyclerView) is found by its tag, and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 2);
        sViewsWithIds.put(R.id.homeTopContainer, 3);
        sViewsWithIds.put(R.id.homeTabTitle, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public WorkshopEntryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WorkshopEntryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is used for the cell list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            );
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Overwritten with 0x4 by the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 37 is the id of the view model variable
        if (37 == variableId) {
            setViewModel((com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryViewModel viewModel) {
        // The model itself is not registered for change callbacks; only the list read from it is,
        // inside executeBindings.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryRootCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryRootCell Item, int fieldId) {
        // Only property id 0 of the list marks it dirty; any other id returns false and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryViewModel viewModel = this.viewModel;
        com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryRootCell viewModelCellList = null;
        // end field declarations

        if ((dirtyFlags & 0x7L) != 0) {
            
                // A null view model leaves the list null, and the null list is still passed to the
                // adapter call below.
                if (viewModel != null) {
                    // read viewModel.getCellList()
                    viewModelCellList = viewModel.getCellList();
                }
            // Re-registering on each pass moves the listener from the previous list to the current
            // one, or drops it when the list is null.
            updateRegistration(0, viewModelCellList);

            // Example: flags of 0x1 from a list change give 0x1 & 0x7 = 1, so the same list is
            // rebound. Both boolean arguments are passed as false.
            BindingAdapters.bindListViewModel(this.recyclerView, viewModelCellList, false, false);
        }
    }
}
