/*
 * Binds a preview page cell to an IImageCell by loading the item's uri, as a string, into the
 * single ImageView with a "fitCenter" argument. Nothing is observed here, so only setItem or
 * invalidateAll causes a reload, and the item's select index is never read.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SelectImagePreviewItemCellBindingImpl extends SelectImagePreviewItemCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView mboundView1;

    /**
     * Bit 0x1 marks a new item and 0x2 a full refresh; all bits start set until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SelectImagePreviewItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SelectImagePreviewItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observables are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        // Slot 0 is the root itself, which is the ImageView.
        this.mboundView1 = (android.widget.ImageView) bindings[0];
        this.mboundView1.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell Item) {
        this.mItem = Item;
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
        com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell item = mItem;
        java.lang.String itemUriToString = null;
        android.net.Uri itemUri = null;

        // 0x3 covers both bits, so either a new item or a full refresh reloads the image.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.uri
                    itemUri = item.getUri();
                }


                // A null item or uri leaves the string null for the image adapter.
                if (itemUri != null) {
                    // read item.uri.toString()
                    itemUriToString = itemUri.toString();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.mboundView1, itemUriToString, 0, 0, 0, false, 0, "fitCenter", null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can arrive here.
        return false;
    }
}
