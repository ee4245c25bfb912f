/*
 * Shows a ContactLetterCell's letter in a text view inside a LinearLayout. setItem registers the
 * cell as observed slot 0 and sets flag 0x1, and a whole-object change of the cell sets the same
 * flag. executeBindings then copies the letter into the text view.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

public class LetterTitleBindingImpl extends LetterTitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because neither view has an id; both are found in the bindings array by position.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;

    public LetterTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LetterTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the item.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Flag 0x2 alone, so the first pass sets the text even before setItem, to null in that
        // case.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the BR id of "item"
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell Item) {
        // Registering before storing moves the change listener from any previous cell to this one;
        // a null item puts null in the slot.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 matches the id handled in setVariable.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell Item, int fieldId) {
        // field id 0 stands for "all properties"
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
            // Copying and clearing under the lock lets a change during binding trigger another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemLetter = null;
        com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.ContactLetterCell item = this.item;
        java.lang.String itemLetterJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.letter
                    itemLetter = item.getLetter();
                }


                // With a null item the letter stays null and the text view is given null.
                itemLetterJavaLangString = itemLetter;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mask 0x3 covers item changes and full invalidation, the only two flags this class
            // uses.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemLetterJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
