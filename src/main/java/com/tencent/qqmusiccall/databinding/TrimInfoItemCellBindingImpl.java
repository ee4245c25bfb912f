/*
 * Binds a TrimItem to a rounded cell that holds an included ringtone_item_cell, a
 * constraint-layout info area and a progress bar. The three setters and the item's change
 * callbacks each set their own bit in mDirtyFlags. executeBindings tests combined masks so that
 * only the affected views change: the listeners and the item go to the child ringtone binding, the
 * item's info visibility drives the cell layout, its progress drives the progress bar, and the
 * corner radius is applied only on a full rebind. The lifecycle owner and invalidation are
 * forwarded to the child.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;

public class TrimInfoItemCellBindingImpl extends TrimInfoItemCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: root 0, cellLayout 1, progressBar 2 and the included ringtone cell
        // 3, matching the size given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"ringtone_item_cell"}, new int[]{3}, new int[]{R.layout.ringtone_item_cell});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.tencent.qqmusiccall.databinding.RingtoneItemCellBinding ringtoneItemCell;

    public TrimInfoItemCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrimInfoItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: only the TrimItem in observable slot 0 is watched.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ringtoneItemCell = (com.tencent.qqmusiccall.databinding.RingtoneItemCellBinding) bindings[3];
        // Registering the include as a contained binding ties its lifecycle and pending state to
        // this parent.
        setContainedBinding(this.ringtoneItemCell);
        this.cellLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit; every mask in executeBindings includes it, so all views
            // and the corner radius are set on the first pass.
            mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so it redraws even though setItem is only called on it
        // when the item bits are set.
        ringtoneItemCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ringtoneItemCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 8, 36 and 14 go to the item, the long-click listener and the click
        // listener; any other id returns false.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem) variable);
        }
        else if (36 == variableId) {
            setLongClickListener((android.view.View.OnLongClickListener) variable);
        }
        else if (14 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem Item) {
        // Moves observation to the new item so that its property changes call onItemChanged.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLongClickListener(@Nullable android.view.View.OnLongClickListener LongClickListener) {
        this.longClickListener = LongClickListener;
        synchronized(this) {
            // 0x2 is checked only by the 0x22 mask, so a new long-click listener rebinds nothing
            // else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x4 affects only the click-listener push through the 0x24 mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ringtoneItemCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onItemChanged((com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-item change and dirties everything derived from the item
            // through 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 16 sets 0x8, which only the 0x29 visibility mask contains.
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Field 29 sets 0x10, which only the 0x31 progress mask contains. For example, a
            // field-29 notification updates the progress bar and leaves visibility and the child
            // cell unchanged.
            case 29: {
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
            // The snapshot is taken and cleared under the lock so notifications that arrive
            // mid-pass set bits for the next pass.
            mDirtyFlags = 0;
        }
        final com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem item = this.item;
        final android.view.View.OnLongClickListener longClickListener = this.longClickListener;
        final android.view.View.OnClickListener clickListener = this.clickListener;
        int itemProgress = 0;
        boolean itemHasFadeInViewVISIBLEViewGONE = false;

        // 0x39 combines the visibility (0x29) and progress (0x31) masks, so the item is read only
        // when one of them is dirty.
        if ((dirtyFlags & 0x39L) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {
                    // A null item gives false, so the info cell layout is hidden. Despite its
                    // name, the variable holds a boolean.
                    itemHasFadeInViewVISIBLEViewGONE = ((item != null) ? (item.isInfoVisible()) : (false));
            }

            if ((dirtyFlags & 0x31L) != 0
                        && (item != null)) {
                    // With a null item the progress stays at 0, so the bar is reset rather than
                    // keeping the old value.
                    itemProgress = item.getProgress();
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.ringtoneItemCell.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.ringtoneItemCell.setLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The child receives the same TrimItem and binds its own views from it.
            this.ringtoneItemCell.setItem(item);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Both animation arguments are null, so only the boolean reaches the adapter.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.cellLayout, itemHasFadeInViewVISIBLEViewGONE, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressBar.setProgress(itemProgress);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The radius comes from a dimension resource and does not depend on any variable, so
            // it is applied only on a full rebind (0x20).
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        // Runs the child's pending bindings immediately after its inputs are set.
        executeBindingsOn(ringtoneItemCell);
    }
}
