/*
 * Binds a RingtoneVideoPairCell to two included ringtone_video_item_cell layouts: the pair's first
 * item goes to cellOne and its second item to cellTwo, and cellTwo is made invisible when there is
 * no second item. Setters and observer callbacks OR bits into mDirtyFlags under the object lock
 * and then request a rebind. executeBindings snapshots and clears those flags, re-reads only the
 * parts whose bits are set, re-registers observers on the two inner items, pushes them into the
 * child bindings and executes the children at once. invalidateAll and hasPendingBindings also
 * forward to both children, so the pair counts as dirty while either child is.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;

public class RingtoneVideoItemCellPairBindingImpl extends RingtoneVideoItemCellPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 holds two includes of the same cell layout, placed at binding slots 1 and 2,
        // which is why mapBindings below allocates 3 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0,
            new String[] {"ringtone_video_item_cell", "ringtone_video_item_cell"},
            new int[] {1, 2},
            new int[] {R.layout.ringtone_video_item_cell, R.layout.ringtone_video_item_cell});
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the object is dirty until the constructor's invalidateAll
     * narrows it to the "all" bit 0x20.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout rootLayout;

    public RingtoneVideoItemCellPairBindingImpl(DataBindingComponent e, View root) {
        this(e, root, mapBindings(e, root, 3, sIncludes, sViewsWithIds));
    }

    private RingtoneVideoItemCellPairBindingImpl(DataBindingComponent e, View root, Object[] bindings) {
        // Five observer slots: 0 item, 1 cellOne, 2 the first inner item, 3 the second inner item,
        // 4 cellTwo, matching the cases in onFieldChange.
        super(e, root, 5,
            (RingtoneVideoItemCellBinding) bindings[1],
            (RingtoneVideoItemCellBinding) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them: 0x20 is included in every mask that
            // executeBindings tests, so the next pass recomputes both cells.
            mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, because executeBindingsOn only rebinds what each child
        // has itself marked as dirty.
        cellOne.invalidateAll();
        cellTwo.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cellOne.hasPendingBindings()) {
            return true;
        }
        if (cellTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the data binding id of the "item" variable
        if (8 == variableId) {
            setItem((RingtoneVideoPairCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RingtoneVideoPairCell item) {
        // Moves observer slot 0 from the old item to the new one, so property changes on a
        // previous pair no longer mark this binding dirty.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cellOne.setLifecycleOwner(lifecycleOwner);
        cellTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes the observer slot that fired to its handler; each handler sets its own bit only
        // for fieldId 0 and returns true so the library schedules a rebind, while other slots and
        // field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((RingtoneVideoPairCell) object, fieldId);
            case 1 :
                return onChangeCellOne((RingtoneVideoItemCellBinding) object, fieldId);
            case 2 :
                // Slot 2 carries the pair's first inner item (getItemOne) and slot 3 its second
                // (getItemTwo), whatever the handler names suggest.
                return onChangeItemCover((VideoRingtoneItemCell) object, fieldId);
            case 3 :
                return onChangeItemTitle((VideoRingtoneItemCell) object, fieldId);
            case 4 :
                return onChangeCellTwo((RingtoneVideoItemCellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(RingtoneVideoPairCell item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellOne(RingtoneVideoItemCellBinding CellOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCover(VideoRingtoneItemCell ItemCover, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(VideoRingtoneItemCell ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCellTwo(RingtoneVideoItemCellBinding CellTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means that changes arriving during this
            // pass set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RingtoneVideoPairCell item = this.item;
        VideoRingtoneItemCell itemCover = null;
        VideoRingtoneItemCell itemTitle = null;
        boolean ItemTitleNull = false;
        int itemTitleVisibility = 0;

        // 0x2d = all 0x20 | second inner item 0x8 | first inner item 0x4 | item 0x1; a pass where
        // only 0x2 or 0x10 is set skips these reads.
        if ((dirtyFlags & 0x2dL) != 0) {

            // 0x25 = all | first inner item | item; for example, a change on the second inner item
            // alone (0x8) leaves cellOne untouched.
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    itemCover = item.getItemOne();
                }
                // Re-registering slot 2 even when itemCover is null drops the observer on any
                // previous first item.
                updateRegistration(2, itemCover);
            }

            // 0x29 = all | second inner item | item.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    itemTitle = item.getItemTwo();
                }
                updateRegistration(3, itemTitle);

                ItemTitleNull = (itemTitle) == (null);
                if((dirtyFlags & 0x29L) != 0) {
                    if(ItemTitleNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // a pair without a second item keeps the second cell's space but hides it
                itemTitleVisibility = ((ItemTitleNull) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }

        // Uses the same masks as the reads above, so each cell only receives values that were just
        // recomputed; with a null item both cells receive null.
        if ((dirtyFlags & 0x25L) != 0) {
            this.cellOne.setItem(itemCover);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Example: an item whose getItemTwo() returns null gives ItemTitleNull true, so
            // cellTwo is set INVISIBLE and given null; a later non-null second item sets it
            // VISIBLE again on the next pass.
            this.cellTwo.getRoot().setVisibility(itemTitleVisibility);
            this.cellTwo.setItem(itemTitle);
        }
        // Runs the children's pending bindings inside this pass, so both cells reflect the new
        // items before this method returns.
        executeBindingsOn(cellOne);
        executeBindingsOn(cellTwo);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): cellOne
        flag 2 (0x4L): item.itemOne
        flag 3 (0x8L): item.itemTwo
        flag 4 (0x10L): cellTwo
        flag 5 (0x20L): all
        flag 6 (0x40L): item.itemTwo != null
        flag 7 (0x80L): item.itemTwo == null
    flag mapping end*/
}
