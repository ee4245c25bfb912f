/*
 * Binds the home content screen's layout to a HomeContentViewModel. The constructor captures
 * twelve views, passes the nine with ids to the base class and keeps three here, which it updates
 * from the model. setItem and change events from the two observed objects each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits and rereads
 * the chain from item to CategoryRootCell to the ObservableField of LoadState. It re-registers
 * listeners on the last two and pushes the results into the load-state view and the recycler view.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import com.tencent.qqmusiccall.R;

public class HomeContentFragmentBindingImpl extends HomeContentFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array; slots 0 to 2 have no entry here and hold the
     * views that only this class binds.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_appbar, 3);
        sViewsWithIds.put(R.id.homeTopContainer, 4);
        sViewsWithIds.put(R.id.homeTabTitle, 5);
        sViewsWithIds.put(R.id.homeSearchButton, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.tab_more, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.dropDownContainer, 10);
        sViewsWithIds.put(R.id.dropDownContainerClose, 11);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView loadStateView;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public HomeContentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length 12 covers slots 0 through 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeContentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 for the CategoryRootCell and 1 for its
        // load-state field, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.tencent.qqmusiccall.frontend.widget.DropDownContainer) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.loadStateView = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[1];
        this.loadStateView.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with flag 0x8 alone, so the first executeBindings runs both adapters even before
        // any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value of the field.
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
        // 37 is the BR id of the bound variable
        if (37 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.ringtone.HomeContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.qqmusiccall.frontend.usecase.ringtone.HomeContentViewModel Item) {
        // The item itself is not registered for change events; only the objects read from it in
        // executeBindings are, so calling setItem again is how the whole model is swapped.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 37 matches the id checked in setVariable.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers come from the updateRegistration calls in executeBindings.
                return onChangeViewModelState((com.tencent.qqmusiccall.frontend.usecase.ringtone.CategoryRootCell) object, fieldId);
            case 1 :
                return onChangeLoadState((androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.tencent.qqmusiccall.frontend.usecase.ringtone.CategoryRootCell ViewModelState, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object change of the CategoryRootCell marks flag 0x1, which lies in
                    // both masks and so reaches the load-state adapter and the list adapter.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A new load-state value marks only 0x2, which is outside mask 0xd: with flags
                    // 0x2 alone the LoadStateView is redrawn and the RecyclerView binding is left
                    // untouched.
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
            // Copying and clearing under the lock means changes arriving while the views are being
            // set mark new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> localFieldViewModelStateLoadState = null;
        com.tencent.qqmusiccall.frontend.usecase.ringtone.CategoryRootCell viewModelState = null;
        com.tencent.qqmusiccall.frontend.usecase.ringtone.HomeContentViewModel item = this.mItem;
        com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState viewModelStateLoadStateLoadState = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (item != null) {
                    // read item.viewModelState
                    viewModelState = item.getListViewModel();
                }
            // Re-registering slot 0 on every pass moves the listener to whatever cell the item now
            // returns; with a null item the slot is registered with null.
            updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read item.viewModelState.loadState
                    localFieldViewModelStateLoadState = viewModelState.getLoadState();
                }
            // Likewise for slot 1; if the cell is null this slot gets null and the state passed on
            // below stays null.
            updateRegistration(1, localFieldViewModelStateLoadState);


            if ((dirtyFlags & 0xfL) != 0) {

                    if (localFieldViewModelStateLoadState != null) {
                        // read item.viewModelState.loadState.get()
                        viewModelStateLoadStateLoadState = localFieldViewModelStateLoadState.get();
                    }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Receives null whenever the item, the cell or the field is missing.
            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setLoadState(this.loadStateView, viewModelStateLoadStateLoadState);
        }
        // Mask 0xd is 0x1, 0x4 and 0x8: a new cell, a new item or a full invalidation rebinds the
        // list, passing the two false arguments unchanged.
        if ((dirtyFlags & 0xdL) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.bindListViewModel(this.recyclerView, viewModelState, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.viewModelState
        flag 1 (0x2L): item.viewModelState.loadState
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
