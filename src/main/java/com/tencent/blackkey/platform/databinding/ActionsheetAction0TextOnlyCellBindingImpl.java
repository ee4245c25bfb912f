/*
 * Binds one ActionSheetTextItem to a row holding a single text view and forwards row clicks to the
 * item. Unlike the icon cell, the item is registered as observed local field 0. A BR._all
 * notification from it therefore sets the item bit just as setItem does. executeBindings swaps
 * mDirtyFlags to zero under the lock, reads the text and sets it. The click listener is attached
 * only when the full-rebind bit is present.
 */
package com.tencent.blackkey.platform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetTextItem;
import com.tencent.blackkey.platform.BR;
import com.tencent.blackkey.platform.click.PositionClickListener;

public class ActionsheetAction0TextOnlyCellBindingImpl extends ActionsheetAction0TextOnlyCellBinding implements PositionClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0x1: item changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final TextView text;
    private final android.view.View.OnClickListener clickListener;

    public ActionsheetAction0TextOnlyCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the container and index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActionsheetAction0TextOnlyCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved: slot 0, which setItem fills through
        // updateRegistration.
        super(bindingComponent, root, 1
        );
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.text = ((TextView) bindings[1]);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // The full-rebind bit set here makes the first pass attach the listener and fill the text.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing instead of OR-ing is enough because the text update tests 0x3, so 0x2
                // covers a pending item change too.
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
            setItem((ActionSheetTextItem) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setItem(ActionSheetTextItem Item) {
        // Registering before storing moves the observer from any previous item to this one, so
        // only the current item's notifications reach onFieldChange.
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
        // Slot 0 is the only registered field, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ActionSheetTextItem) object, fieldId);
        }
        return false;
    }
    /**
     * A true result tells the base class the change needs a rebind, so returning false for other
     * field ids leaves the views untouched.
     */
    private boolean onItemChanged(ActionSheetTextItem Item, int fieldId) {
        // Only the BR._all notification marks the item dirty. Other field ids return false
        // and cause no rebind.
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
        com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetTextItem Item = item;
        java.lang.String itemText = null;

        // A BR._all notice leaves dirtyFlags at 0x1: 0x1 & 0x3 is 1, so the text is re-read here,
        // while 0x1 & 0x2 is 0 and the listener block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read item.text
                    itemText = Item.getText();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves itemText null, and that null is passed to the text adapter
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemText);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        ActionSheetTextItem Item = item;



        boolean Item_JavaLangObjectNull = false;



        Item_JavaLangObjectNull = (Item) != (null);
        if (Item_JavaLangObjectNull) {





            Item.onOperation(callbackArg_1, 99);
        }
    }
}
