/*
 * Binds a HeaderCell's title to a TextView inside a FrameLayout. setItem and change notifications
 * on the item set bits in dirtyFlags: 0x1 when the item is replaced or wholly changed, 0x2 when
 * property 20 changes, 0x4 for a full rebind. executeBindings takes a snapshot of the bits, clears
 * them under the lock, and reads the title again if any bit is set.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.frontend.cell.HeaderCell;

public class HeaderCellBindingImpl extends HeaderCellBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x4.
     */
    private long dirtyFlags = -1;

    public HeaderCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HeaderCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observer slot, used for the item.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the item; any other id returns false.
        if (8 == variableId) {
            setItem((HeaderCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(HeaderCell Item) {
        // Registers before storing, so the new item's changes are observed in slot 0 in place of
        // the previous item's.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((HeaderCell) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(HeaderCell Item, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            result = true;
        } else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderCell item = mItem;
        String itemTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            {
                // read item.title
                itemTitle = item != null ? item.getTitle() : null;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
}
