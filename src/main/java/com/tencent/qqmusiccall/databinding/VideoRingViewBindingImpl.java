/*
 * Binds a root FrameLayout that holds one included item-cell layout, and passes a single
 * VideoRingDetailItemCell "item" down as that inner binding's view model. A dirtyFlags bit set
 * tracks what changed: 0x1 is the inner binding, 0x2 is the item (set or changed), and 0x4 is full
 * invalidation. Setters and change callbacks only raise bits and request a rebind. executeBindings
 * then takes and clears the bits under the lock, and pushes the item down before the inner binding
 * runs.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;

public class VideoRingViewBindingImpl extends VideoRingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include inflated from the item-cell layout, and its binding
        // lands in slot 1 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"video_play_item_cell"}, new int[]{1}, new int[]{R.layout.video_play_item_cell});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout root;

    public VideoRingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps a two-slot array: index 0 is the root FrameLayout and index 1 is the included cell
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoRingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.tencent.qqmusiccall.databinding.VideoPlayItemCellBinding) bindings[1]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 0x4, because field
     * initializers run right after the super call.
     */
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately for a
        // full refresh to reach its views.
        cellBinding.invalidateAll();
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the included binding still has changes it has not
        // applied.
        if (cellBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the "item" variable
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell item) {
        // Local field id 1 watches the new item, so its property-0 changes come back through
        // onFieldChange case 1 and set bit 0x2 again.
        updateRegistration(1, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        cellBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCell((com.tencent.qqmusiccall.databinding.VideoPlayItemCellBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCell(com.tencent.qqmusiccall.databinding.VideoPlayItemCellBinding Cell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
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
        com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell item = this.item;
        // end field declarations

        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 covers a new or changed item (0x2) and full invalidation (0x4). For
            // example, flags of 0x1 alone, from the inner binding, give 0x1 & 0x6 = 0, and this
            // call is skipped.
            cellBinding.setViewModel(item);
        }
        // Runs after the view model is pushed, so the inner binding applies the new item in the
        // same pass.
        executeBindingsOn(cellBinding);
    }
}
