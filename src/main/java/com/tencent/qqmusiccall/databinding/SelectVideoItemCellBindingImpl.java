/*
 * Binds an IVideoCell to a cell that shows its formatted duration and a thumbnail loaded from the
 * item's Uri string. There are no observed fields, so only setItem or invalidateAll sets the dirty
 * bits that make executeBindings redo both views.
 */
package com.tencent.qqmusiccall.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.adapters.binding.RingBindingAdapters;
import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IVideoCell;

public class SelectVideoItemCellBindingImpl extends SelectVideoItemCellBinding {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The icon has only an id and no expression, so it takes the last slot, 3.
        sViewsWithIds.put(R.id.icon, 3);
    }

    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    private final ConstraintLayout itemLayout;
    private final ImageView thumbnailView;

    public SelectVideoItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 slots are the root, the thumbnail at 1, the duration text at 2 and the icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectVideoItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has nothing to handle and always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.durationText.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit, and 0x1 marks a new item; both lie inside the 0x3 mask
            // used by executeBindings.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8: item
        if (8 == variableId) {
            setItem((IVideoCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(IVideoCell item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemUriString = null;
        IVideoCell item = this.item;
        long itemDuration = 0;
        Uri itemUri = null;

        // With a null item, the duration becomes 0 and the Uri string null, and both are still
        // passed to the adapters below.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read item != null ? item.getUri() : null
                    itemUri = (item != null) ? item.getUri() : null;

                    // read item.getDuration()
                    itemDuration = (item != null) ? item.getDuration() : 0;
                    // read item.getUri().toString()
                    itemUriString = (itemUri != null) ? itemUri.toString() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            RingBindingAdapters.setStandardDuration(this.durationText, itemDuration);
            ImageBindingAdapters.setImageResource(this.thumbnailView, itemUriString, 0.0f, 0, 0, false, 0, null, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
