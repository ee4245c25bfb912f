/*
 * Shows a workshop entry cell's title and subtitle in two text views and gives the root layout a
 * rounded colored background. setItem and property changes on the item mark bit 0x1 dirty, and
 * invalidateAll marks bit 0x2. executeBindings then takes a snapshot of the flags under the lock
 * and clears them. It refreshes both texts when either bit is set, but draws the background only
 * when bit 0x2 is set.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WorkshopEntryItemCellVideoBindingImpl extends WorkshopEntryItemCellVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WorkshopEntryItemCellVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root at index 0, the title at index 1 and the subtitle at
        // index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WorkshopEntryItemCellVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setItem uses to watch the item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Running invalidateAll here ensures the first binding pass also paints the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but 0x2 still passes the 0x3 text check,
                // so the texts are refreshed anyway.
                mDirtyFlags = 0x2L;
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
        // Only variable id 8 is accepted, the same id setItem announces; any other id returns
        // false and changes nothing.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell Item) {
        // Registering in slot 0 routes later change notifications from the item through
        // onFieldChange to onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell Item, int fieldId) {
        // Only a whole-object notification (field id 0) marks the texts dirty; notifications for
        // single fields are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before reading, so a change made during this pass sets a flag and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell item = this.item;
        java.lang.CharSequence itemSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both texts stay null, which clears the views.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
        }
        // The background uses a fixed color and radius, so it is drawn only after invalidation and
        // not on item changes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColorHex(this.mboundView0, "#0983FE", java.lang.Float.valueOf(this.mboundView0.getResources().getDimension(com.tencent.qqmusiccall.R.dimen.common_round_item_radius)), (java.lang.Float) null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
