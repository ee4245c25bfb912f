/*
 * Binds a song-list detail screen to its view model, showing the loading status in a load-state
 * view and the list in a recycler view. Setting the item, or a change on either of the two
 * observed objects, raises bits in a shared dirty mask and requests a rebind. executeBindings then
 * takes a snapshot of the mask and clears it under the lock. It re-reads the chain item → root
 * cell → load-state field, moves its observers to the objects it now finds, and pushes the values
 * into the views through BindingAdapters. The bits are 0x1 for a root cell change, 0x2 for a
 * load-state field change, 0x4 for a new item and 0x8 for a full refresh.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.qqmusiccall.R;

public class SonglistDetailActivityBindingImpl extends SonglistDetailActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that carry no binding expression, keyed by view id, with their slot in the
     * bindings array: the app bar at slot 3 and the toolbar at slot 4. mapBindings uses it to fill
     * those two slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView loadStateView;

    public SonglistDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and returns a 5-slot array indexed by slot number, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SonglistDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can watch, local field ids 0 and 1
        // in onFieldChange. Array slots: 0 coordinator, 1 recycler, 2 load-state view, 3 app bar,
        // 4 toolbar.
        super(bindingComponent, root, 2
            , (CoordinatorLayout) bindings[0]
            , (AppBarLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (CenteredTitleToolbar) bindings[4]
            );
        // Clears the view tags that mapBindings used to locate the bound views.
        this.coordinator.setTag(null);
        this.loadStateView = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[2];
        this.loadStateView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so every view gets a value even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the full-refresh bit; because both masks in executeBindings
                // (0xf and 0xd) include 0x8, every block runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (37 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailViewModel Item) {
        // The item itself is not registered for observation; only its root cell and the cell's
        // load-state field are, and executeBindings registers them.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's property 37, then schedules executeBindings.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the root cell, 1 is its
        // load-state field.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLoadState((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailRootCell) object, fieldId);
            case 1 :
                return onChangeLoadStateLiveData((ObservableField<LoadStateView.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLoadState(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailRootCell ItemLoadState, int fieldId) {
        switch (fieldId) {
            // Field id 0 means all properties changed; any other property id is ignored and
            // returns false, so no rebind is triggered.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadStateLiveData(ObservableField<LoadStateView.LoadState> LoadStateLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Taking the snapshot and clearing the mask under the lock means a change that arrives
            // while binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailViewModel item = this.item;
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailRootCell itemLoadState = null;
        ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> loadStateLiveData = null;
        com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState loadStateLoadStateLiveData = null;

        // 0xf covers every bit, so the whole chain is re-read whenever anything changed.
        if ((dirtyFlags & 0xfL) != 0) {


                // A null item leaves the root cell, the field and the load state null, and the
                // views are then bound with null.
                if (item != null) {
                    // read item.rootCell8
                    itemLoadState = item.getRootCell();
                }
                // Moves slot 0's observer to the current root cell, or drops it when the cell is
                // null, so that later changes on the cell reach onFieldChange with id 0.
                updateRegistration(0, itemLoadState);


                // read itemLoadState.loadStateLiveData
                loadStateLiveData = (itemLoadState != null) ? itemLoadState.getLoadState() : null;
                // Slot 1 follows the load-state field of the current root cell, so replacing the
                // item or the cell also moves this observer.
                updateRegistration(1, loadStateLiveData);


                if (loadStateLiveData != null) {
                    loadStateLoadStateLiveData = loadStateLiveData.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.setLoadState(this.loadStateView, loadStateLoadStateLiveData);
        }
        // 0xd is 0x1 | 0x4 | 0x8, so a load-state-only change skips re-binding the list. Example:
        // the field changes, giving mask 0x2; 0x2 & 0xd = 0, so only the load-state view is
        // updated.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindListViewModel(this.recyclerView, itemLoadState, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
