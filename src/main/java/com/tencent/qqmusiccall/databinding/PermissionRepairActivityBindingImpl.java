/*
 * Binds a permission repair screen to a PermissionRepairViewModel: the model's list feeds the
 * RecyclerView, and its pending-count LiveData drives the title text, a lock or unlock image and
 * whether the title or the subtitle is shown. A dirty mask records what changed: 0x1 for the list
 * object, 0x2 for the count value, 0x4 for a new view model and 0x8 for full invalidation.
 * setViewModel and the field-change callbacks only set bits and request a rebind. executeBindings
 * later takes the mask and clears it under the lock, then refreshes only the views whose bits are
 * set.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.permission.adapter.PermissionCountBinder;
import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionRepairViewModel;
import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionListViewModel;

public class PermissionRepairActivityBindingImpl extends PermissionRepairActivityBinding {

    /**
     * No included layouts, so mapBindings gets null here; sViewsWithIds below supplies the views
     * that have ids but no binding expressions, at slots 5, 6 and 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolBar, 6);
        sViewsWithIds.put(R.id.barrier, 7);
    }

    /**
     * Guarded by this; it starts with every bit set, and invalidateAll in the constructor replaces
     * that with 0x8.
     */
    private long mDirtyFlags = -1;

    public PermissionRepairActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an 8-slot array: slot 0 is the coordinator root, 1
        // to 4 are the bound views and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PermissionRepairActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 watches the list model and slot 1 the count LiveData,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[7]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // Clears the tags that mapBindings used to find these views.
        this.coordinatorLayout.setTag(null);
        this.backIcon.setTag(null);
        this.repairList.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 is in both masks 0xd and 0xe, so the list and all
            // count-driven views are rebound.
            mDirtyFlags = 0x8L;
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
        // 37 is the id of the viewModel variable; any other id returns false and stores nothing.
        if (37 == variableId) {
            setViewModel((com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionRepairViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionRepairViewModel viewModel) {
        // The view model itself is not observed; bit 0x4 makes both branches of executeBindings
        // re-read the list and count from the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onIconChanged((PermissionListViewModel) object, fieldId);
            case 1:
                return onStateChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onIconChanged(PermissionListViewModel object, int fieldId) {
        // Only fieldId 0, meaning the whole object, marks the list dirty; any other property id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<Integer> object, int fieldId) {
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
            // Takes a snapshot and clears it under the lock, so changes arriving during binding
            // set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionListViewModel viewModelIcon = null;
        boolean layoutBindingAdaptersGetVisibleGoneIfEmptyString = false;
        java.lang.Integer viewModelStateGetValue = null;
        int adapterBindingAdapterSetTitleStyleAdapterVmState = 0;
        int imageBindingAdaptersBindingAdaptersMipmapIdStrViewModelIconIconGetForeround = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelState = null;
        PermissionRepairViewModel viewModel = mViewModel;
        boolean javaLangObjectNull = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is list change (0x1), new view model (0x4) or full invalidation (0x8).
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon = viewModel.getItems();
                        }
                        // Moves observation to the current list object; with a null view model the
                        // slot is registered with null and any earlier observer is dropped.
                        updateRegistration(0, viewModelIcon);
                }
                // 0xe is count change (0x2), new view model or full invalidation; a list change
                // alone skips the count work.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.getPendingCount();
                        }
                        // Observing the LiveData makes each new value reach onStateChanged through
                        // slot 1.
                        updateLiveDataRegistration(1, viewModelState);


                        if (viewModelState != null) {
                            // read viewModel.state.getValue()
                            viewModelStateGetValue = viewModelState.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.state.getValue())
                        adapterBindingAdapterSetTitleStyleAdapterVmState = ViewDataBinding.safeUnbox(viewModelStateGetValue);
                    // read (ViewDataBinding.safeUnbox(viewModel.state.getValue()) != 0)
                    layoutBindingAdaptersGetVisibleGoneIfEmptyString = (((adapterBindingAdapterSetTitleStyleAdapterVmState) != (0)) ? (true) : (false));
                    // read (ViewDataBinding.safeUnbox(viewModel.state.getValue())) == (0)
                    javaLangObjectNull = ((adapterBindingAdapterSetTitleStyleAdapterVmState) == (0));
                    // A null model, LiveData or value unboxes to 0, so javaLangObjectNull is true
                    // and ic_unlock is picked; a count of 3 picks ic_lock.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(javaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    // read (ViewDataBinding.safeUnbox(viewModel.state.getValue())) == (0) ? @drawable/ic_unlock : @drawable/ic_lock
                    imageBindingAdaptersBindingAdaptersMipmapIdStrViewModelIconIconGetForeround = ((javaLangObjectNull) ? (R.drawable.ic_unlock) : (R.drawable.ic_lock));
                }
        }
        // With count 0 the title is hidden and the subtitle shown; with count 2 the title shows
        // and the subtitle is hidden.
        if ((dirtyFlags & 0xeL) != 0) {

                ImageBindingAdapters.setImageOrClear(this.backIcon, imageBindingAdaptersBindingAdaptersMipmapIdStrViewModelIconIconGetForeround);
                // The title text comes from the raw count, which PermissionCountBinder turns into
                // the displayed text.
                PermissionCountBinder.setPendingCount(this.titleView, adapterBindingAdapterSetTitleStyleAdapterVmState);
                LayoutBindingAdapters.setVisible(this.titleView, layoutBindingAdaptersGetVisibleGoneIfEmptyString, null, null);
                LayoutBindingAdapters.setVisible(this.subtitleView, javaLangObjectNull, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Hands the list model, possibly null, to repairList.
                BindingAdapters.bindListViewModel(this.repairList, viewModelIcon, false, false);
        }
    }
}
