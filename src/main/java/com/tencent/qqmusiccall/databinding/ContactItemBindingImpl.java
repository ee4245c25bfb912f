/*
 * Shows one contact row. setItem stores and observes a contact item, and executeBindings copies
 * the item's name and ring tone into two text views and its selected state into the check box.
 * Bits in mDirtyFlags decide which of these are refreshed: 0x1 for a new or wholly changed item,
 * 0x2 for a change reported with field id 13, and 0x4 for a full invalidation. A change that sets
 * only 0x2 touches just the check box, because the text branch tests 0x5.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactItemBindingImpl extends ContactItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings locates all four row views through their tags: the root in slot
     * 0, the check box in 1, the name in 2 and the subtitle in 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    private final TextView subtitle;
    // variables
    private long mDirtyFlags = -1L;

    public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, which setItem uses to listen to the item.
        super(bindingComponent, root, 1
            , (com.tencent.qqmusiccall.frontend.widget.AppCheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.name.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactItem Item) {
        // Moves slot 0's listener to the new item, so changes reported by an item that is no
        // longer bound stop reaching this row.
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
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactItem item = this.item;
        boolean itemGetSelected = false;
        java.lang.String itemRingTone = null;
        java.lang.String itemGetName = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.ringTone
                        itemRingTone = item.getRingTone();
                        // read item.name
                        itemGetName = item.getName();
                    }
            }


                // The selected state is read on every pass that has any bit set; with a null item
                // the check box is set to unchecked.
                if (item != null) {
                    // read item.getSelected()
                    itemGetSelected = item.getSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.checkBox.setChecked(itemGetSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When there is no item, both views are passed null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemRingTone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
