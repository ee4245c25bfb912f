/*
 * Binds one VideoRingtoneItemCell to a FrameLayout root, an inner LinearLayout and an included
 * RingtoneVideoItemCellBinding. setItem registers the cell in slot 0 and marks bit 0x1.
 * executeBindings reads the cell's ObservableBoolean setVideoRing and registers it in slot 1, so a
 * later toggle marks bit 0x2. It then shows or hides the inner layout from that boolean's value.
 * The same cell is passed to the included child, which executeBindingsOn binds in the same pass.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;

public class CurrentUsingVideoRingtoneItemBindingImpl extends CurrentUsingVideoRingtoneItemBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // The included cell layout lands in bindings[2], after the root at 0 and the inner layout
        // at 1, which is why mapBindings is given 3 slots.
        sIncludes.setIncludes(0, 
            new String[] {"ringtone_video_item_cell"},
            new int[] {2},
            new int[] {com.tencent.qqmusiccall.R.layout.ringtone_video_item_cell});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final com.tencent.qqmusiccall.databinding.RingtoneVideoItemCellBinding itemCell;
    private final android.widget.LinearLayout videoRingLayout;

    public CurrentUsingVideoRingtoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CurrentUsingVideoRingtoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemCell = (com.tencent.qqmusiccall.databinding.RingtoneVideoItemCellBinding) bindings[2];
        // Besides being registered as a contained binding, the child also gets invalidateAll,
        // hasPendingBindings and setLifecycleOwner forwarded to it directly in this class.
        setContainedBinding(this.itemCell);
        this.videoRingLayout = (android.widget.LinearLayout) bindings[1];
        this.videoRingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers the one-time corner radius. It also passes masks 0x5 and
                // 0x7, so the first pass sets the child's item and the inner layout's visibility.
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
        // Only variable id 8 is accepted; any other id returns false without touching the binding.
        if (8 == variableId) {
            setItem((VideoRingtoneItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(VideoRingtoneItemCell Item) {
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
        this.itemCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((VideoRingtoneItemCell) object, fieldId);
            case 1 :
                // Slot 1 only ever holds the ObservableBoolean registered in executeBindings, so
                // the cast matches what was registered.
                return onSetVideoRingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(VideoRingtoneItemCell Item, int fieldId) {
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
    private boolean onSetVideoRingChanged(ObservableBoolean SetVideoRing, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxSetVideoRing = false;
        androidx.databinding.ObservableBoolean SetVideoRing = null;
        com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell Item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {
                if (Item != null) {
                    // read Item.setVideoRing
                    SetVideoRing = Item.getSetVideoRing();
                }
            // Slot 1 follows the current setVideoRing field. A null Item leaves SetVideoRing null,
            // which clears that registration, and the unboxed value stays false.
            updateRegistration(1, SetVideoRing);


                if (SetVideoRing != null) {
                    // read Item.setVideoRing.get()
                    androidxDatabindingViewDataBindingSafeUnboxSetVideoRing = SetVideoRing.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The radius comes from a dimension resource and depends on no data, so it is applied
            // only on full invalidation (0x4).
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.rootLayout, this.rootLayout.getResources().getDimension(com.tencent.qqmusiccall.R.dimen.common_round_item_radius));
        }
        // A setVideoRing toggle (0x2) fails mask 0x5, so the child's item is not reset; only the
        // visibility call below reruns.
        if ((dirtyFlags & 0x5L) != 0) {

            this.itemCell.setItem(Item);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The boolean passed here is false whenever Item or setVideoRing is null, and the same
            // null Animation is passed for both trailing arguments.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.videoRingLayout, androidxDatabindingViewDataBindingSafeUnboxSetVideoRing, ((android.view.animation.Animation)(null)), ((android.view.animation.Animation)(null)));
        }
        executeBindingsOn(this.itemCell);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.setVideoRing
        flag 2 (0x4L): null
    flag mapping end*/
}
