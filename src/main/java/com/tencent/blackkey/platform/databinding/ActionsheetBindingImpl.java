/*
 * Binds an ActionSheetCells model to the sheet's max-height recycler view. setItem registers the
 * model as observed field 0, so either a new model or a BR._all notification from the current one
 * sets bit 0x1; invalidateAll sets 0x2. executeBindings takes and clears the bits, applies the
 * model's max height, and passes the model to a list binding adapter on the recycler. The close
 * button is only looked up, never bound to data.
 */
package com.tencent.blackkey.platform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells;
import com.tencent.blackkey.platform.BR;

public class ActionsheetBindingImpl extends ActionsheetBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The close button is located by its layout id through this map and stored at index 2;
        // container and recycler fill indexes 0 and 1.
        sViewsWithIds.put(com.tencent.blackkey.platform.R.id.actionsheet_close, 2);
    }
    // bit 0x1: item changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    public ActionsheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views are collected: the two bound ones plus the close button, which is found by
        // id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.tencent.blackkey.frontend.frameworks.actionsheet.MaxHeightRecyclerView) bindings[1]
            );
        // Only the two views carrying binding tags get them cleared; the close button is reached
        // by id and keeps its tag.
        this.container.setTag(null);
        this.recyclerView.setTag(null);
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
        if (BR.item == variableId) {
            setItem((ActionSheetCells) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setItem(ActionSheetCells Item) {
        // Moves the observer to the new model before storing it, so notifications from a replaced
        // model no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ActionSheetCells) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for BR._all, which the base class answers with a rebind; other field ids
     * return false and leave the views untouched.
     */
    private boolean onItemChanged(ActionSheetCells Item, int fieldId) {
        // Only the BR._all notification triggers a rebind; any other field id returns
        // false.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetCells Item = item;
        int itemMaxHeight = 0;

        // A null model leaves itemMaxHeight at 0, and null itself is handed to bindListViewModel
        // below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read item.maxHeight
                    itemMaxHeight = Item.getMaxHeight();
                }
        }
        // Both bits refresh both properties: after a BR._all notice dirtyFlags is 0x1, 0x1 & 0x3
        // is 1, so height and list are re-applied together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setMaxHeight(itemMaxHeight);
            // The model goes in as the list source exactly as read, null included, with the two
            // flags fixed at false and true.
            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.bindListViewModel(this.recyclerView, Item, false, true);
        }
    }
}
