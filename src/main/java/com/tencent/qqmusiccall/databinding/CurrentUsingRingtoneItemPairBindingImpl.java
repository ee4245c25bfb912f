/*
 * Binds a RingtoneVideoPairCell to a LinearLayout holding two included video ringtone item
 * bindings, one for the pair's first cell and one for its second. setItem registers the pair in
 * slot 0 and marks bit 0x1. executeBindings reads the first and second cells, registers each in
 * its own slot so their notifications set bits 0x4 and 0x8, and passes each cell to its child
 * binding. It also hides the second child when there is no second cell. Invalidation, pending
 * checks and lifecycle owner are all forwarded to both children, and the children are rebound at
 * the end of each pass.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;

public class CurrentUsingRingtoneItemPairBindingImpl extends CurrentUsingRingtoneItemPairBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: root at 0 and the two includes at 1 and 2. Both includes use the
        // same layout, and the constructor hands bindings[1] and bindings[2] to the base as
        // firstItem and secondItem.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"current_using_video_ringtone_item", "current_using_video_ringtone_item"},
            new int[] {1, 2},
            new int[] {com.tencent.qqmusiccall.R.layout.current_using_video_ringtone_item,
                com.tencent.qqmusiccall.R.layout.current_using_video_ringtone_item});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public CurrentUsingRingtoneItemPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CurrentUsingRingtoneItemPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, numbered 0 to 4 to match the onFieldChange switch: 0 is the
        // pair, 2 and 3 are its first and second cells, and 1 and 4 are dispatched to the
        // child-binding handlers.
        super(bindingComponent, root, 5
            , (com.tencent.qqmusiccall.databinding.CurrentUsingVideoRingtoneItemBinding) bindings[1]
            , (com.tencent.qqmusiccall.databinding.CurrentUsingVideoRingtoneItemBinding) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies in each of the masks 0x2d, 0x25 and 0x29, so the first pass reads
                // both cells and sets the second child's visibility. The children are invalidated
                // too, because their views are bound by their own executeBindings.
                mDirtyFlags = 0x20L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because executeBindings drives both
        // children.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((RingtoneVideoPairCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(RingtoneVideoPairCell Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((RingtoneVideoPairCell) object, fieldId);
            case 1 :
                return onFirstItemChanged((com.tencent.qqmusiccall.databinding.CurrentUsingVideoRingtoneItemBinding) object, fieldId);
            case 2 :
                return onFirstChanged((VideoRingtoneItemCell) object, fieldId);
            case 3 :
                return onSecondChanged((VideoRingtoneItemCell) object, fieldId);
            case 4 :
                return onSecondItemChanged((com.tencent.qqmusiccall.databinding.CurrentUsingVideoRingtoneItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(RingtoneVideoPairCell Item, int fieldId) {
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
    /**
     * Bit 0x2 is in none of the masks executeBindings tests, so it only makes hasPendingBindings
     * true. The child itself is still rebound through executeBindingsOn.
     */
    private boolean onFirstItemChanged(com.tencent.qqmusiccall.databinding.CurrentUsingVideoRingtoneItemBinding FirstItem, int fieldId) {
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
    private boolean onFirstChanged(VideoRingtoneItemCell First, int fieldId) {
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
    private boolean onSecondChanged(VideoRingtoneItemCell Second, int fieldId) {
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
    /**
     * Bit 0x10 is likewise outside every tested mask and only marks the binding as pending.
     */
    private boolean onSecondItemChanged(com.tencent.qqmusiccall.databinding.CurrentUsingVideoRingtoneItemBinding SecondItem, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneVideoPairCell Item = this.item;
        com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell First = null;
        int SecondItemRootVisibility = 0;
        boolean getBuiltInFieldSecondNull = false;
        com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell Second = null;

        // 0x2d combines the pair (0x1), item.first (0x4), item.second (0x8) and full invalidation
        // (0x20). 0x25 and 0x29 split that by side, so a change to the second cell alone (0x8)
        // rereads and rebinds only the second child.
        if ((dirtyFlags & 0x2dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                    if (Item != null) {
                        // read Item.first
                        First = Item.getFirst();
                    }
                // Re-registering slot 2 moves the listener to the current first cell, or drops it
                // when First is null.
                updateRegistration(2, First);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (Item != null) {
                        // read Item.second
                        Second = Item.getSecond();
                    }
                // Slot 3 follows the current second cell the same way, so replacing the pair's
                // second cell stops notifications from the old one.
                updateRegistration(3, Second);

                // read Item.second == null
                getBuiltInFieldSecondNull = Second == null;
                if((dirtyFlags & 0x29L) != 0) {
                    if(getBuiltInFieldSecondNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Worked case: a pair with no second cell gives Second == null, visibility 0x4
                // (View.INVISIBLE) and secondItem.setItem(null). A non-null second cell keeps the
                // default 0, which is View.VISIBLE.
                if (getBuiltInFieldSecondNull) {
                        SecondItemRootVisibility = 0x4;
                }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Setting the child's item only marks the child dirty; its views are written later by
            // executeBindingsOn in this same pass.
            this.firstItem.setItem(First);
        }
        // Visibility and the item are both recomputed under 0x29, so the hidden state and the
        // bound cell always change together.
        if ((dirtyFlags & 0x29L) != 0) {

            this.secondItem.getRoot().setVisibility(SecondItemRootVisibility);
            this.secondItem.setItem(Second);
        }
        // Runs the children's pending bindings immediately, after their items were set above,
        // instead of waiting for each child's own scheduled rebind.
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): firstItem
        flag 2 (0x4L): item.first
        flag 3 (0x8L): item.second
        flag 4 (0x10L): secondItem
        flag 5 (0x20L): null
        flag 6 (0x40L): item.second == null ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): item.second == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
