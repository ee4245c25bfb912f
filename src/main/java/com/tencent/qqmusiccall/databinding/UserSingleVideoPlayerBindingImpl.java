/*
 * Maps the inflated view tree onto the back button and the included item-cell binding, then passes
 * the current item to the included binding as its view model. Setters and change callbacks only
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits in one step. It forwards the item when the item bit or the full-invalidate bit
 * is set. Each rebind also runs the included binding's pending bindings.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

public class UserSingleVideoPlayerBindingImpl extends UserSingleVideoPlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: slot 0 (the root) includes the video_play_item_cell layout, and
        // that layout's binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"video_play_item_cell"},
            new int[] {1},
            new int[] {R.layout.video_play_item_cell});
        sViewsWithIds = new SparseIntArray();
        // The back button has no data bindings, but it gets slot 2 so the constructor can pass it
        // to the base class.
        sViewsWithIds.put(R.id.backButton, 2);
    }
    // views
    private final FrameLayout rootLayout;

    // long is 64 bits, so the absolute maximum number of properties is 64
    private long mDirtyFlags = -1L;

    public UserSingleVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserSingleVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (VideoPlayItemCellBinding) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, while 0x1 marks the item and 0x2 the included
                // binding; this single value makes executeBindings push the item again.
                mDirtyFlags = 0x4L;
        }
        itemCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((VideoRingDetailItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(VideoRingDetailItemCell Item) {
        // Local field 0 watches the new item for change notifications, which arrive in
        // onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((VideoRingDetailItemCell) object, fieldId);
            case 1 :
                return onChangeItemCell((VideoPlayItemCellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(VideoRingDetailItemCell Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCell(VideoPlayItemCellBinding ItemCell, int fieldId) {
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
            // Copying and clearing under the lock means changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoRingDetailItemCell item = mItem;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The 0x5 test covers the item bit and the invalidate bit. For example, flags 0x2
            // (only the included binding changed) give 0x2 & 0x5 = 0, so the view model is not set
            // again.
            this.itemCell.setViewModel(item);
        }
        executeBindingsOn(itemCell);
    }
}
