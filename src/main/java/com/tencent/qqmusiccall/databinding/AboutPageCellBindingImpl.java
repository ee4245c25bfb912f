/*
 * Binds one AboutPageItem to a TextView that is the layout's root: it shows the item's title and
 * forwards clicks to the item. The item is observed in slot 0 with dirty bit 0x1, and bit 0x2
 * marks the first pass, which attaches the click listener. setItem and the item's change callback
 * set bits and request a rebind, and executeBindings applies them. The about-screen binding drives
 * each cell through setItem and executeBindingsOn.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AboutPageCellBindingImpl extends AboutPageCellBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views located by id. The root itself is the only bound
        // view, in slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView titleText;
    // listeners
    private final View.OnClickListener mCallback1;

    public AboutPageCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot is mapped: the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AboutPageCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.titleText = (android.widget.TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
        // The listener exists before invalidateAll, so the first pass, flag 0x2, can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the first-pass bit is set here. Both masks in executeBindings, 0x3, include
                // 0x2, so the title is still re-read and the listener attached.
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
        // 8 is the item variable id. Any other id leaves the binding unchanged, and the method
        // returns false.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 0 is updated before mItem is stored, matching case 0 in onFieldChange().
     */
    @Override
    public void setItem(com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem Item, int fieldId) {
        // Only fieldId 0 marks the title dirty. Any other fieldId returns false and triggers no
        // rebind.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem item = mItem;
        java.lang.String titleJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read item != null
                    boolean itemJavaLangObjectNull;
                    // read item
                    itemJavaLangObjectNull = (item) != (null);
                    // A null item leaves the title null, so the text is cleared rather than left
                    // unchanged.
                    if (itemJavaLangObjectNull) {


                        // read item.title
                        titleJavaLangString = item.getTitle();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleJavaLangString);
        }
        // The listener is attached only on the first pass. It reads mItem at click time, so later
        // setItem calls need no re-attachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The item is read at click time, so the click reaches the current item; with no item, the
        // click does nothing. sourceId is not used, and the literal 99 is passed to onClick
        // unchanged.
        com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem item = mItem;
        if (item != null) {
            item.onClick(callbackArg, 99);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
