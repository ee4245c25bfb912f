/*
 * Binds a LoadingItemViewModel's load state to the LoadStateView that is this layout's root.
 * setItem registers the item itself in listener slot 0, and executeBindings registers its
 * load-state field in slot 1. A new item, or a change in either observable, marks dirty bits and
 * schedules a rebind. The bits are 0x1 for the item being set or changed, 0x2 for a load-state
 * change and 0x4 for a full invalidation; any of them triggers the single setLoadState call.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CommonContentListCellLoadingBindingImpl extends CommonContentListCellLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView mboundView0;

    public CommonContentListCellLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Count 1 because the root LoadStateView is the only view collected, at bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommonContentListCellLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots: 0 for the item, 1 for its loadState field.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so the first pass calls setLoadState even before any
                // item is set, passing null.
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
        // 8 is the id of the item variable
        if (8 == variableId) {
            setItem((com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id, so the caller knows the variable was not taken.
            return variableSet;
    }

    public void setItem(com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel Item) {
        // Registering first moves slot 0's listener from the previous item to this one, or removes
        // it for null; a whole-object change on the item then sets 0x1 through onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel) object, fieldId);
            case 1 :
                return onChangeItemLoadState((androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLoadState(androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> ItemLoadState, int fieldId) {
        // Only the whole-object notification (fieldId 0) marks 0x2; other field ids return false
        // and cause no rebind.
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
            // Snapshot and clear happen together under the lock, so bits set during the pass
            // schedule a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel item = mItem;
        androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> itemLoadState = null;
        com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState itemLoadStateGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    // With a null item, or a null getLoadState result, itemLoadStateGet stays null
                    // and setLoadState receives null.
                    if (item != null) {
                        // read item.loadState
                        itemLoadState = item.getLoadState();
                    }
                    // Re-registered on each pass, so when the item returns a different field the
                    // old one stops triggering rebinds.
                    updateRegistration(1, itemLoadState);


                    if (itemLoadState != null) {
                        // read item.loadState.get()
                        itemLoadStateGet = itemLoadState.get();
                    }
        }
        // One mask covers all three bits because the load state is the only value pushed to the
        // view.
        if ((dirtyFlags & 0x7L) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setLoadState(this.mboundView0, itemLoadStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
