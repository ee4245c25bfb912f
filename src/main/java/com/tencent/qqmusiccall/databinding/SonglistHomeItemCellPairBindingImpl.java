/*
 * Binds a SongListHomePairCell to a horizontal pair of included songlist_home_item_cell layouts,
 * sending the pair's first and second items to the two child cell bindings. setItem and change
 * callbacks from the observed objects set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits under the lock and, for each child, updates only what the
 * bits cover. The pair also watches each child item so that it can re-read it, and it forwards
 * invalidation, pending-binding checks and the lifecycle owner to both children so that they stay
 * in step with it.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;

public class SonglistHomeItemCellPairBindingImpl extends SonglistHomeItemCellPairBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: slot 0 is the root, and the two includes of the same cell layout
        // fill slots 1 and 2, which the constructor casts to firstCell and secondCell.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"songlist_home_item_cell", "songlist_home_item_cell"}, new int[]{1, 2}, new int[]{R.layout.songlist_home_item_cell, R.layout.songlist_home_item_cell});
        sViewsWithIds = null;
    }
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SonglistHomeItemCellPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // The size 3 passed to mapBindings must match the IncludedLayouts slot count, or the casts
        // of bindings[1] and bindings[2] would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SonglistHomeItemCellPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: 0 is the pair item, 1 and 4 are the child bindings, and 2 and 3
        // are the first and second child items.
        super(bindingComponent, root, 5
            , (com.tencent.qqmusiccall.databinding.SonglistHomeItemCellBinding) bindings[1]
            , (com.tencent.qqmusiccall.databinding.SonglistHomeItemCellBinding) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag on the root layout stops it from being mistaken for a view that still
        // needs mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 means full rebind; it lies inside both the 0x25 and 0x29 masks, so both cells
            // are recomputed on the next pass.
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated as well, because the parent's executeBindings only pushes an
        // item into a child when the item's bits are set.
        firstCell.invalidateAll();
        secondCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding or either child still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstCell.hasPendingBindings()) {
            return true;
        }
        if (secondCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 (item) is accepted; any other id returns false so the caller knows it
        // was not applied.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell Item) {
        // Registers the new item in observable slot 0 and drops the old one, so later changes
        // arrive at onFieldChange with index 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstCell.setLifecycleOwner(lifecycleOwner);
        this.secondCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // The index is the observable slot used in updateRegistration, so each case maps one
        // watched object to its own dirty bit.
        switch (index) {
            case 0:
                return onItemChanged((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell) object, fieldId);
            case 1:
                return onFirstCellChanged((com.tencent.qqmusiccall.databinding.SonglistHomeItemCellBinding) object, fieldId);
            case 4:
                return onSecondCellChanged((com.tencent.qqmusiccall.databinding.SonglistHomeItemCellBinding) object, fieldId);
            case 2:
                return onItemStateChanged((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell) object, fieldId);
            case 3:
                return onItemExtraChanged((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell Item, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole object changed; other field ids are ignored and return
            // false, so they trigger no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstCellChanged(com.tencent.qqmusiccall.databinding.SonglistHomeItemCellBinding FirstCell, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 records a change reported by the first child binding itself,
                        // separate from 0x4, which covers its item.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemStateChanged(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell ItemState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemExtraChanged(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell ItemExtra, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondCellChanged(com.tencent.qqmusiccall.databinding.SonglistHomeItemCellBinding SecondCell, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomePairCell item = this.item;
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell firstCellItem = null;
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell secondCellItem = null;
        boolean secondCellItemNull = false;
        int secondCellItemNullViewVISIBLEViewINVISIBLE = 0;

        // 0x2d is the union of the two masks below, so the item is read only when either cell may
        // need it.
        if ((dirtyFlags & 0x2dL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    firstCellItem = item.getFirst();
                }
                // Observation moves to whichever first item is current, so a later change in that
                // item sets 0x4 through onItemStateChanged.
                updateRegistration(2, firstCellItem);
            }

            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    secondCellItem = item.getSecond();
                }
                // Same for the second item in slot 3; a null item simply clears the slot.
                updateRegistration(3, secondCellItem);

                // Worked case: if item is null or getSecond returns null, this is true and the
                // second cell's root is set to INVISIBLE below.
                secondCellItemNull = (secondCellItem) == (null);
                if((dirtyFlags & 0x29L) != 0) {
                    if(secondCellItemNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // an empty second slot keeps its space but hides the cell
                secondCellItemNullViewVISIBLEViewINVISIBLE = ((secondCellItemNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // Example: setItem sets 0x1, and 0x1 & 0x25 is non-zero, so the first cell gets its item;
        // a change that sets only 0x8 leaves the first cell alone.
        if ((dirtyFlags & 0x25L) != 0) {
            this.firstCell.setItem(firstCellItem);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Visibility is set before the child receives its possibly null item.
            this.secondCell.getRoot().setVisibility(secondCellItemNullViewVISIBLEViewINVISIBLE);
            this.secondCell.setItem(secondCellItem);
        }
        // Flushes both children's own pending bindings now, so the whole pair is drawn in one
        // pass.
        executeBindingsOn(firstCell);
        executeBindingsOn(secondCell);
    }
}
