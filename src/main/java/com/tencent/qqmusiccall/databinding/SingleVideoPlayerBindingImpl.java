/*
 * Binds the single video player screen by handing its model to the included video item cell
 * binding and running that child's passes. The parent's dirty mask holds bit 0x1 for the model,
 * 0x2 for the child and 0x4 for a full rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the child, so the two stay in step.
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

public class SingleVideoPlayerBindingImpl extends SingleVideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in the bindings array; the included item cell layout fills index 1 inside
        // root index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
                sIncludes.setIncludes(0, new String[] {"video_play_item_cell"},
                    new int[] {1},
                    new int[] {R.layout.video_play_item_cell});
        sViewsWithIds = new SparseIntArray();
        // The back button is reached by id at index 2.
        sViewsWithIds.put(R.id.backButton, 2);
    }
    // dirty flags
    private long dirtyFlags = -1L;

    public SingleVideoPlayerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SingleVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 is the model and slot 1 the child binding.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (VideoPlayItemCellBinding) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);

        // bind all binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind redraws the included views as well.
        itemCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work on either the parent or the child counts as pending.
        if (itemCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell Item) {
        // Moves observation slot 0 to the new model and drops the listener on the old one.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 8, the same id setVariable accepts, then schedules a
        // pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so that any LiveData it binds is observed under one
        // lifecycle.
        itemCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell) object, branch);
            case 1 :
                return onChangeItemCell((VideoPlayItemCellBinding) object, branch);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCell(VideoPlayItemCellBinding ItemCell, int fieldId) {
        // Sets bit 0x2 and returns true, which schedules a pass; that pass executes the child no
        // matter which bits are set.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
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
        com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell item = this.item;

        // Example: a mask of only 0x2 masks with 0x5 to zero, so the model is not pushed again,
        // but the child's own pending work still runs below.
        if ((dirtyFlags & 0x5L) != 0) {

            this.itemCell.setViewModel(item);
        }
        // Runs the child's pending bindings on every parent pass, after the model was handed over,
        // so the child uses the new model in the same pass.
        executeBindingsOn(itemCell);
    }
}
